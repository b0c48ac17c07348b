/*
 * Lists every Flags value that LangueManager does not yet contain, packed from slot 0 with no
 * gaps. Clicking one creates a Langue for that flag, tells the player and closes the inventory.
 */
package eu.ixlalio.uhc.ui.admin.affichage.langue;

import eu.ixlalio.uhc.manager.langues.Langue;
import eu.ixlalio.uhc.manager.langues.LangueManager;
import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.utils.inventory.CustomInventory;
import eu.ixlalio.utils.inventory.item.ActionItem;
import eu.ixlalio.utils.item.Flags;
import eu.ixlalio.utils.player.ScorpionPlayer;

import org.bukkit.event.inventory.InventoryClickEvent;

public class MenuCreateLangue extends CustomInventory {

    public MenuCreateLangue(ScorpionPlayer player) {
        super(player, MEnum.MENU_ADMIN_CREATE_LANGUE.getText(player), 6, 1);
    }

    @Override
    public void setupMenu() {
        int slot = 0;
        for (Flags flag : Flags.values()) {
            // Flags that already have a language are left out, so the list offers only new
            // languages.
            if (!LangueManager.containsLangue(flag)) {
                addActionItem(new ActionItem(slot, flag.getItem()) {
                    @Override
                    public void onClick(InventoryClickEvent e) {
                        new Langue(flag);
                        MEnum.CREATE_LANGUE.sendTo(player, flag.getName());
                        // Closing right away means the flag just used can't be clicked again from
                        // this list, which is not rebuilt.
                        e.getWhoClicked().closeInventory();
                    }
                });
                // The slot moves forward only when a flag is shown, so there are no empty gaps
                // between items.
                slot++;
            }
        }
    }
}
