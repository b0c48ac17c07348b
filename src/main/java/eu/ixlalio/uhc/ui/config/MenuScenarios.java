/*
 * Builds the scenario configuration menu, with several categories. Category 1 lists activated
 * normal scenarios and category 2 lists gamemodes. Categories 3 and up page through all normal
 * scenarios, 36 per page. Category buttons sit in the top line, and each scenario adds its own
 * config item for the category and slot it is given.
 */
package eu.ixlalio.uhc.ui.config;

import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.scenarios.Scenario;
import eu.ixlalio.uhc.manager.scenarios.ScenarioManager;
import eu.ixlalio.uhc.manager.settings.config.ConfigFile;
import eu.ixlalio.uhc.ui.MenuPrincipal;
import eu.ixlalio.utils.inventory.CustomInventory;
import eu.ixlalio.utils.item.Item;
import eu.ixlalio.utils.player.ScorpionPlayer;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;

public class MenuScenarios extends CustomInventory{

	public MenuScenarios(ScorpionPlayer sp, int categorie) {
		// The third argument depends on the requested category: 1 uses 2 plus the
		// activated-scenario line count, 2 uses 2 plus the gamemode line count, and any other
		// value uses 6.
		super(sp, MEnum.MENU_SCENARIOS.getText(sp), (categorie == 1 ? 2+ScenarioManager.getActivatedNormalScenariosLines() : (categorie == 2 ? 2+ScenarioManager.getGamemodeLines() : 6)), ScenarioManager.getCategories());
		this.actual_categorie = categorie;
	}
	
	@Override
	public void setupMenu() {
		
		this.remplirLignesInventory(new Item(Material.STAINED_GLASS_PANE, ConfigFile.UI_COLOR_CONFIG.getColor(), " ").toItemStack(), 1);
		this.remplirLignesInventory(new Item(Material.STAINED_GLASS_PANE, ConfigFile.UI_COLOR_CONFIG.getColor(), " ").toItemStack(), 2);
		
		// ITEM RETOUR
		this.addReturnItem(0, new MenuPrincipal(this.player), MEnum.RETURN_MENU.getText(this.player));
		
		// CATEGORIES
		int activatedSize = 2+ScenarioManager.getActivatedNormalScenariosLines();
		// The size is clamped to 3..6. For example, 0 activated lines gives 2 and becomes 3, while
		// 5 lines gives 7 and becomes 6.
		addCategorieItemWithSize(1, 2, Math.min(6, Math.max(3, activatedSize)), new Item(Material.CAKE, MEnum.ACTIVATED_SCENARIOS_NAME.getText(this.player)), MEnum.SELECTED_MENU.getText(this.player), MEnum.SELECTION_MENU.getText(this.player));
		
		List<Integer> scenarioCategories = new ArrayList<>();
		
		// Collects category numbers 3 through getCategories(); if that count is below 3, the list
		// stays empty.
		for(int i = 3; i <= ScenarioManager.getCategories(); i++)
			scenarioCategories.add(i);
		
		addPageCategorieItemWithSize(scenarioCategories, 4, 6, new Item(Material.BOOK, MEnum.SCENARIOS_NAME.getText(this.player)), MEnum.SELECTED_MENU.getText(this.player), MEnum.SELECTION_MENU.getText(this.player), MEnum.NEXT_PAGE.getText(this.player), MEnum.PREVIOUS_PAGE.getText(this.player));
		
		int gamemodeSize = 2+ScenarioManager.getGamemodeLines();
		addCategorieItemWithSize(2, 6, Math.min(6, Math.max(3, gamemodeSize)), new Item(Material.BEACON, MEnum.GAMEMODES_NAME.getText(this.player)), MEnum.SELECTED_MENU.getText(this.player), MEnum.SELECTION_MENU.getText(this.player));
		
		this.addCloseItem(8, MEnum.CLOSE_MENU.getText(this.player));
		
		int slot = 18;
		
		for(Scenario scenario : ScenarioManager.getActivatedNormalScenarios()){
			scenario.addConfigItem(this, 1, slot);
			slot++;
		}
		
		slot = 18;
		
		for(Scenario scenario : ScenarioManager.getGamemodes()){
			scenario.addConfigItem(this, 2, slot);
			slot++;
		}
		
		slot = 18;
		int categorie = 3;
		
		for(Scenario scenario : ScenarioManager.getNormalScenarios()){
			scenario.addConfigItem(this, categorie, slot);
			// Slots 18..53 hold 36 scenarios per page. Reaching 53 bumps the category and resets
			// slot to 17, which slot++ turns into 18. For example, with 40 scenarios, 36 go to
			// category 3 and 4 go to category 4 in slots 18-21.
			if(slot == 53) {
				categorie++;
				slot = 17;
			}
			slot++;
		}
	}


}
