/*
 * Lists every hologram from HologramManager in a paged admin menu and opens MenuCreateHologram for
 * the one clicked. The anvil button also opens that editor, for a new hologram, when the plugin
 * reports a PRO build. The top row holds the return, page, create and close buttons. Holograms
 * fill slots 18 to 53, 36 per category, before the next category starts.
 */
package eu.ixlalio.uhc.ui.admin.player.holograms;

import eu.ixlalio.uhc.UHC;
import eu.ixlalio.uhc.manager.game.holograms.Hologram;
import eu.ixlalio.uhc.manager.game.holograms.HologramManager;
import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.settings.config.ConfigFile;
import eu.ixlalio.uhc.ui.admin.player.MenuConfigStats;
import eu.ixlalio.utils.inventory.CustomInventory;
import eu.ixlalio.utils.inventory.item.ActionItem;
import eu.ixlalio.utils.item.Item;
import eu.ixlalio.utils.player.ScorpionPlayer;

import java.util.UUID;

import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryClickEvent;

public class MenuConfigHolograms extends CustomInventory
{

    public MenuConfigHolograms(ScorpionPlayer sp)
    {
        // Rows are two plus the hologram line count, capped at six: 3 lines give 5 rows, 5 lines
        // give 6.
        super(sp, MEnum.MENU_ADMIN_CONFIG_HOLOGRAMS.getText(sp), Math.min(6, 2 + HologramManager.getHologramLines()), HologramManager.getHologramCategories());
    }

    @Override
    public void setupMenu()
    {
        remplirLignesInventory(new Item(Material.STAINED_GLASS_PANE, ConfigFile.UI_COLOR_ADMIN.getColor(), " ").toItemStack(), 1);
        remplirLignesInventory(new Item(Material.STAINED_GLASS_PANE, ConfigFile.UI_COLOR_ADMIN.getColor(), " ").toItemStack(), 2);

        addReturnItem(0, new MenuConfigStats(player), MEnum.RETURN_MENU.getText(player));
        addPageItem(3, MEnum.NEXT_PAGE.getText(player), MEnum.PREVIOUS_PAGE.getText(player));

        Item createHologram = new Item(Material.ANVIL, MEnum.CREATE_HOLOGRAM.getText(player));
        addActionItem(new ActionItem(5, createHologram.toItemStack())
        {
            @Override
            public void onClick(InventoryClickEvent e)
            {
                // Without the PRO build only a message is sent and no editor opens.
                if (!UHC.getInstance().isPRO())
                {
                    MEnum.NO_PRO_VERSION.sendTo(player);
                    return;
                }
                // A fresh random UUID and the clicking player's Player go into the new hologram,
                // which is built here only to be handed to the editor.
                new MenuCreateHologram(player, new Hologram(UUID.randomUUID(), player.getPlayer())).openMenu();
            }
        });

        addCloseItem(8, MEnum.CLOSE_MENU.getText(player));

        int categorie = 1;
        int slot = 18;

        for (final Hologram hologram : HologramManager.getHolograms())
        {
            // After 36 holograms slot reaches 54, so the 37th wraps to slot 18 of category 2.
            if (slot > 53)
            {
                slot = 18;
                categorie++;
            }

            addActionItem(new ActionItem(categorie, slot, hologram.getItemStack(player))
            {
                @Override
                public void onClick(InventoryClickEvent e)
                {
                    // hologram is the final loop variable, so each button opens the editor for its
                    // own hologram.
                    new MenuCreateHologram(player, hologram).openMenu();
                }
            });
            slot++;
        }
    }
}
