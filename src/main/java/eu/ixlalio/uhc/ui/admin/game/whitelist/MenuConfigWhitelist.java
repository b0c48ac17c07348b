/*
 * Builds the admin whitelist screen: panes on two lines, return to MenuConfigServer at slot 0, a
 * create button at slot 4 and close at slot 8. It then lists one clickable item per whitelist from
 * WhitelistManager, starting at slot 18.
 */
package eu.ixlalio.uhc.ui.admin.game.whitelist;

import eu.ixlalio.uhc.UHC;
import eu.ixlalio.uhc.manager.game.whitelist.WhitelistManager;
import eu.ixlalio.uhc.manager.game.whitelist.WhitelistType;
import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.settings.config.ConfigFile;
import eu.ixlalio.uhc.ui.admin.server.MenuConfigServer;
import eu.ixlalio.utils.inventory.CustomInventory;
import eu.ixlalio.utils.inventory.item.ActionItem;
import eu.ixlalio.utils.item.Item;
import eu.ixlalio.utils.player.ScorpionPlayer;

import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryClickEvent;

public class MenuConfigWhitelist extends CustomInventory {

    public MenuConfigWhitelist(ScorpionPlayer sp) {
        // The third argument is 2 plus the whitelist line count, capped at 6: one line gives 3,
        // and four or more lines give 6.
        super(sp, MEnum.MENU_ADMIN_CONFIG_WHITELISTS.getText(sp), Math.min(6, 2 + WhitelistManager.getWhitelistsLines()), 1);
    }

    @Override
    public void setupMenu() {
        remplirLignesInventory(new Item(Material.STAINED_GLASS_PANE, ConfigFile.UI_COLOR_ADMIN.getColor(), " ").toItemStack(), 1);
        remplirLignesInventory(new Item(Material.STAINED_GLASS_PANE, ConfigFile.UI_COLOR_ADMIN.getColor(), " ").toItemStack(), 2);

        addReturnItem(0, new MenuConfigServer(player), MEnum.RETURN_MENU.getText(player));

        Item create = new Item(Material.ANVIL, MEnum.CREATE_WHITELIST.getText(player));
        addActionItem(new ActionItem(4, create.toItemStack()) {
            @Override
            public void onClick(InventoryClickEvent e) {
                // Creating a whitelist requires the PRO build; on any other build the viewer gets
                // NO_PRO_VERSION and the handler stops.
                if (!UHC.getInstance().isPRO()) {
                    // The player is qualified with the outer class so that, inside the anonymous
                    // ActionItem, it refers to the menu's player.
                    MEnum.NO_PRO_VERSION.sendTo(MenuConfigWhitelist.this.player);
                    return;
                }



            }
        });

        // The close item is placed before the loop because the loop can return early and would
        // otherwise skip it.
        addCloseItem(8, MEnum.CLOSE_MENU.getText(player));

        int i = 18;
        for (WhitelistType whitelistType : WhitelistManager.getWhitelists()) {
            // Listing stops at slot 54, so at most 36 whitelists (slots 18 to 53) get items; any
            // further ones are not shown.
            if (i >= 54) {
                return;
            }

            addActionItem(new ActionItem(i, whitelistType.getItemStack()) {
                @Override
                public void onClick(InventoryClickEvent e) {



                }
            });

            i++;
        }

    }

}
