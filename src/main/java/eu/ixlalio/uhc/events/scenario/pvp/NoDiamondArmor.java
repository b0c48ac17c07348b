/*
 * Turns off the helmet, chestplate, leggings and boots diamond craft settings when enabled for a
 * player, and turns all four back on when disabled. Disabling writes true regardless of each
 * earlier value, so a piece switched off elsewhere is switched on again.
 */
package eu.ixlalio.uhc.events.scenario.pvp;

import eu.ixlalio.uhc.manager.scenarios.Scenario;
import eu.ixlalio.uhc.manager.scenarios.ScenarioCategorie;
import eu.ixlalio.uhc.manager.settings.values.Values;
import eu.ixlalio.utils.player.ScorpionPlayer;

import org.bukkit.Material;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;

public class NoDiamondArmor extends Scenario implements Listener {
	
	public NoDiamondArmor() {
		super("NoDiamondArmor", ScenarioCategorie.PVP, new ItemStack(Material.DIAMOND_CHESTPLATE));
	}
	
	@Override
	public void onEnable(ScorpionPlayer sp) {
		Values.CRAFT_DIAMOND_HELMET.getSettings().changeValue(sp, false);
		Values.CRAFT_DIAMOND_CHESTPLATE.getSettings().changeValue(sp, false);
		Values.CRAFT_DIAMOND_LEGGINGS.getSettings().changeValue(sp, false);
		Values.CRAFT_DIAMOND_BOOTS.getSettings().changeValue(sp, false);
	}
	
	@Override
	public void onDisable(ScorpionPlayer sp) {
		Values.CRAFT_DIAMOND_HELMET.getSettings().changeValue(sp, true);
		Values.CRAFT_DIAMOND_CHESTPLATE.getSettings().changeValue(sp, true);
		Values.CRAFT_DIAMOND_LEGGINGS.getSettings().changeValue(sp, true);
		Values.CRAFT_DIAMOND_BOOTS.getSettings().changeValue(sp, true);
	}
	
}
