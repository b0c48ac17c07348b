/*
 * Lets the player pick their language from one button per language in LangueManager, starting at
 * slot 18, with return to MenuPlayer at slot 0 and close at slot 8. Clicking the current language
 * only sends a notice. Clicking another sets it on the player's UHCPlayer and sends a confirmation
 * naming the flag. The menu closes in both cases.
 */
package eu.ixlalio.uhc.ui.player.profile;

import eu.ixlalio.uhc.manager.langues.Langue;
import eu.ixlalio.uhc.manager.langues.LangueManager;
import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.players.UHCPlayer;
import eu.ixlalio.uhc.manager.players.UHCPlayerManager;
import eu.ixlalio.uhc.manager.settings.config.ConfigFile;
import eu.ixlalio.utils.inventory.CustomInventory;
import eu.ixlalio.utils.inventory.item.ActionItem;
import eu.ixlalio.utils.item.Item;
import eu.ixlalio.utils.player.ScorpionPlayer;

import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemFlag;

public class MenuSettings extends CustomInventory {

	public MenuSettings(ScorpionPlayer sp) {
		super(sp, MEnum.MENU_PLAYER_SETTINGS.getText(sp), 3, 1);
	}

	@Override
	public void setupMenu() {
		remplirLignesInventory(new Item(Material.STAINED_GLASS_PANE, ConfigFile.UI_COLOR_TEAM.getColor(), " ").toItemStack(), 1);
		remplirLignesInventory(new Item(Material.STAINED_GLASS_PANE, ConfigFile.UI_COLOR_TEAM.getColor(), " ").toItemStack(), 2);

		addReturnItem(0, new MenuPlayer(player), MEnum.RETURN_MENU.getText(player));
		addCloseItem(8, MEnum.CLOSE_MENU.getText(player));

		final UHCPlayer up = UHCPlayerManager.getPlayer(player);

		// Slot 18 starts the third of the three rows, which leaves room for 9 languages in slots
		// 18 to 26.
		int id = 18;
		for (final Langue langue : LangueManager.getLangues()) {
			final Item stack = new Item(langue.getItem());
			// The lore marks the language held at setup time. The click checks again against the
			// current language, so a change made meanwhile is respected.
			if (up.getLangue().equals(langue)) {
				stack.setLore(new String[] { "", MEnum.SELECTED_MENU.getText(player) });
			} else {
				stack.setLore(new String[] { "", MEnum.CHOOSE_LANGUE.getText(player) });
			}

			addActionItem(new ActionItem(id, stack.toItemStackwithItemFlag(ItemFlag.values())) {

				@Override
				public void onClick(InventoryClickEvent e) {
					if (up.getLangue().equals(langue)) {
						MEnum.ALREADY_SELECTED_LANGUE.sendTo(MenuSettings.this.player);
						e.getWhoClicked().closeInventory();
						return;
					}
					up.setLangue(langue);
					MEnum.SELECT_LANGUE.sendTo(MenuSettings.this.player, langue.getFlag().getName());
					MenuSettings.this.player.getPlayer().closeInventory();
				}

			});
			id++;
		}
	}

}
