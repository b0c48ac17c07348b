/*
 * When enabled for a player, sets the flint setting to 100 and the apple setting to 10 through
 * their Settings objects. The class does not override onDisable.
 */
package eu.ixlalio.uhc.events.scenario.others;

import eu.ixlalio.uhc.manager.scenarios.Scenario;
import eu.ixlalio.uhc.manager.scenarios.ScenarioCategorie;
import eu.ixlalio.uhc.manager.settings.values.Values;
import eu.ixlalio.utils.player.ScorpionPlayer;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class VanillaPlus extends Scenario {
	
	public VanillaPlus() {
		super("Vanilla+", ScenarioCategorie.OTHERS, new ItemStack(Material.APPLE));
	}
	
	@Override
	public void onEnable(ScorpionPlayer sp) {
		Values.BLOCKS_FLINT.getSettings().changeValue(sp, 100);
		Values.BLOCKS_APPLE.getSettings().changeValue(sp, 10);
	}
	
}
