package eu.ixlalio.uhc;

import static eu.ixlalio.uhc.TestHost.got;
import static eu.ixlalio.uhc.TestHost.say;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.teams.UHCTeam;
import eu.ixlalio.uhc.ui.config.server.MenuTeams;
import eu.ixlalio.utils.player.ScorpionPlayer;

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
        say(host, "/openwl");
        for (int slot : slots) {
            new MenuTeams(ScorpionPlayer.getScorpionPlayer(host)).openMenu();
            PlayerActions.clickSlot(host, slot, ClickType.LEFT);
        }
    }

    @Test
    void captainsBuildTeamsWithTeamCommand() throws Exception {
        startWithTeamMenuClicks(20); // "chosen teams" mode; team mode stays at captains, teams of 2
        CraftPlayer alice = TestHost.join("Alice");
        CraftPlayer bob = TestHost.join("Bob");
        CraftPlayer carl = TestHost.join("Carl");

        assertTrue(got(say(bob, "/team delete"), MEnum.NO_TEAM, bob));
        assertTrue(got(say(alice, "/team create"), MEnum.CREATE_TEAM, alice));
        assertTrue(got(say(alice, "/team create"), MEnum.ALREADY_TEAM, alice));
        UHCTeam team = UHC.getTeam(alice);
        assertTrue(got(say(carl, "/team accept Alice"), MEnum.NO_INVITATION, carl));

        say(alice, "/team invite Bob");
        assertTrue(got(bob.getMessages(), MEnum.RECEIVE_INVIT_TEAM, bob, "Alice"));
        say(bob, "/team accept Alice");
        assertSame(team, UHC.getTeam(bob));
        assertEquals(team.getTeam().getPrefix() + "Alice", alice.getDisplayName());
        assertTrue(say(alice, "/team list").stream().anyMatch(m -> m.endsWith("Bob")));
        assertTrue(got(say(alice, "/team invite Carl"), MEnum.FULL_TEAM, alice));
        assertTrue(got(say(bob, "/team kick Alice"), MEnum.NO_OWNER, bob));
        assertTrue(got(say(bob, "/team delete"), MEnum.NO_OWNER, bob));

        say(alice, "/team kick Bob");
        assertNull(UHC.getTeam(bob));
        assertTrue(got(say(alice, "/team kick Bob"), MEnum.NOT_IN_TEAM, alice, "Bob"));

        // The host moves Carl into Alice's team.
        assertTrue(got(say(host, "/mooveteam Carl Alice"), MEnum.MOOVE_TEAM_CHANGE, host, "Carl", "Alice"));
        assertSame(team, UHC.getTeam(carl));
        say(carl, "/team leave");
        assertNull(UHC.getTeam(carl));

        assertTrue(got(say(alice, "/team delete"), MEnum.DELETE_TEAM, alice));
        assertNull(UHC.getTeam(alice));
        assertTrue(UHC.getTeams().isEmpty());
    }
}
