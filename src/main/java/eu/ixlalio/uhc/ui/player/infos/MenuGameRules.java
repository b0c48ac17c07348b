/*
 * Lists the configured rules, each as an item whose lore shows the current values of that rule's
 * settings. The row count, bullet and separator all come from RulesManager. The whole inventory is
 * filled with panes first, then the version item goes to slot 0 and close to slot 8.
 */
package eu.ixlalio.uhc.ui.player.infos;

import eu.ixlalio.uhc.manager.game.rules.Rules;
import eu.ixlalio.uhc.manager.game.rules.RulesManager;
import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.settings.Settings;
import eu.ixlalio.uhc.manager.settings.config.ConfigFile;
import eu.ixlalio.uhc.util.chat.ChatUtil;
import eu.ixlalio.uhc.util.item.ItemUtil;
import eu.ixlalio.utils.inventory.CustomInventory;
import eu.ixlalio.utils.inventory.item.StaticItem;
import eu.ixlalio.utils.item.Item;
import eu.ixlalio.utils.player.ScorpionPlayer;

import java.util.ArrayList;

import org.bukkit.Material;
import org.bukkit.inventory.ItemFlag;

public class MenuGameRules extends CustomInventory {

	public MenuGameRules(ScorpionPlayer sp) {
		super(sp, MEnum.MENU_PLAYER_RULES.getText(sp), RulesManager.getNumberLines(), 1);
	}

	@SuppressWarnings("deprecation")
	@Override
	public void setupMenu() {
		remplirInventory(new Item(Material.STAINED_GLASS_PANE, ConfigFile.UI_COLOR_RULES.getColor(), " ").toItemStack());
		addItem(new StaticItem(0, ItemUtil.getVersionItem()));
		addCloseItem(8, MEnum.CLOSE_MENU.getText(player));

		final int lines = RulesManager.getNumberLines();
		final String puce = RulesManager.getPuce();
		final String separator = RulesManager.getSeparator();

		for (final Rules rule : RulesManager.getRules()) {
			// Rule slots are 1-based and are shifted down by one when placed. With 3 lines, slot
			// 27 lands at index 26, while slot 28 lies beyond the menu and is skipped.
			if (rule.getSlot() > lines * 9) {
				continue;
			}
			final Item item = new Item(rule.getItem().clone());
			item.setName(ChatUtil.convertText(rule.getName()));
			final ArrayList<String> lore = new ArrayList<>();
			for (final Settings setting : rule.getSettings()) {
				// Settings appear in the order the rule returns them, with name and value both
				// resolved for the viewing player.
				lore.add(puce + setting.getName(player) + separator + setting.getTextValue(player));
			}
			item.setLore(lore);
			addItem(new StaticItem(rule.getSlot() - 1, item.toItemStackwithItemFlag(ItemFlag.values())));
		}
	}
}
