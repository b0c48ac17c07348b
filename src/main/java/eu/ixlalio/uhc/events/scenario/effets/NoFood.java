/*
 * Keeps every player's hunger level fixed once the game starts: onStart registers the scenario as
 * a Bukkit listener, and from then on each food level change is cancelled.
 */
package eu.ixlalio.uhc.events.scenario.effets;

import eu.ixlalio.uhc.UHC;
import eu.ixlalio.uhc.manager.scenarios.Scenario;
import eu.ixlalio.uhc.manager.scenarios.ScenarioCategorie;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.inventory.ItemStack;

public class NoFood extends Scenario implements Listener {

    public NoFood() {
        super("NoFood", ScenarioCategorie.EFFETS, new ItemStack(Material.COOKED_BEEF));
    }

    @Override
    public void onStart() {
        Bukkit.getPluginManager().registerEvents(this, UHC.getInstance());
    }

    @EventHandler
    public void onFoodChange(FoodLevelChangeEvent e) {
        // Cancelling stops both loss and gain, so eating food does not raise the level either.
        e.setCancelled(true);
    }
}
