/*
 * Builds the admin screen for staff settings: blank admin-coloured panes on two lines, return to
 * MenuAdmin at slot 0 and close at slot 8. Each staff-type category adds its category item and one
 * action item per config. Slot 6 holds a shortcut into the permissions menu.
 */
package eu.ixlalio.uhc.ui.admin.player;

import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.settings.config.ConfigCategorie;
import eu.ixlalio.uhc.manager.settings.config.ConfigFile;
import eu.ixlalio.uhc.ui.admin.MenuAdmin;
import eu.ixlalio.uhc.ui.admin.player.permissions.MenuPermissions;
import eu.ixlalio.utils.inventory.CustomInventory;
import eu.ixlalio.utils.item.Item;
import eu.ixlalio.utils.player.ScorpionPlayer;

import org.bukkit.Material;

public class MenuConfigStaff extends CustomInventory {

    public MenuConfigStaff(ScorpionPlayer sp) {
        super(sp, MEnum.MENU_ADMIN_CONFIG_STAFF.getText(sp), 3, 1);
    }

    @Override
    public void setupMenu() {
        remplirLignesInventory(new Item(Material.STAINED_GLASS_PANE, ConfigFile.UI_COLOR_ADMIN.getColor(), " ").toItemStack(), 1);
        remplirLignesInventory(new Item(Material.STAINED_GLASS_PANE, ConfigFile.UI_COLOR_ADMIN.getColor(), " ").toItemStack(), 2);

        addReturnItem(0, new MenuAdmin(player), MEnum.RETURN_MENU.getText(player));

        for (ConfigCategorie cat : ConfigCategorie.getStaffType()) {
            cat.addCategorieItem(this);

            // Slots restart at 18 for each category and move up by one per config, so four entries
            // use slots 18 through 21.
            int slot = 18;
            for (ConfigFile config : ConfigFile.getConfigs(cat)) {
                config.addActionItem(this, cat.getCategorie(), slot);
                slot++;
            }
        }

        // A new MenuPermissions for the same player is created during setup and given to
        // addMenuItem, with a book-and-quill icon and the category lore.
        addMenuItem(6, new MenuPermissions(player), Material.BOOK_AND_QUILL, MEnum.MANAGE_PERMISSIONS.getText(player), MEnum.CONFIG_CATEGORIE.getText(player));

        addCloseItem(8, MEnum.CLOSE_MENU.getText(player));
    }

}
