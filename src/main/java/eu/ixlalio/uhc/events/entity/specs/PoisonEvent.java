/*
 * Cancels every hit whose damager is a cave spider, so such hits never land; it runs at HIGHEST
 * and skips hits that are already cancelled.
 */
package eu.ixlalio.uhc.events.entity.specs;

import org.bukkit.entity.CaveSpider;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class PoisonEvent implements Listener {

    @EventHandler(ignoreCancelled = true, priority = EventPriority.HIGHEST)
    public void onPoisonEvent(EntityDamageByEntityEvent e) {
        if(e.getDamager() == null || e.getDamager().getType() == null)
            return;

        if(!(e.getDamager() instanceof CaveSpider))
            return;

        e.setCancelled(true);
        e.setDamage(e.getDamage()); // TODO setDamage useless?
    }

}
