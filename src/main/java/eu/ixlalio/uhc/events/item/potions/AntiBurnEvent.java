/*
 * Cancels fire, fire-tick and lava damage dealt to dropped item entities, so items lying in fire
 * or lava are not destroyed, while damage to any other entity type passes through untouched.
 */
package eu.ixlalio.uhc.events.item.potions;

import org.bukkit.entity.Item;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;

public class AntiBurnEvent implements Listener
{
	@EventHandler(priority = EventPriority.NORMAL)
	public void onEntityDamage(final EntityDamageEvent e)
	{
		if (e.getEntity() == null || !(e.getEntity() instanceof Item) || e.getCause() == null) return;
		DamageCause cause = e.getCause();
		
		if (cause == DamageCause.FIRE_TICK || cause == DamageCause.FIRE || cause == DamageCause.LAVA)
			e.setCancelled(true);
	}
}
