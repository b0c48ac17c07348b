/*
 * Shows one stained-glass block for each Colors value. Clicking a block stores that colour's block
 * number in the ConfigFile given to the constructor, sends that setting's message and opens a new
 * MenuConfigAffichage. The same menu can therefore change whichever colour setting the caller
 * passes in.
 */
package eu.ixlalio.uhc.ui.admin.affichage;

import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.settings.config.ConfigFile;
import eu.ixlalio.uhc.util.chat.color.Colors;
import eu.ixlalio.utils.inventory.CustomInventory;
import eu.ixlalio.utils.inventory.item.ActionItem;
import eu.ixlalio.utils.item.Item;
import eu.ixlalio.utils.player.ScorpionPlayer;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryClickEvent;

/**
 * Menu qui permet de changer la couleur de l'UI
 *
 */
public class MenuChangeUI extends CustomInventory {

    /**
     * The colour setting that a click overwrites. It is chosen by whoever opens this menu.
     */
    private ConfigFile config;

    public MenuChangeUI(ScorpionPlayer player, ConfigFile config) {
        super(player, MEnum.MENU_ADMIN_CONFIG_COLOR_UI.getText(player), 3, 1);
        this.config = config;
    }

    public void setupMenu() {
        remplirLignesInventory(new Item(Material.STAINED_GLASS_PANE, ConfigFile.UI_COLOR_ADMIN.getColor(), " ").toItemStack(), 1);
        addReturnItem(0, new MenuConfigAffichage(player), MEnum.RETURN_MENU.getText(player));

        addCloseItem(8, MEnum.CLOSE_MENU.getText(player));
        // Colour slots start at 9 and go up by one for each Colors value, so with n colours they
        // fill slots 9 to 8 + n.
        int id = 9;
        for (Colors color : Colors.values()) {
            Item glass = new Item(Material.STAINED_GLASS, color.getBlock(), ChatColor.GOLD + color.getText() + color.getName());
            glass.setLore(new String[]{"", MEnum.CHOOSE_COLOR.getText(player)});
            addActionItem(new ActionItem(id, glass.toItemStack()) {
                @Override
                public void onClick(InventoryClickEvent e) {
                    // Saves the numeric block value, not the colour's name.
                    config.setValue(color.getBlockInt());
                    config.sendMessage(player);
                    // Opens a new MenuConfigAffichage, which is built again and so draws its panes
                    // with the colour set here.
                    new MenuConfigAffichage(player).openMenu();
                }
            });
            id++;
        }
    }
}
