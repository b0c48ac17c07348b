/*
 * A scenario in the PVP category, shown by a fishing rod item, that turns the CRAFT_ROD setting
 * off when enabled and on when disabled, passing the player who toggled it to the change.
 */
package eu.ixlalio.uhc.events.scenario.pvp;

import eu.ixlalio.uhc.manager.scenarios.Scenario;
import eu.ixlalio.uhc.manager.scenarios.ScenarioCategorie;
import eu.ixlalio.uhc.manager.settings.values.Values;
import eu.ixlalio.utils.player.ScorpionPlayer;

import org.bukkit.Material;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;

public class NoRod extends Scenario implements Listener {
	
	public NoRod() {
		super("NoRod", ScenarioCategorie.PVP, new ItemStack(Material.FISHING_ROD));
	}
	
	@Override
	public void onEnable(ScorpionPlayer sp) {
		// Enable writes false and disable writes true to the same setting. Change both together.
		Values.CRAFT_ROD.getSettings().changeValue(sp, false);
	}
	
	@Override
	public void onDisable(ScorpionPlayer sp) {
		// Disabling writes true whatever the setting held before enabling.
		Values.CRAFT_ROD.getSettings().changeValue(sp, true);
	}
	
}
