package eu.ixlalio.uhc.ui.admin.affichage;

import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.settings.config.ConfigCategorie;
import eu.ixlalio.uhc.manager.settings.config.ConfigFile;
import eu.ixlalio.uhc.ui.admin.MenuAdmin;
import eu.ixlalio.uhc.ui.admin.affichage.rules.MenuConfigRules;
import eu.ixlalio.utils.inventory.CustomInventory;
import eu.ixlalio.utils.item.Item;
import eu.ixlalio.utils.player.ScorpionPlayer;

import org.bukkit.Material;

/**
 * Les configs disponibles pour l'affichage
 *
 */
public class MenuConfigAffichage extends CustomInventory {


    public MenuConfigAffichage(ScorpionPlayer player) {
        super(player, MEnum.MENU_ADMIN_CONFIG_AFFICHAGE.getText(player), 4, 1);
    }

    public void setupMenu() {
        //On rempli de vitres
        remplirLignesInventory(new Item(Material.STAINED_GLASS_PANE, ConfigFile.UI_COLOR_ADMIN.getColor(), " ").toItemStack(), 1);
        remplirLignesInventory(new Item(Material.STAINED_GLASS_PANE, ConfigFile.UI_COLOR_ADMIN.getColor(), " ").toItemStack(), 2);

        addReturnItem(0, new MenuAdmin(player), MEnum.RETURN_MENU.getText(player));
        for (ConfigCategorie cat : ConfigCategorie.getMenusItemsType()) {
            //On ajoute l'item de la catégorie puis ses configs
            cat.addCategorieItem(this);
            // The slot goes back to 18 for every category. For example, the third config of any
            // category is placed at slot 20, and each one is added together with
            // cat.getCategorie().
            int slot = 18;
            for (ConfigFile config : ConfigFile.getConfigs(cat)) {
                config.addActionItem(this, cat.getCategorie(), slot);
                slot++;
            }
        }

        // Slot 6 links to the rules menu, separate from the loop over categories.
        addMenuItem(6, new MenuConfigRules(player), Material.BOOK, MEnum.MANAGE_RULES.getText(player), MEnum.CONFIG_CATEGORIE.getText(player));
        addCloseItem(8, MEnum.CLOSE_MENU.getText(player));
    }
}
