/*
 * Suppresses world side effects in the worlds listed by GenerationManager.getWorldsPregen() while
 * pregeneration runs, so loading chunks does not set off block updates, flowing blocks, dropped
 * items or mobs. Block and item events are cancelled only while the pregen state is PROGRESS.
 * Entity spawns are cancelled in every state other than DONE, but only when the mob spawning
 * setting is off. The listener removes itself once a game start goes through, so none of these
 * rules apply during play.
 */
package eu.ixlalio.uhc.generation.event;

import eu.ixlalio.uhc.events.custom.player.game.GameStartEvent;
import eu.ixlalio.uhc.generation.GenerationManager;
import eu.ixlalio.uhc.manager.settings.values.Values;
import eu.ixlalio.uhc.util.server.enums.Pregen;
import eu.ixlalio.uhc.util.world.BlockUtil;
import eu.ixlalio.uhc.util.world.WorldUtil;

import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockFromToEvent;
import org.bukkit.event.block.BlockPhysicsEvent;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.EntitySpawnEvent;
import org.bukkit.event.entity.ItemSpawnEvent;

public class GenerationEvent implements Listener {

    @EventHandler
    public void onBlockPhysics(BlockPhysicsEvent e) {
        if (Pregen.getCurrentPregen() == Pregen.PROGRESS && GenerationManager.getWorldsPregen().contains(e.getBlock().getWorld())) {
            e.setCancelled(true);
        }
    }

    @EventHandler
    public void onBlockFrom(BlockFromToEvent e) {
        if (Pregen.getCurrentPregen() == Pregen.PROGRESS && GenerationManager.getWorldsPregen().contains(e.getBlock().getWorld())) {
            Block b = e.getBlock();
            // Liquid flow is let through outside the End when the liquid flow setting is on; every
            // other flow, including any liquid in the End, is cancelled.
            if (WorldUtil.getEnv(e.getBlock().getLocation()) != World.Environment.THE_END && BlockUtil.isLiquid(b.getType()) && Values.POPULATOR_LIQUID_FLOW.getBoolean()) {
                return;
            }
            e.setCancelled(true);
        }
    }

    @EventHandler
    public void onEntitySpawn(EntitySpawnEvent e) {
        // Unlike the block handlers, this covers any state other than DONE, not only PROGRESS.
        if (Pregen.getCurrentPregen() != Pregen.DONE && !Values.POPULATOR_MOB_SPAWNING.getBoolean() && GenerationManager.getWorldsPregen().contains(e.getLocation().getWorld())) {
            e.setCancelled(true);
        }
    }

    @EventHandler
    public void onCreatureSpawn(CreatureSpawnEvent e) {
        if (Pregen.getCurrentPregen() != Pregen.DONE && !Values.POPULATOR_MOB_SPAWNING.getBoolean() && GenerationManager.getWorldsPregen().contains(e.getLocation().getWorld())) {
            e.setCancelled(true);
        }
    }

    @EventHandler
    public void onItemSpawn(ItemSpawnEvent e) {
        if (Pregen.getCurrentPregen() == Pregen.PROGRESS && GenerationManager.getWorldsPregen().contains(e.getLocation().getWorld())) {
            e.setCancelled(true);
        }
    }

    /**
     * HIGHEST runs after lower-priority handlers, so a start that one of them cancels leaves these
     * rules registered.
     */
    @EventHandler(priority = EventPriority.HIGHEST)
    public void onStart(GameStartEvent e) {
        if (e.isCancelled()) {
            return;
        }
        HandlerList.unregisterAll(this);
    }

}
