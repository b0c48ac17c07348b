/*
 * Shows a read-only 6-row view of the configured starting inventory, with close buttons at slots 0
 * and 8 and each start item placed in order from slot 9.
 */
package eu.ixlalio.uhc.ui.player.infos;

import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.settings.config.ConfigFile;
import eu.ixlalio.uhc.manager.settings.values.Values;
import eu.ixlalio.utils.inventory.CustomInventory;
import eu.ixlalio.utils.inventory.item.StaticItem;
import eu.ixlalio.utils.item.Item;
import eu.ixlalio.utils.player.ScorpionPlayer;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class MenuGameInventory extends CustomInventory {

	public MenuGameInventory(ScorpionPlayer sp) {
		super(sp, MEnum.MENU_PLAYER_INVENTORY.getText(sp), 6, 1);
	}

	@Override
	public void setupMenu() {
		remplirLignesInventory(new Item(Material.STAINED_GLASS_PANE, ConfigFile.UI_COLOR_RULES.getColor(), " ").toItemStack(), 1);
		addCloseItem(0, MEnum.CLOSE_MENU.getText(player));
		addCloseItem(8, MEnum.CLOSE_MENU.getText(player));

		int slot = 9;
		for (final ItemStack item : Values.INVENTORY_START.getListItemStack()) {
			// Slot 53 is the last of 54 (6 × 9), so at most 45 start items fit. Each item is
			// cloned so the shown stack is not the one held in the configured list.
			if (slot > 53) {
				return;
			}
			addItem(new StaticItem(slot, item.clone()));
			slot++;
		}
	}

}
