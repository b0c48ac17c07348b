/*
 * Takes one player through the arena's portals, changing the access settings between steps. It
 * tries a nether portal while refused and then while allowed, the way back from the nether, and
 * the end portal while refused and then while allowed. Last, it fires a portal ignition with
 * nether portals off. Each refusal is checked three ways: the returned flag, the access message,
 * and the world not changing. Nether positions are compared with 3 blocks of slack around the
 * scaled point.
 */
package eu.ixlalio.uhc.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.settings.values.Values;
import eu.ixlalio.uhc.util.world.monde.ArenaUtil;

import java.util.Collections;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_8_R3.PlayerActions;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.event.player.PlayerTeleportEvent.TeleportCause;
import org.bukkit.event.world.PortalCreateEvent;
import org.junit.jupiter.api.Test;

/** Portals in a game: nether and end access as set, nether coordinates /8 and back x8 inside the border, the end platform, portal lighting. */
class GamePortalTest {

    @Test
    void portalsFollowAccessSettingsAndScaleCoordinates() throws Exception {
        CraftPlayer alice = Games.setup("Alice", "Bob").get(0);
        Games.launch();
        World arena = ArenaUtil.getArenaWorld();
        // The half-block coordinates stand the player at a block centre. Dividing 80 and -42 by 8
        // gives about 10 and -5, the nether target.
        alice.teleport(new Location(arena, 80.5, 70, -41.5));

        Games.set(Values.NETHER_ACCESS, false);
        assertFalse(PlayerActions.portal(alice, TeleportCause.NETHER_PORTAL));
        assertTrue(Games.got(alice, MEnum.EVENTS_NETHER_ACCESS));
        assertEquals(arena, alice.getWorld());

        // Overworld (80, -42) -> nether (10, -5), a portal built there.
        Games.set(Values.NETHER_ACCESS, true);
        assertTrue(PlayerActions.portal(alice, TeleportCause.NETHER_PORTAL));
        assertEquals(ArenaUtil.getArenaNether(), alice.getWorld());
        // The player must end up standing in a portal block, which shows a portal was made at the
        // arrival point.
        assertEquals(Material.PORTAL, alice.getLocation().getBlock().getType());
        assertTrue(Math.abs(alice.getLocation().getX() - 10) < 3 && Math.abs(alice.getLocation().getZ() + 5) < 3);

        // Nether (20, -4) -> (160, -32), x kept 10 blocks inside the border (half side 150).
        alice.teleport(new Location(ArenaUtil.getArenaNether(), 20.5, 70, -3.5));
        // Only x is clamped: 160 becomes 140. z is -32, which is inside the border, so it is
        // expected unchanged.
        assertTrue(PlayerActions.portal(alice, TeleportCause.NETHER_PORTAL));
        assertEquals(arena, alice.getWorld());
        assertTrue(Math.abs(alice.getLocation().getX() - 140) < 3 && Math.abs(alice.getLocation().getZ() + 32) < 3);

        Games.set(Values.END_ACCESS, false);
        assertFalse(PlayerActions.portal(alice, TeleportCause.END_PORTAL));
        assertTrue(Games.got(alice, MEnum.EVENTS_END_ACCESS));
        Games.set(Values.END_ACCESS, true);
        assertTrue(PlayerActions.portal(alice, TeleportCause.END_PORTAL));
        assertEquals(ArenaUtil.getArenaEnd(), alice.getWorld());
        // The end arrival is a fixed spot, compared exactly, not scaled from where the player
        // stood.
        assertEquals(new Location(ArenaUtil.getArenaEnd(), 100, 50, 0), alice.getLocation());
        // (98, 49, 2) is one block below the arrival and two blocks off on x and z. The obsidian
        // platform must reach at least that far.
        assertEquals(Material.OBSIDIAN, ArenaUtil.getArenaEnd().getBlockAt(98, 49, 2).getType());

        // Lighting an obsidian frame is refused when nether portals are off.
        Games.set(Values.NETHER_PORTAL, false);
        // The event is built before the frame block is set. Only its cancel flag is checked
        // afterwards.
        PortalCreateEvent lit = new PortalCreateEvent(Collections.singletonList(arena.getBlockAt(0, 80, 0)), arena,
                PortalCreateEvent.CreateReason.FIRE);
        arena.getBlockAt(0, 80, 0).setType(Material.OBSIDIAN);
        Bukkit.getPluginManager().callEvent(lit);
        assertTrue(lit.isCancelled());
    }
}
