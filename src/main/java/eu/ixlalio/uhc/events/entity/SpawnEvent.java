/*
 * Filters mob spawns and keeps a static count of mobs spawned during the game. onCreatureSpawn
 * tries rules in order: lobby, bypass types, custom game worlds, pre-start or flagged spawns,
 * initial border, mob cap, spawn reasons, pig and sheep replacement, per-type toggles; a spawn
 * that passes them all joins countedMobs. onCreatureDeath and the pruning before the cap check
 * take mobs out again, and getMobSpawn reports the set's size.
 */
package eu.ixlalio.uhc.events.entity;

import eu.ixlalio.uhc.manager.settings.config.ConfigFile;
import eu.ixlalio.uhc.manager.settings.values.Values;
import eu.ixlalio.uhc.manager.world.GameWorld;
import eu.ixlalio.uhc.manager.world.GameWorldManager;
import eu.ixlalio.uhc.util.entity.EntityItem;
import eu.ixlalio.uhc.util.server.enums.Metadata;
import eu.ixlalio.uhc.util.server.enums.Status;
import eu.ixlalio.uhc.util.world.monde.LobbyUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftLivingEntity;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.EntityDeathEvent;

/**
 * Event de spawn d'une entité
 */
public class SpawnEvent implements Listener {

    /**
     * Joined by a game spawn that passes every rule, left when that mob dies or despawns.
     */
    private static Set<LivingEntity> countedMobs = new HashSet<>();
    /**
     * Types listed here skip every rule after the lobby check and are never counted;
     * getBypassEntityType returns this list itself, so callers can add types to it.
     */
    private static List<EntityType> bypassEntityType = new ArrayList<>();

    /**
     * Récupérer le nombre de mob spawn
     *
     * @return le nombre de mob spawn
     */
    public static int getMobSpawn() {
        // Invalid mobs are only pruned on a spawn with the mob limit on, so between prunes this
        // size can still include despawned mobs.
        return countedMobs.size();
    }

    public static List<EntityType> getBypassEntityType() {
        return bypassEntityType;
    }

    @EventHandler(ignoreCancelled = true, priority = EventPriority.HIGH)
    public void onCreatureDeath(EntityDeathEvent e) {
        if (e.getEntity() == null) {
            return;
        }

        if (e.getEntity() instanceof Player) {
            return;
        }

        if (e.getEntity() instanceof ArmorStand) {
            return;
        }

        countedMobs.remove(e.getEntity());
    }

    @EventHandler(ignoreCancelled = true, priority = EventPriority.HIGH)
    public void onCreatureSpawn(CreatureSpawnEvent e) {
        if (e.getEntity() == null) {
            return;
        }

        if (e.getEntity() instanceof Player) {
            return;
        }

        if (e.getEntity() instanceof ArmorStand) {
            return;
        }

        LivingEntity ent = e.getEntity();
        Location loc = e.getEntity().getLocation();
        World world = loc.getWorld();

        if (world == LobbyUtil.getLobbyWorld() && !Values.LOBBY_SPAWN_MOBS.getBoolean()) {
            e.setCancelled(true);
            ent.remove();
            return;
        }

        // Checked after the lobby rule, so a bypass type is still blocked in the lobby when lobby
        // mobs are off.
        if (bypassEntityType.contains(ent.getType())) {
            return;
        }

        GameWorld gameWorld = GameWorldManager.getGameWorld(world);
        if (gameWorld != null) {
            if (gameWorld.isCustomWorld()) {
                return;
            }
        }

        // Before the game starts, or for an entity flagged BYPASS_SPAWNLIMIT, the mob spawns
        // freely, is set to despawn when far from players, and is not counted.
        if (!Status.getCurrentStatus().isStart() || Metadata.BYPASS_SPAWNLIMIT.has(ent)) {

            if (ent instanceof LivingEntity) {
                CraftLivingEntity entity = (CraftLivingEntity) ent;
                entity.setRemoveWhenFarAway(true);
            }

            return;
        }

        // An offset beyond BORDER_SIZE_INIT on either axis rejects the spawn: with centre 0 and
        // size 500, a mob at x 520 is removed, one at x 480 passes. X uses the block coordinate, Z
        // the exact one.
        if (Math.abs(loc.getBlockX() - Values.BORDER_CENTER_X.getInteger()) > Values.BORDER_SIZE_INIT.getInteger() || Math.abs(loc.getZ() - Values.BORDER_CENTER_Z.getInteger()) > Values.BORDER_SIZE_INIT.getInteger()) {
            e.setCancelled(true);
            ent.remove();
            return;
        }

        if (ConfigFile.INGAME_MOB_LIMIT.getBoolean()) {
            // A despawn fires no event, so despawned mobs leave the count here.
            countedMobs.removeIf(mob -> !mob.isValid());
            // Example: with a limit of 150 and 150 live counted mobs, the next spawn is cancelled;
            // a limit of 0 cancels every spawn that reaches here.
            if (countedMobs.size() >= ConfigFile.INGAME_MOB_NUMBER.getInteger()) {
                e.setCancelled(true);
                ent.remove();
                return;
            }
        }

        CreatureSpawnEvent.SpawnReason reason = e.getSpawnReason();

        if (!Values.ENTITY_LIGHTNING_EFFECT.getBoolean() && reason == CreatureSpawnEvent.SpawnReason.LIGHTNING) {
            e.setCancelled(true);
            ent.remove();
            return;
        }

        if (!Values.ENTITY_JOCKEY.getBoolean() && (reason == CreatureSpawnEvent.SpawnReason.JOCKEY || reason == CreatureSpawnEvent.SpawnReason.MOUNT)) {
            e.setCancelled(true);
            ent.remove();
            return;
        }

        if (!Values.ENTITY_SLIME_SPLIT.getBoolean() && reason == CreatureSpawnEvent.SpawnReason.SLIME_SPLIT) {
            e.setCancelled(true);
            ent.remove();
            return;
        }

        if (!Values.ENTITY_SILVERFISH_BLOCK.getBoolean() && reason == CreatureSpawnEvent.SpawnReason.SILVERFISH_BLOCK) {
            e.setCancelled(true);
            ent.remove();
            return;
        }

        // The cow comes from spawnEntity, which fires its own spawn event, so it goes back through
        // this handler and is counted only if it passes.
        if (Values.ENTITY_PIG_REPLACE.getBoolean() && ent.getType() == EntityType.PIG) {
            e.setCancelled(true);
            ent.remove();
            loc.getWorld().spawnEntity(loc, EntityType.COW);
            return;
        }

        if (Values.ENTITY_SHEEP_REPLACE.getBoolean() && ent.getType() == EntityType.SHEEP) {
            e.setCancelled(true);
            ent.remove();
            loc.getWorld().spawnEntity(loc, EntityType.COW);
            return;
        }

        // A type whose EntityItem value is false is refused; types absent from EntityItem are
        // allowed.
        for (EntityItem entity : EntityItem.values()) {
            if (entity.getType() == ent.getType()) {
                if (!entity.getValue()) {
                    e.setCancelled(true);
                    ent.remove();
                    return;
                }
            }
        }

        if (ent instanceof LivingEntity) {
            ent.setRemoveWhenFarAway(true);
        }

        countedMobs.add(ent);
    }
}
