/*
 * Shows the extra stacks stored in a player's full backpack as clickable slots from slot 9 onward,
 * with close buttons at slots 0 and 8. The row count comes from the backpack's
 * getFullBackpackLines. Clicking a stack gives it to the viewer, removes it from the backpack and
 * opens the menu again.
 */
package eu.ixlalio.uhc.ui.player.infos;

import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.players.UHCPlayer;
import eu.ixlalio.uhc.manager.settings.config.ConfigFile;
import eu.ixlalio.uhc.util.player.InventoryUtil;
import eu.ixlalio.utils.inventory.CustomInventory;
import eu.ixlalio.utils.inventory.item.ActionItem;
import eu.ixlalio.utils.item.Item;
import eu.ixlalio.utils.player.ScorpionPlayer;

import java.util.ArrayList;

import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

public class MenuGameFullBackpack extends CustomInventory {

	private UHCPlayer uhcPlayer;

	public MenuGameFullBackpack(final ScorpionPlayer sp, UHCPlayer uhcPlayer) {
		super(sp, MEnum.MENU_PLAYER_FULL_BACKPACK.getText(uhcPlayer), uhcPlayer.getInventory().getFullBackpackLines(), 1);
		this.uhcPlayer = uhcPlayer;
	}

	@Override
	public void setupMenu() {

		remplirLignesInventory(new Item(Material.STAINED_GLASS_PANE, ConfigFile.UI_COLOR_SCENARIO.getColor(), " ").toItemStack(), 1);

		addCloseItem(0, MEnum.CLOSE_MENU.getText(player));
		addCloseItem(8, MEnum.CLOSE_MENU.getText(player));
		int slot = 9;
		// The loop walks a copy of the list. With 3 lines the bound is 27, so at most 18 stacks
		// fit in slots 9 to 26, and any later ones are not shown.
		for (final ItemStack stack : new ArrayList<>(uhcPlayer.getInventory().getFullBackpack())) {
			if (slot >= lines * 9) {
				return;
			}
			addActionItem(new ActionItem(slot, stack) {

				@Override
				@SuppressWarnings("deprecation")
				public void onClick(InventoryClickEvent e) {
					// Only the backpack's owner can take items; another viewer can look, but their
					// clicks do nothing.
					if (!MenuGameFullBackpack.this.player.getUUID().equals(MenuGameFullBackpack.this.uhcPlayer.getUUID())) {
						return;
					}
					// The stack is given to the player before it is removed from the backpack, and
					// only then is the menu opened again.
					InventoryUtil.addItem(MenuGameFullBackpack.this.player.getPlayer(), stack);
					MenuGameFullBackpack.this.uhcPlayer.getInventory().removeItemFullBackpack(stack);
					MenuGameFullBackpack.this.openMenu();
				}
			});
			slot++;
		}
	}
}
