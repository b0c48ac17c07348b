/*
 * Freezes hunger before the game starts and, once it has, cancels most hunger losses so food
 * drains at about 30% of the normal rate; gains pass through untouched.
 */
package eu.ixlalio.uhc.events.player.food;

import eu.ixlalio.uhc.util.server.enums.Status;

import java.util.Random;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.FoodLevelChangeEvent;

public class FeedEvent implements Listener {

	@EventHandler(ignoreCancelled = true, priority = EventPriority.HIGHEST)
	public void onPlayerFood(FoodLevelChangeEvent e) {
		if(!(e.getEntity() instanceof Player)) return;

		if(!Status.getCurrentStatus().isStart()) {
			e.setCancelled(true);
			return;
		}

		// Only decreases reach the roll: nextInt(100) yields 0 to 99, and 70 of those values
		// exceed 29, so 70 out of 100 losses are cancelled.
		if(e.getFoodLevel() < ((Player)e.getEntity()).getFoodLevel()) {		
			// On annule la perte de points avec 70% de chance
			if(new Random().nextInt(100) > 29) {
				e.setCancelled(true);
			}
		}
	}
}
