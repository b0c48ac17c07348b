/*
 * Blocks taming of horses and wolves while their settings are off, cancelling the tame and telling
 * the owning player. Tames with a non-player owner, and tames of other animals, pass untouched.
 */
package eu.ixlalio.uhc.events.entity.specs;

import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.settings.values.Values;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityTameEvent;

public class TameEvent implements Listener {

    @EventHandler(ignoreCancelled = true, priority = EventPriority.HIGHEST)
    public void onTameEvent(EntityTameEvent e) {
        if(e.getEntity() == null || e.getEntityType() == null || e.getOwner() == null)
            return;

        if(!(e.getOwner() instanceof Player))
            return;

        Player p = (Player) e.getOwner();

        // The horse and wolf cases exclude each other by entity type, so at most one message is
        // sent; while a setting is on, that animal tames normally.
        if(!Values.ENTITY_HORSE_TAMING.getBoolean() && e.getEntityType() == EntityType.HORSE) {

            e.setCancelled(true);
            MEnum.EVENTS_NO_HORSE_TAMING.sendTo(p);

        } else if(!Values.ENTITY_WOLF_TAMING.getBoolean() && e.getEntityType() == EntityType.WOLF) {

            e.setCancelled(true);
            MEnum.EVENTS_NO_WOLF_TAMING.sendTo(p);
        }
    }
}
