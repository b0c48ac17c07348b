/*
 * Shows the target's full backpack as stored in target.getInventory(), with the menu sized by
 * getFullBackpackLines. The first line holds tinted glass, a return button to MenuPlayerInventory
 * and a close button. Stacks are cloned into slots starting at 9 until the menu runs out of room.
 */
package eu.ixlalio.uhc.ui.host.game;

import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.players.UHCPlayer;
import eu.ixlalio.uhc.manager.settings.config.ConfigFile;
import eu.ixlalio.utils.inventory.CustomInventory;
import eu.ixlalio.utils.inventory.item.StaticItem;
import eu.ixlalio.utils.item.Item;
import eu.ixlalio.utils.player.ScorpionPlayer;

import java.util.ArrayList;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class MenuPlayerInventoryFull extends CustomInventory {

    private UHCPlayer target;
    private boolean lastInventory;

    public MenuPlayerInventoryFull(final ScorpionPlayer sp, UHCPlayer target, boolean lastInventory) {
        super(sp, MEnum.MENU_HOST_PLAYER_INV.getMessage().getText(sp), target.getInventory().getFullBackpackLines(), 1);
        this.target = target;
        this.lastInventory = lastInventory;
    }

    @Override
    public void setupMenu() {
        remplirLignesInventory(new Item(Material.STAINED_GLASS_PANE, ConfigFile.UI_COLOR_SCENARIO.getColor(), " ").toItemStack(), 1);

        // The return button opens a new MenuPlayerInventory with the same target and mode.
        addReturnItem(0, new MenuPlayerInventory(player, target, lastInventory), MEnum.RETURN_MENU.getText(player));
        addCloseItem(8, MEnum.CLOSE_MENU.getText(player));

        int slot = 9;
        for (ItemStack stack : new ArrayList<ItemStack>(target.getInventory().getFullBackpack())) {
            // Filling stops at the last slot. For example, with 3 lines, slots 9 to 26 hold 18
            // stacks, and any further stacks are left out.
            if(slot >= lines * 9) return;
            addItem(new StaticItem(slot, stack.clone()));
            slot++;
        }
    }
}
