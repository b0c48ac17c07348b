/*
 * Runs three players in FFA with finish teleport and automatic stop on, and reaches PvP. Alice
 * then kills the other two in turn. The game stays IN_GAME after the first death and reaches
 * FINISH after the second. At that point Alice has 1 win and is back in the lobby. The 30-second
 * stop cooldown is then checked from both sides.
 */
package eu.ixlalio.uhc.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import eu.ixlalio.uhc.TestHost;
import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.players.UHCPlayerManager;
import eu.ixlalio.uhc.manager.settings.config.ConfigFile;
import eu.ixlalio.uhc.manager.settings.values.Values;
import eu.ixlalio.uhc.util.server.enums.Status;
import eu.ixlalio.uhc.util.world.monde.LobbyUtil;

import java.util.List;

import org.bukkit.craftbukkit.v1_8_R3.PlayerActions;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.junit.jupiter.api.Test;

/** FFA: the last player standing wins, the win is counted and announced, FINISH teleports, then the automatic /stopuhc stops the server. */
class GameWinTest {

    @Test
    void lastPlayerStandingWinsAndTheServerStops() throws Exception {
        List<CraftPlayer> ps = Games.setup("Alice", "Bob", "Carol");
        CraftPlayer alice = ps.get(0);
        ConfigFile.FINISH_TP_ENABLE.setValue(true);
        ConfigFile.FINISH_AUTO_STOP.setValue(true);
        ConfigFile.FINISH_STOP_COOLDOWN.setValue(30);
        // Auto revive holds until PvP only: the deaths after it still end the game.
        Games.set(Values.RULES_REVIVE_AUTO, 2);
        Games.launchToPvp();

        PlayerActions.attack(alice, ps.get(1), 100);
        Games.seconds(2);
        // Two players are still alive, so the game goes on.
        assertEquals(Status.IN_GAME, Status.getCurrentStatus());
        PlayerActions.attack(alice, ps.get(2), 100);
        Games.seconds(2);

        assertEquals(Status.FINISH, Status.getCurrentStatus());
        assertEquals(1, UHCPlayerManager.getPlayer(alice).getInfos().getStat("wins").getCurrentInt());
        // The message arguments are the winner's name and her 2 kills.
        assertTrue(Games.got(ps.get(1), MEnum.EVENTS_FFA_WIN, "Alice", 2));
        assertEquals(LobbyUtil.getLobbyWorld(), alice.getWorld());

        // After 29 more seconds the stop notice has been sent but the server is still running.
        // Three seconds later it has stopped, which brackets the 30-second cooldown.
        Games.seconds(29);
        assertTrue(Games.got(alice, MEnum.STOPUHC_SEND));
        assertFalse(TestHost.server.isStopped());
        Games.seconds(3);
        assertTrue(TestHost.server.isStopped());
    }
}
