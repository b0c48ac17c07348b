/*
 * Checks what a bow hit between players sets off. The shooter is told the victim's health, and a
 * third player gets a long-shot announcement with the distance. The shooter's bestLongshot stat
 * keeps the largest distance. shoot spawns an arrow at the victim, sets the shooter and has the
 * arrow hit the victim.
 */
package eu.ixlalio.uhc.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.players.UHCPlayerManager;
import eu.ixlalio.uhc.util.world.MathUtil;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_8_R3.PlayerActions;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Arrow;
import org.junit.jupiter.api.Test;

/** Bow hits between players: the shooter is told the victim's health (ArrowEvent), the long shot is announced and the best one kept (LongShotEvent). */
class GameBowShotTest {

    private static void shoot(CraftPlayer shooter, CraftPlayer victim, double damage) {
        // The arrow starts at the victim, yet the announced distance is 50, the gap between
        // shooter and victim.
        Arrow arrow = victim.getWorld().spawn(victim.getLocation(), Arrow.class);
        arrow.setShooter(shooter);
        assertTrue(PlayerActions.attack(arrow, victim, damage));
    }

    @Test
    void shotHealthAndLongShots() throws Exception {
        List<CraftPlayer> ps = Games.setup("Alice", "Bob", "Carol");
        CraftPlayer alice = ps.get(0);
        CraftPlayer bob = ps.get(1);
        Games.launchToPvp();

        Location from = alice.getLocation();
        // Offsets of 30 and 40 make a 3-4-5 triangle, so the distance is 50.
        bob.teleport(from.clone().add(30, 0, 40));
        shoot(alice, bob, 4);
        // Health is shown as a percentage: 20 health minus 4 is 16, and 16/20 is 80.
        assertTrue(Games.got(alice, MEnum.EVENTS_SHOT_HEALTH, "Bob", 80));
        assertTrue(Games.got(ps.get(2), MEnum.EVENTS_LONGSHOT, "Alice", "Bob", MathUtil.convertDouble(50)));
        assertEquals(50, UHCPlayerManager.getPlayer(alice).getInfos().getStat("bestLongshot").getCurrentDouble(), 1e-6);

        // A shorter shot is announced but the best stays.
        bob.teleport(from.clone().add(0, 0, 10));
        shoot(alice, bob, 2);
        // Two more damage leaves 14 health, and 14/20 gives 70.
        assertTrue(Games.got(alice, MEnum.EVENTS_SHOT_HEALTH, "Bob", 70));
        assertTrue(Games.got(ps.get(2), MEnum.EVENTS_LONGSHOT, "Alice", "Bob", MathUtil.convertDouble(10)));
        // The 10-block shot is announced, but 50 stays the best since it is larger.
        assertEquals(50, UHCPlayerManager.getPlayer(alice).getInfos().getStat("bestLongshot").getCurrentDouble(), 1e-6);
    }
}
