/*
 * Launches a game with final heal and meetup off, PvP at 10 seconds, a chat rule tied to the final
 * heal timer, the action bar on and a day share of 0. It checks four things: the launch returns
 * within 20 seconds, the arena is at night at once, chat is blocked from the start, and the action
 * bar keeps changing after PvP.
 */
package eu.ixlalio.uhc.game;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import eu.ixlalio.uhc.TestHost;
import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.settings.config.ConfigFile;
import eu.ixlalio.uhc.manager.settings.values.Values;
import eu.ixlalio.uhc.util.world.monde.ArenaUtil;

import java.time.Duration;
import java.util.List;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.junit.jupiter.api.Test;

/** Final heal, meetup and the day switched off: the rules that ask whether those timers run still answer, and the night comes at once. */
class GameTimersOffTest {

    @Test
    void chatRuleAndActionBarWorkWithoutFinalHealAndMeetup() throws Exception {
        List<CraftPlayer> ps = Games.setup("Alice", "Bob");
        CraftPlayer alice = ps.get(0);
        Games.set(Values.TIMERS_FINAL_HEAL_ACTIVATION, false);
        Games.set(Values.TIMERS_MEETUP_ACTIVATION, false);
        Games.set(Values.TIMERS_PVP, 10);
        // 1: global chat only while the final heal timer runs.
        Games.set(Values.CHAT_GLOBAL_MESSAGE, 1);
        ConfigFile.ACTIONBAR_ENABLE.setValue(true);
        // 0 gives no day in the cycle. The timeout below fails the test if launching with this
        // value never returns.
        Games.set(Values.TIMERS_REPARTITION_CYCLE, 0);
        assertTimeoutPreemptively(Duration.ofSeconds(20), () -> {
            Games.launch();
            TestHost.server.tick();
        }, "a day of 0 % holds the server");
        long time = ArenaUtil.getArenaWorld().getTime();
        // Night is taken as a world time between 12000 and 22000.
        assertTrue(time > 12000 && time < 22000, "night from the start: " + time);

        // The chat rule is 1 and there is no final heal timer, so global chat is blocked from the
        // start. The sender gets the blocked message, and the text appears in no line returned.
        List<String> got = TestHost.say(alice, "hello");
        assertTrue(Games.got(alice, MEnum.BLOCKED_MESSAGES));
        assertFalse(got.stream().anyMatch(m -> m.contains("hello")));

        // 11 seconds reach past PvP at 10.
        Games.seconds(11);
        assertTrue(Games.got(alice, MEnum.START_PVP));
        int bars = alice.getActionBars().size();
        Games.seconds(2);
        // Two more seconds must add action bar lines, and the newest one shows the border.
        assertTrue(alice.getActionBars().size() > bars, "the action bar goes on after PvP");
        assertTrue(alice.getActionBars().get(alice.getActionBars().size() - 1).contains("Border"));
    }
}
