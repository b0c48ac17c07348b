/*
 * Scales every experience gain by ITEM_XP_BOOST percent, rounded to the nearest point: at 150, a
 * gain of 7 becomes 10.5 and rounds to 11.
 */
package eu.ixlalio.uhc.events.player;

import eu.ixlalio.uhc.manager.settings.values.Values;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerExpChangeEvent;

public class ExpChangeEvent implements Listener {
	@EventHandler
	public void onPlayerExpChangeEvent(final PlayerExpChangeEvent e) {
		double percent = (1D * Values.ITEM_XP_BOOST.getInteger() / 100);
		
		e.setAmount((int) Math.round(e.getAmount() * percent));
	}
}
