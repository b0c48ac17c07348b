/*
 * Builds the admin screen for statistics settings: blank admin-coloured panes on two lines, return
 * to MenuAdmin at slot 0 and close at slot 8. Each stats-type category adds its category item and
 * one action item per config. Slot 6 holds a shortcut into the holograms menu.
 */
package eu.ixlalio.uhc.ui.admin.player;

import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.settings.config.ConfigCategorie;
import eu.ixlalio.uhc.manager.settings.config.ConfigFile;
import eu.ixlalio.uhc.ui.admin.MenuAdmin;
import eu.ixlalio.uhc.ui.admin.player.holograms.MenuConfigHolograms;
import eu.ixlalio.utils.inventory.CustomInventory;
import eu.ixlalio.utils.item.Item;
import eu.ixlalio.utils.player.ScorpionPlayer;

import org.bukkit.Material;

public class MenuConfigStats extends CustomInventory {

    public MenuConfigStats(ScorpionPlayer sp) {
        super(sp, MEnum.MENU_ADMIN_CONFIG_STATS.getText(sp), 3, 1);
    }

    @Override
    public void setupMenu() {
        remplirLignesInventory(new Item(Material.STAINED_GLASS_PANE, ConfigFile.UI_COLOR_ADMIN.getColor(), " ").toItemStack(), 1);
        remplirLignesInventory(new Item(Material.STAINED_GLASS_PANE, ConfigFile.UI_COLOR_ADMIN.getColor(), " ").toItemStack(), 2);

        addReturnItem(0, new MenuAdmin(player), MEnum.RETURN_MENU.getText(player));

        for (ConfigCategorie cat : ConfigCategorie.getStatsType()) {
            cat.addCategorieItem(this);

            // Slots restart at 18 for each category and move up by one per config, so two entries
            // use slots 18 and 19.
            int slot = 18;
            for (ConfigFile config : ConfigFile.getConfigs(cat)) {
                config.addActionItem(this, cat.getCategorie(), slot);
                slot++;
            }
        }

        // A new MenuConfigHolograms for the same player is created during setup and linked from
        // slot 6, with a sea-lantern icon and the category lore.
        addMenuItem(6, new MenuConfigHolograms(player), Material.SEA_LANTERN, MEnum.MANAGE_HOLOGRAMS.getText(player), MEnum.CONFIG_CATEGORIE.getText(player));

        addCloseItem(8, MEnum.CLOSE_MENU.getText(player));
    }

}
