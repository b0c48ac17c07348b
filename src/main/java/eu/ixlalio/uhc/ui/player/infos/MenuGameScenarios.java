/*
 * Shows every activated scenario as a display item, one per slot from 9 onward, under close
 * buttons at slots 0 and 8.
 */
package eu.ixlalio.uhc.ui.player.infos;

import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.scenarios.Scenario;
import eu.ixlalio.uhc.manager.scenarios.ScenarioManager;
import eu.ixlalio.uhc.manager.settings.config.ConfigFile;
import eu.ixlalio.utils.inventory.CustomInventory;
import eu.ixlalio.utils.inventory.item.StaticItem;
import eu.ixlalio.utils.item.Item;
import eu.ixlalio.utils.player.ScorpionPlayer;

import org.bukkit.Material;

public class MenuGameScenarios extends CustomInventory {

	public MenuGameScenarios(ScorpionPlayer sp) {
		// The menu gets one row more than the scenarios need, for the top bar, capped at 6 rows.
		// For example, 2 scenario lines give 3 rows and 7 give 6.
		super(sp, MEnum.MENU_PLAYER_SCENARIOS.getText(sp), Math.min(6, ScenarioManager.getActivatedScenariosLines() + 1), 1);
	}

	@Override
	public void setupMenu() {
		remplirLignesInventory(new Item(Material.STAINED_GLASS_PANE, ConfigFile.UI_COLOR_SCENARIO.getColor(), " ").toItemStack(), 1);

		addCloseItem(0, MEnum.CLOSE_MENU.getText(player));
		addCloseItem(8, MEnum.CLOSE_MENU.getText(player));

		int slot = 9;
		for (final Scenario sc : ScenarioManager.getActivatedScenarios()) {
			if (slot > 53) {
				return;
			}
			addItem(new StaticItem(slot, sc.getViewItemStack(player)));
			slot++;
		}

	}
}
