package eu.ixlalio.uhc;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.teams.UHCTeam;
import eu.ixlalio.uhc.ui.config.server.MenuTeams;
import eu.ixlalio.utils.player.ScorpionPlayer;

import java.util.List;

import org.bukkit.craftbukkit.v1_8_R3.PlayerActions;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.event.inventory.ClickType;
import org.junit.jupiter.api.Test;

/** Teams in the lobby: captains with /team and the host's /mooveteam. */
class TeamCommandTest {

    static CraftPlayer host;

    /** The host opens the whitelist, then sets the team options in the team config menu. */
    static void startWithTeamMenuClicks(int... slots) throws Exception {
        TestHost.start();
        host = TestHost.host("Host");
        TestHost.say(host, "/openwl");
        for (int slot : slots) {
            new MenuTeams(ScorpionPlayer.getScorpionPlayer(host)).openMenu();
            PlayerActions.clickSlot(host, slot, ClickType.LEFT);
        }
    }

    private static void assertGot(List<String> got, MEnum message, CraftPlayer to, Object... args) {
        String text = message.getText(to, args);
        assertTrue(got.contains(text), "expected " + text + " in " + got);
    }

    @Test
    void captainsBuildTeamsWithTeamCommand() throws Exception {
        startWithTeamMenuClicks(20); // "chosen teams" mode; team mode stays at captains, teams of 2
        CraftPlayer alice = TestHost.join("Alice");
        CraftPlayer bob = TestHost.join("Bob");
        CraftPlayer carl = TestHost.join("Carl");

        assertGot(TestHost.say(bob, "/team delete"), MEnum.NO_TEAM, bob);
        assertGot(TestHost.say(alice, "/team create"), MEnum.CREATE_TEAM, alice);
        assertGot(TestHost.say(alice, "/team create"), MEnum.ALREADY_TEAM, alice);
        UHCTeam team = UHC.getTeam(alice);
        assertGot(TestHost.say(carl, "/team accept Alice"), MEnum.NO_INVITATION, carl);

        TestHost.say(alice, "/team invite Bob");
        assertGot(bob.getMessages(), MEnum.RECEIVE_INVIT_TEAM, bob, "Alice");
        TestHost.say(bob, "/team accept Alice");
        assertSame(team, UHC.getTeam(bob));
        assertTrue(TestHost.say(alice, "/team list").stream().anyMatch(m -> m.endsWith("Bob")));
        assertGot(TestHost.say(alice, "/team invite Carl"), MEnum.FULL_TEAM, alice);
        assertGot(TestHost.say(bob, "/team kick Alice"), MEnum.NO_OWNER, bob);
        assertGot(TestHost.say(bob, "/team delete"), MEnum.NO_OWNER, bob);

        TestHost.say(alice, "/team kick Bob");
        assertNull(UHC.getTeam(bob));
        assertGot(TestHost.say(alice, "/team kick Bob"), MEnum.NOT_IN_TEAM, alice, "Bob");

        // The host moves Carl into Alice's team.
        assertGot(TestHost.say(host, "/mooveteam Carl Alice"), MEnum.MOOVE_TEAM_CHANGE, host, "Carl", "Alice");
        assertSame(team, UHC.getTeam(carl));
        TestHost.say(carl, "/team leave");
        assertNull(UHC.getTeam(carl));

        assertGot(TestHost.say(alice, "/team delete"), MEnum.DELETE_TEAM, alice);
        assertNull(UHC.getTeam(alice));
        assertTrue(UHC.getTeams().isEmpty());
    }
}
