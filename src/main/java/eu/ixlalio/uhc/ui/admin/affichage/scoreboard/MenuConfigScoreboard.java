/*
 * Builds the admin screen for scoreboard settings: two lines of admin-coloured panes with blank
 * names, a return button at slot 0 that opens MenuAdmin, and a close button at slot 8. Each
 * scoreboard-type category adds its own category item plus one action item per config entry in
 * that category.
 */
package eu.ixlalio.uhc.ui.admin.affichage.scoreboard;

import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.settings.config.ConfigCategorie;
import eu.ixlalio.uhc.manager.settings.config.ConfigFile;
import eu.ixlalio.uhc.ui.admin.MenuAdmin;
import eu.ixlalio.utils.inventory.CustomInventory;
import eu.ixlalio.utils.item.Item;
import eu.ixlalio.utils.player.ScorpionPlayer;

import org.bukkit.Material;

public class MenuConfigScoreboard extends CustomInventory {

    public MenuConfigScoreboard(ScorpionPlayer sp) {
        super(sp, MEnum.MENU_ADMIN_CONFIG_SCOREBOARD.getText(sp), 3, 1);
    }

    @Override
    public void setupMenu() {
        // The pane takes the colour stored in UI_COLOR_ADMIN, and its single-space name keeps it
        // from showing a visible label.
        remplirLignesInventory(new Item(Material.STAINED_GLASS_PANE, ConfigFile.UI_COLOR_ADMIN.getColor(), " ").toItemStack(), 1);
        remplirLignesInventory(new Item(Material.STAINED_GLASS_PANE, ConfigFile.UI_COLOR_ADMIN.getColor(), " ").toItemStack(), 2);

        addReturnItem(0, new MenuAdmin(player), MEnum.RETURN_MENU.getText(player));

        for (ConfigCategorie cat : ConfigCategorie.getScoreboardType()) {
            cat.addCategorieItem(this);

            // The slot restarts at 18 for each category, and configs fill consecutive slots in the
            // order getConfigs returns them, so three entries land in slots 18, 19 and 20.
            int slot = 18;
            for (ConfigFile config : ConfigFile.getConfigs(cat)) {
                config.addActionItem(this, cat.getCategorie(), slot);
                slot++;
            }
        }
        addCloseItem(8, MEnum.CLOSE_MENU.getText(player));
    }

}
