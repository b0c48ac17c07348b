/*
 * Starts a team game, puts Ann and Ben on one team, sets the status to IN_GAME directly and then
 * checks chat routing: plain text goes to the team, "!" goes to everyone with the team prefix, and
 * dead players get their own format.
 */
package eu.ixlalio.uhc;

import static eu.ixlalio.uhc.TestHost.say;
import static eu.ixlalio.uhc.TestHost.shown;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.players.UHCPlayerManager;
import eu.ixlalio.uhc.util.server.enums.Status;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.junit.jupiter.api.Test;

/** Chat during the game: team chat, "!" for global, the dead's chat; a muted chat keeps team chat. */
class ChatGameTest {

    @Test
    void gameChatGoesToTeamGlobalOrDead() throws Exception {
        TeamCommandTest.startWithTeamMenuClicks(20);
        CraftPlayer ann = TestHost.join("Ann");
        CraftPlayer ben = TestHost.join("Ben");
        CraftPlayer cat = TestHost.join("Cat");
        say(ann, "/team create");
        say(ann, "/team invite Ben");
        say(ben, "/team accept Ann");
        Status.setCurrentStatus(Status.IN_GAME); // the game runs
        String annName = "Ann"; // in game, with game ranks off, the plain name

        say(ann, "push");
        assertTrue(shown(ben, MEnum.TEAM_MESSAGE, annName, "push"));
        // Cat is not on the team, so he must not see the team message.
        assertFalse(shown(cat, MEnum.TEAM_MESSAGE, annName, "push"));
        say(ann, "!gg");
        assertTrue(shown(cat, MEnum.GLOBAL_MESSAGE, UHC.getTeam(ann).getPrefix().getPrefixName() + "Ann", "gg"));

        say(TeamCommandTest.host, "/muteall");
        say(ann, "still us");
        // A muted chat still lets team messages through.
        assertTrue(shown(ben, MEnum.TEAM_MESSAGE, annName, "still us"));
        say(TeamCommandTest.host, "/muteall");

        UHCPlayerManager.getPlayer(cat).setDead(true);
        say(cat, "rip");
        // A dead player's chat is shown with his rank name in the dead format.
        assertTrue(shown(ann, MEnum.DEAD_MESSAGE, UHCPlayerManager.getPlayer(cat).getRankName(), "rip"));
    }
}
