/*
 * Manages the plugin's languages. The top row holds the default-language setting, a button that
 * opens MenuCreateLangue and the language-switch setting. From slot 18 on, each language other
 * than the default gets an item: a left click makes it the default and any other click removes it.
 * After either action the same menu is opened again.
 */
package eu.ixlalio.uhc.ui.admin.affichage.langue;

import eu.ixlalio.uhc.manager.langues.Langue;
import eu.ixlalio.uhc.manager.langues.LangueManager;
import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.settings.config.ConfigFile;
import eu.ixlalio.uhc.ui.admin.MenuAdmin;
import eu.ixlalio.utils.inventory.CustomInventory;
import eu.ixlalio.utils.inventory.item.ActionItem;
import eu.ixlalio.utils.item.Item;
import eu.ixlalio.utils.player.ScorpionPlayer;

import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemFlag;

public class MenuConfigLangue extends CustomInventory {

    public MenuConfigLangue(ScorpionPlayer scp) {
        super(scp, MEnum.MENU_ADMIN_CONFIG_LANGUE.getText(scp), 3, 1);
    }

    @Override
    public void setupMenu() {
        remplirLignesInventory(new Item(Material.STAINED_GLASS_PANE, ConfigFile.UI_COLOR_ADMIN.getColor(), " ").toItemStack(), 1);
        remplirLignesInventory(new Item(Material.STAINED_GLASS_PANE, ConfigFile.UI_COLOR_ADMIN.getColor(), " ").toItemStack(), 2);

        addReturnItem(0, new MenuAdmin(player), MEnum.RETURN_MENU.getText(player));
        //default langue
        ConfigFile.LANGUE_DEFAULT.addSimpleItem(this, 1, 2);
        Item createLangue = new Item(Material.ANVIL, MEnum.ADD_NEW_LANGUAGE.getText(player));
        addActionItem(new ActionItem(1, 4, createLangue.toItemStack()) {
            @Override
            public void onClick(InventoryClickEvent e) {
                new MenuCreateLangue(player).openMenu();
            }
        });
        //switch langue
        ConfigFile.LANGUE_SWITCH.addActionItem(this, 1, 6);
        addCloseItem(8, MEnum.CLOSE_MENU.getText(player));

        // i counts positions from 18, and only languages that get an item move it forward.
        int i = 18;
        for (Langue langue : LangueManager.getLangues()) {
            // The default language is skipped, so it can't be removed or set again from this list.
            if (LangueManager.getDefaultLangue().equals(langue))
                continue;
            //Pas default
            Item stack = new Item(langue.getItem().clone());
            stack.setLore(new String[]{"", MEnum.LEFT_CLICK.getText(player) + MEnum.SET_DEFAULT.getText(player), MEnum.RIGHT_CLICK.getText(player) + MEnum.REMOVE_LANGUAGE.getText(player)});

            addActionItem(new ActionItem(1, i, stack.toItemStackwithItemFlag(ItemFlag.values())) {
                @Override
                public void onClick(InventoryClickEvent e) {
                    // isLeftClick also covers shift-left. Every other click, including middle or
                    // drop clicks, takes the removal branch.
                    if (e.isLeftClick()) {
                        // Stores the flag's key, not its display name, as the default language.
                        ConfigFile.LANGUE_DEFAULT.setValue(langue.getFlag().getKey());
                        MEnum.DEFAULT_LANGUE.sendTo(player, langue.getFlag().getName());
                    } else {
                        langue.removeLangue();
                        MEnum.REMOVE_LANGUE.sendTo(player, langue.getFlag().getName());
                    }
                    // Opens this menu again after either change, so its list is built once more.
                    openMenu();
                }
            });
            i++;
        }
    }

}
