/*
 * Cancels physics updates for blocks carrying the NO_PHYSICS marker and leaves every other block
 * to vanilla physics.
 */
package eu.ixlalio.uhc.events.block;

import eu.ixlalio.uhc.util.server.enums.Metadata;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPhysicsEvent;

public class PhysicsEvent implements Listener {

    @EventHandler
    public void onBlockPhysics(BlockPhysicsEvent event) {
        if (event.getBlock() == null || event.getBlock().getType() == null || !Metadata.NO_PHYSICS.has(event.getBlock())) return;
        event.setCancelled(true);
    }

}
