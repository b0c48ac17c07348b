/*
 * Runs a two-player game with FFA off and red vs blue on, up to PvP. One side's only player is
 * then killed. The test checks that the game reaches FINISH and that the win message names the
 * surviving colour.
 */
package eu.ixlalio.uhc.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import eu.ixlalio.uhc.UHC;
import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.players.UHCPlayerManager;
import eu.ixlalio.uhc.manager.settings.values.Values;
import eu.ixlalio.uhc.manager.teams.UHCTeam;
import eu.ixlalio.uhc.util.chat.ChatUtil;
import eu.ixlalio.uhc.util.chat.color.Colors;
import eu.ixlalio.uhc.util.server.enums.Status;

import java.util.Collections;
import java.util.List;

import org.bukkit.craftbukkit.v1_8_R3.PlayerActions;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.junit.jupiter.api.Test;

/** Red vs blue: the two sides are made at the start and the surviving colour's win is announced. */
class GameRedVsBlueWinTest {

    @Test
    void survivingColourWins() throws Exception {
        List<CraftPlayer> ps = Games.setup("Alice", "Bob");
        CraftPlayer alice = ps.get(0);
        Games.set(Values.TEAM_FFA, false);
        Games.set(Values.TEAM_RED_VS_BLUE, true);
        Games.launchToPvp();
        UHCTeam winners = UHC.getTeam(alice);
        // The two players start on different sides, so a single kill leaves one colour.
        assertNotSame(winners, UHC.getTeam(ps.get(1)));

        PlayerActions.attack(alice, ps.get(1), 100);
        // The status and the message are checked two game seconds after the attack, not straight
        // away.
        Games.seconds(2);
        assertEquals(Status.FINISH, Status.getCurrentStatus());
        String names = ChatUtil.getPlayerList(Collections.singletonList(UHCPlayerManager.getPlayer(alice)));
        // The colour is only known after launch, so the expected message is chosen from Alice's
        // team. Its arguments are the winners' names, the count 1 and the team name.
        MEnum win = winners.getPrefix().getColor() == Colors.BLUE ? MEnum.EVENTS_RVB_BLUE_WIN : MEnum.EVENTS_RVB_RED_WIN;
        assertTrue(Games.got(ps.get(1), win, names, 1, winners.getPrefix().getTextName()));
    }
}
