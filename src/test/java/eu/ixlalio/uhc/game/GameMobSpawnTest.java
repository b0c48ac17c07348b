/*
 * Checks the spawn rules in one test. A zombie is first tried in the lobby. Pig replacement, slime
 * splitting, the creeper switch and the mob limit are then set, and these settings must be in
 * place before Games.launch(). After launch, spawns are tried inside and outside the arena border
 * and for each special case. The last part fills the arena up to the limit by reading SpawnEvent's
 * counter on each pass, then frees one place.
 */
package eu.ixlalio.uhc.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import eu.ixlalio.uhc.events.entity.SpawnEvent;
import eu.ixlalio.uhc.manager.settings.config.ConfigFile;
import eu.ixlalio.uhc.manager.settings.values.Values;
import eu.ixlalio.uhc.util.entity.EntityItem;
import eu.ixlalio.uhc.util.world.monde.ArenaUtil;
import eu.ixlalio.uhc.util.world.monde.LobbyUtil;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_8_R3.PlayerActions;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.CreatureSpawnEvent.SpawnReason;
import org.junit.jupiter.api.Test;

/** Mob spawns: none in the lobby, in game only inside the initial border, per-type switches, pig replacement, split slimes and the mob limit. */
class GameMobSpawnTest {

    /**
     * A spawn counts as allowed when the entity that spawnEntity returns is still valid. Every try
     * uses y 70, so only x and z decide whether the point is inside the border.
     */
    private static boolean spawns(World world, double x, double z, EntityType type) {
        return world.spawnEntity(new Location(world, x, 70, z), type).isValid();
    }

    @Test
    void spawnRulesAndLimit() throws Exception {
        CraftPlayer alice = Games.setup("Alice", "Bob").get(0);
        // The lobby is checked before launch, with no settings changed yet.
        assertFalse(spawns(LobbyUtil.getLobbyWorld(), 0, 0, EntityType.ZOMBIE));
        Games.set(Values.ENTITY_PIG_REPLACE, true);
        Games.set(Values.ENTITY_SLIME_SPLIT, false);
        EntityItem.CREEPER.getSettings().setValue(false);
        ConfigFile.INGAME_MOB_LIMIT.setValue(true);
        ConfigFile.INGAME_MOB_NUMBER.setValue(100);
        Games.launch();
        World arena = ArenaUtil.getArenaWorld();

        // Initial border half side 150, on both sides.
        assertTrue(spawns(arena, 140, -140, EntityType.ZOMBIE));
        // 160 is 10 blocks past the half side of 150. It is tried on +x here, then on -x and -z.
        // The allowed point above, (140, -140), is a corner inside the border.
        assertFalse(spawns(arena, 160, 0, EntityType.ZOMBIE));
        assertFalse(spawns(arena, -160, 0, EntityType.ZOMBIE));
        assertFalse(spawns(arena, 0, -160, EntityType.ZOMBIE));
        assertFalse(spawns(arena, 0, 0, EntityType.CREEPER));

        Location at = alice.getLocation();
        // With pig replacement on, the pig is not kept. A cow appears within one block of the same
        // spot instead.
        assertFalse(arena.spawnEntity(at, EntityType.PIG).isValid());
        assertTrue(arena.getNearbyEntities(at, 1, 1, 1).stream().anyMatch(e -> e.getType() == EntityType.COW));

        Entity slime = arena.spawnEntity(at, EntityType.SLIME);
        // The split is simulated by firing the event for the slime that already exists. With
        // splitting off, the event is cancelled and that slime is no longer valid.
        CreatureSpawnEvent split = new CreatureSpawnEvent((LivingEntity) slime, SpawnReason.SLIME_SPLIT);
        Bukkit.getPluginManager().callEvent(split);
        assertTrue(split.isCancelled());
        assertFalse(slime.isValid());

        // The limit: spawns stop at 100 counted mobs; a mob's death makes room again.
        Entity last = null;
        // The loop reads the counter rather than spawning a fixed number, so any earlier spawns
        // that were counted need not be known. last keeps the most recent zombie, whose death is
        // checked below.
        while (SpawnEvent.getMobSpawn() < 100) {
            last = arena.spawnEntity(at, EntityType.ZOMBIE);
        }
        assertFalse(spawns(arena, 0, 0, EntityType.ZOMBIE));
        // Killing that zombie must take the counter from 100 to 99, which makes room for exactly
        // one more spawn.
        PlayerActions.die((LivingEntity) last);
        assertEquals(99, SpawnEvent.getMobSpawn());
        assertTrue(spawns(arena, 0, 0, EntityType.ZOMBIE));
    }
}
