/*
 * Launches a two-player game with short timers: invincibility 11, final heal 12, PvP 13, meetup
 * 15, nether time 16, and episodes of 10 seconds. The border starts at 300 and shrinks after
 * meetup. The test then moves time forward and checks each event at its second. Each check relies
 * on the waits before it adding up; changing a timer means shifting every later wait. The tab
 * settings come from the config text passed to setupWith.
 */
package eu.ixlalio.uhc.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.settings.config.ConfigFile;
import eu.ixlalio.uhc.manager.settings.values.Values;
import eu.ixlalio.uhc.util.chat.ChatUtil;
import eu.ixlalio.uhc.util.world.monde.ArenaUtil;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_8_R3.PlayerActions;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.scoreboard.DisplaySlot;
import org.junit.jupiter.api.Test;

/** Timers and world: invincibility, final heal, PvP, meetup, nether time, border phases, episodes; sidebar, tab, action bar, day cycle. */
class GameTimersTest {

    @Test
    void timersFireAtTheirTimesAndTheWorldFollows() throws Exception {
        List<CraftPlayer> ps = Games.setupWith("config:\n  tab:\n    enable: true\n    update: true\n", "Alice", "Bob");
        CraftPlayer alice = ps.get(0);
        CraftPlayer bob = ps.get(1);
        // All timer values are in seconds. The later waits are laid out so each one lands just
        // after a timer ends.
        Games.set(Values.TIMERS_DEGATS, 11);
        Games.set(Values.TIMERS_FINAL_HEAL, 12);
        Games.set(Values.TIMERS_PVP, 13);
        Games.set(Values.TIMERS_MEETUP, 15);
        Games.set(Values.TIMERS_TIME_NETHER, 16);
        Games.set(Values.TIMERS_EPISODE, 10);
        // With these border values, the size checks read 200 right after meetup and 100 at second
        // 24.
        Games.set(Values.BORDER_REDUCTION, 0);
        Games.set(Values.BORDER_SIZE_END, 50);
        Games.set(Values.BORDER_PHASE_BLOCKS, 50);
        Games.set(Values.BORDER_VITESSE, 10);
        ConfigFile.ACTIONBAR_ENABLE.setValue(true);
        Games.launch();
        World arena = ArenaUtil.getArenaWorld();
        // 300 is twice the initial half side of 150.
        assertEquals(300, arena.getWorldBorder().getSize(), 0.01);
        assertFalse(arena.getPVP());
        long time = arena.getTime();

        // One GameTimer run a second; a timer of n seconds ends on run n.
        Games.seconds(1);
        // After one run, the invincibility countdown shows 10 of its 11 seconds left, and a fall
        // does no damage.
        assertTrue(Games.got(alice, MEnum.COOLDOWN_INVINCIBLE, ChatUtil.getTime(alice, 10)));
        assertFalse(PlayerActions.damage(alice, DamageCause.FALL, 8), "invincible");
        // The first action bar names PvP as the next event.
        assertTrue(alice.getActionBars().get(0).contains("PvP"));
        Games.seconds(10);
        assertTrue(Games.got(alice, MEnum.END_INVINCIBLE));
        assertTrue(Games.got(alice, MEnum.SEND_EPISODE, 2));
        // At second 11 invincibility ends, so a fall of 8 now lands: 20 - 8 = 12. Episode 2 starts
        // at this second too.
        assertTrue(PlayerActions.damage(alice, DamageCause.FALL, 8));
        assertEquals(12, alice.getHealth(), 0.01);
        Games.seconds(1);
        assertTrue(Games.got(alice, MEnum.SEND_FINALHEAL));
        // At second 12 the final heal brings health back to 20.
        assertEquals(20, alice.getHealth(), 0.01);
        Games.seconds(1);
        assertTrue(Games.got(alice, MEnum.START_PVP));
        // At second 13 PvP turns on in the arena world.
        assertTrue(arena.getPVP());

        // Bob goes to the Nether before the nether time ends.
        World nether = Bukkit.getWorld(arena.getName() + "_nether");
        // Bob goes to the nether world named after the arena before the nether time ends.
        bob.teleport(new Location(nether, 0.5, 70, 0.5));
        Games.seconds(2);
        // At second 15 meetup starts, the border drops to 200, and the action bar switches to the
        // border.
        assertTrue(Games.got(alice, MEnum.START_MEETUP, 100));
        assertEquals(200, arena.getWorldBorder().getSize(), 0.01);
        assertTrue(alice.getActionBars().get(alice.getActionBars().size() - 1).contains("Border"));
        Games.seconds(1);
        // Second 16 is the end of the nether time.
        assertTrue(Games.got(alice, MEnum.START_TP_NETHER));
        Games.seconds(8);
        // By second 24, a border phase with 50 is announced and the size is 100.
        assertTrue(Games.got(alice, MEnum.BORDER_PHASE, 50));
        assertEquals(100, arena.getWorldBorder().getSize(), 0.01);
        Games.seconds(3);
        // By second 27, Bob, who stayed in the nether, is back in the arena world.
        assertTrue(Games.got(bob, MEnum.RETURN_TO_OVERWORLD, 1));
        assertEquals(arena, bob.getWorld());

        // Day cycle, sidebar and tab follow the game.
        assertNotEquals(time, arena.getTime());
        assertTrue(alice.getScoreboard().getObjective(DisplaySlot.SIDEBAR).getScoreboard().getEntries().stream()
                .anyMatch(e -> e.contains("Episode")));
        assertTrue(alice.getListHeader().contains("SupUHC") && alice.getListFooter().contains("TPS"));
    }
}
