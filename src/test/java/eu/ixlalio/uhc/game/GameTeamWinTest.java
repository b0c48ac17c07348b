/*
 * Puts four players into two random teams of two and takes them to PvP. One member of the winning
 * team then kills both members of the other team, one at a time. The game must stay IN_GAME after
 * the first kill and reach FINISH after the second.
 */
package eu.ixlalio.uhc.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import eu.ixlalio.uhc.UHC;
import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.teams.UHCTeam;
import eu.ixlalio.uhc.util.chat.ChatUtil;
import eu.ixlalio.uhc.util.server.enums.Status;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.craftbukkit.v1_8_R3.PlayerActions;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.junit.jupiter.api.Test;

/** Teams: the last team standing wins and its members are announced with the team's kills. */
class GameTeamWinTest {

    @Test
    void lastTeamStandingWins() throws Exception {
        List<CraftPlayer> ps = Games.setup("Alice", "Bob", "Carol", "Dave");
        Games.teamsOfTwo();
        Games.launchToPvp();

        CraftPlayer alice = ps.get(0);
        UHCTeam winners = UHC.getTeam(alice);
        // The losers are the players not on Alice's team. With teams of two there are exactly two.
        List<CraftPlayer> losers = ps.stream().filter(p -> UHC.getTeam(p) != winners).collect(Collectors.toList());
        PlayerActions.attack(alice, losers.get(0), 100);
        Games.seconds(2);
        // One loser still alive keeps a second team in the game.
        assertEquals(Status.IN_GAME, Status.getCurrentStatus());
        PlayerActions.attack(alice, losers.get(1), 100);
        Games.seconds(2);

        assertEquals(Status.FINISH, Status.getCurrentStatus());
        String names = ChatUtil.getPlayerList(new ArrayList<>(winners.getPlayers()));
        // The message is read on a loser. Its arguments are the winners' names, the team's 2 kills
        // and the team name.
        assertTrue(Games.got(losers.get(0), MEnum.EVENTS_TEAM_WIN, names, 2, winners.getPrefix().getTextName()));
    }
}
