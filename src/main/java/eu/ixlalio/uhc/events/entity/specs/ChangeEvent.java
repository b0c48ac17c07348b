package eu.ixlalio.uhc.events.entity.specs;

import org.bukkit.entity.EntityType;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityChangeBlockEvent;

/**
 * Registered only when endermen may not take blocks: every block change made by an enderman is
 * cancelled, so it can neither pick up nor place a block.
 */
public class ChangeEvent implements Listener {

    @EventHandler(ignoreCancelled = true, priority = EventPriority.HIGHEST)
    public void onChangeEvent(EntityChangeBlockEvent e) {
        if(e.getEntity() == null || e.getEntityType() != EntityType.ENDERMAN)
            return;

        e.setCancelled(true);
    }
}
