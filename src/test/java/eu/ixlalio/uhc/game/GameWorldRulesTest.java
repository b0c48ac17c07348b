/*
 * Fires hand-built Bukkit events at a started two-player game and checks whether the plugin's
 * listeners cancelled or changed each one. The events cover weather, healing, quartz experience
 * and endermen taking blocks. The single test runs in a fixed order: each rule is checked with its
 * default, then Games.set switches the setting and the same event is fired again. Later assertions
 * therefore depend on the settings left by earlier ones.
 */
package eu.ixlalio.uhc.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import eu.ixlalio.uhc.manager.settings.values.Values;
import eu.ixlalio.uhc.util.world.monde.ArenaUtil;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityChangeBlockEvent;
import org.bukkit.event.entity.EntityRegainHealthEvent;
import org.bukkit.event.entity.EntityRegainHealthEvent.RegainReason;
import org.bukkit.event.weather.WeatherChangeEvent;
import org.junit.jupiter.api.Test;

/** World and health rules of a running game: rain, natural regeneration, quartz experience, endermen taking blocks. */
class GameWorldRulesTest {

    /**
     * Calls the listeners synchronously, so the same event object carries their changes when it is
     * returned; the generic type lets callers read isCancelled or getExpToDrop without a cast.
     */
    private static <T extends Event> T fire(T event) {
        Bukkit.getPluginManager().callEvent(event);
        return event;
    }

    @Test
    void weatherRegenerationQuartzAndEndermenFollowTheSettings() throws Exception {
        List<CraftPlayer> ps = Games.setup("Alice", "Bob");
        CraftPlayer alice = ps.get(0);
        // Every event below is fired into the running game, so the launch comes first.
        Games.launch();
        World arena = ArenaUtil.getArenaWorld();

        // WeatherEvent: no rain unless overworld.rain; clearing is always allowed.
        assertTrue(fire(new WeatherChangeEvent(arena, true)).isCancelled());
        // Clearing is checked while rain is still off, showing that only a change to rain is
        // refused.
        assertFalse(fire(new WeatherChangeEvent(arena, false)).isCancelled());
        // The setting is changed while the game runs, and the very next event already sees it.
        Games.set(Values.OVERWORLD_RAIN, true);
        assertFalse(fire(new WeatherChangeEvent(arena, true)).isCancelled());

        // RegainHealthEvent: natural regeneration off by default, other healing passes.
        assertTrue(fire(new EntityRegainHealthEvent(alice, 1, RegainReason.SATIATED)).isCancelled());
        assertFalse(fire(new EntityRegainHealthEvent(alice, 1, RegainReason.MAGIC_REGEN)).isCancelled());
        // Same pattern as rain: SATIATED is refused, then allowed once the setting is on.
        Games.set(Values.NATURAL_REGENERATION, true);
        assertFalse(fire(new EntityRegainHealthEvent(alice, 1, RegainReason.SATIATED)).isCancelled());

        // ExpEvent: quartz ore drops half its experience.
        Block quartz = arena.getBlockAt(alice.getLocation().add(2, -1, 0));
        // The type is set before the break event is built, so the listener sees a quartz block.
        quartz.setType(Material.QUARTZ_ORE);
        BlockBreakEvent breaking = new BlockBreakEvent(quartz, alice);
        // An even amount keeps the halving exact: 6 becomes 3.
        breaking.setExpToDrop(6);
        assertEquals(3, fire(breaking).getExpToDrop());

        // ChangeEvent: endermen may not take blocks, other entities may.
        Location at = alice.getLocation().add(4, 0, 0);
        Entity enderman = arena.spawnEntity(at, EntityType.ENDERMAN);
        assertTrue(fire(new EntityChangeBlockEvent(enderman, quartz, Material.AIR, (byte) 0)).isCancelled());
        // Same spot, same block and same new type as the enderman case, so only the entity type
        // differs.
        Entity sheep = arena.spawnEntity(at, EntityType.SHEEP);
        assertFalse(fire(new EntityChangeBlockEvent(sheep, quartz, Material.AIR, (byte) 0)).isCancelled());
    }
}
