/*
 * When enabled for a player, sets the PvP timer setting to 900 and the meetup timer setting to
 * 2100. The class does not override onDisable.
 */
package eu.ixlalio.uhc.events.scenario.others;

import eu.ixlalio.uhc.manager.scenarios.Scenario;
import eu.ixlalio.uhc.manager.scenarios.ScenarioCategorie;
import eu.ixlalio.uhc.manager.settings.values.Values;
import eu.ixlalio.utils.player.ScorpionPlayer;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class Rush extends Scenario {
	
	public Rush() {
		super("Rush", ScenarioCategorie.OTHERS, new ItemStack(Material.STAINED_GLASS));
	}
	
	@Override
	public void onEnable(ScorpionPlayer sp) {
		Values.TIMERS_PVP.getSettings().changeValue(sp, 900);
		Values.TIMERS_MEETUP.getSettings().changeValue(sp, 2100);
	}
	
}
