/*
 * Scenario with no listener: enabling it sets the global settings of the FIRE_ASPECT and FLAME
 * enchant items to 0 on behalf of the given player, and disabling it sets both to 2.
 */
package eu.ixlalio.uhc.events.scenario;

import eu.ixlalio.uhc.manager.scenarios.Scenario;
import eu.ixlalio.uhc.manager.scenarios.ScenarioCategorie;
import eu.ixlalio.uhc.util.item.EnchantItem;
import eu.ixlalio.utils.player.ScorpionPlayer;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class NoFireWeapons extends Scenario {

	public NoFireWeapons() {
		super("NoFireWeapons", ScenarioCategorie.ENCHANTS, new ItemStack(Material.FLINT_AND_STEEL));
	}

	public void onEnable(ScorpionPlayer sp) {
		// Both values change together, so enabling or disabling leaves the two enchantments in
		// matching states.
		EnchantItem.FIRE_ASPECT.getGlobalSettings().changeValue(sp, 0);
		EnchantItem.FLAME.getGlobalSettings().changeValue(sp, 0);
	}

	public void onDisable(ScorpionPlayer sp) {
		EnchantItem.FIRE_ASPECT.getGlobalSettings().changeValue(sp, 2);
		EnchantItem.FLAME.getGlobalSettings().changeValue(sp, 2);
	}
}
