package eu.ixlalio.uhc.events.entity.specs;

import eu.ixlalio.uhc.manager.settings.values.Values;
import eu.ixlalio.uhc.util.server.enums.Metadata;

import java.util.Iterator;

import org.bukkit.block.Block;
import org.bukkit.entity.Creeper;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityExplodeEvent;

/**
 * Trims what entity explosions destroy. It runs at HIGH so its changes to the block list come
 * after lower-priority listeners and before BlockLootEvent (HIGHEST) breaks the lootable blocks.
 */
public class ExplosionEvent implements Listener {

    @EventHandler(ignoreCancelled = true, priority = EventPriority.HIGH)
    public void onExplosionEvent(EntityExplodeEvent e) {
        if(e.getEntity() == null || e.getEntityType() == null)
            return;

        // With creeper block damage turned off, the list is emptied, so the creeper still explodes
        // but breaks no blocks.
        if(!Values.ENTITY_CREEPER_EXPLOSE_BLOCK.getBoolean() && e.getEntity() instanceof Creeper) {
            e.blockList().clear();
            return;
        }

        // Blocks are removed through the iterator, because removing from the list inside a
        // for-each loop would throw ConcurrentModificationException.
        for (Iterator<Block> it = e.blockList().iterator(); it.hasNext(); ) {
            if (!Metadata.NO_BREAKING.has(it.next())) {
                continue;
            }
            it.remove();
        }
    }

}
