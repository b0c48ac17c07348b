/*
 * Enabling Rush sets the PvP timer to 900 s and meetup to 2100 s. After the launch the test waits
 * until one second before PvP and checks that an attack fails. One more second brings the
 * START_PVP message, and the same attack then lands.
 */
package eu.ixlalio.uhc.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.settings.values.Values;
import eu.ixlalio.uhc.tasks.TimerManager;

import java.util.List;

import org.bukkit.craftbukkit.v1_8_R3.PlayerActions;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.junit.jupiter.api.Test;

/** Rush: PvP at 15 minutes and meetup at 35, in the running game. */
class ScenarioRushTest {

    @Test
    void pvpOpensAtFifteenMinutes() throws Exception {
        List<CraftPlayer> ps = Games.setup("Alice", "Bob");
        Games.toggleScenarios("Rush");
        assertEquals(900, Values.TIMERS_PVP.getInteger());
        assertEquals(2100, Values.TIMERS_MEETUP.getInteger());
        Games.launch();
        // A delta of one second allows for time already counted during the launch ticks.
        assertEquals(2100, TimerManager.getTimerByKey(Values.TIMERS_MEETUP).getTime(), 1);

        // That is 17,980 ticks, which leaves exactly one second before the 900 s PvP mark.
        Games.seconds(899);
        assertFalse(PlayerActions.attack(ps.get(0), ps.get(1), 1));
        Games.seconds(1);
        assertTrue(Games.got(ps.get(1), MEnum.START_PVP));
        assertTrue(PlayerActions.attack(ps.get(0), ps.get(1), 1));
    }
}
