/*
 * Runs one long scenario with a host and two players, checking lobby chat formats and the chat
 * commands through shown(), which matches a player's messages against an MEnum text with its
 * arguments. The steps depend on their order: Ben is made a spectator before his spectator chat,
 * and /muteall is toggled on and then off.
 */
package eu.ixlalio.uhc;

import static eu.ixlalio.uhc.TestHost.say;
import static eu.ixlalio.uhc.TestHost.shown;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.util.chat.ChatUtil;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.junit.jupiter.api.Test;

/** Lobby chat routing (player, host, spectator) and the chat commands of hosts and players. */
class ChatCommandTest {

    @Test
    void lobbyChatIsRoutedAndChatCommandsWork() throws Exception {
        TestHost.start();
        CraftPlayer host = TestHost.host("Host");
        say(host, "/openwl");
        CraftPlayer ann = TestHost.join("Ann");
        CraftPlayer ben = TestHost.join("Ben");

        say(ann, "hello");
        assertTrue(shown(ben, MEnum.GLOBAL_MESSAGE, "Ann", "hello"));
        // The "!" prefix is dropped from the text of a host message.
        say(host, "!listen");
        assertTrue(shown(ann, MEnum.HOST_MESSAGE, "Host", "listen"));
        say(host, "/spec add Ben");
        say(ben, "watching");
        assertTrue(shown(ann, MEnum.SPEC_MESSAGE, "Ben", "watching"));

        say(host, "/muteall");
        // While chat is muted, a player gets BLOCKED_MESSAGES, but the host can still talk.
        assertTrue(say(ann, "quiet?").contains(MEnum.BLOCKED_MESSAGES.getText(ann)));
        say(host, "still here");
        assertTrue(shown(ann, MEnum.HOST_MESSAGE, "Host", "still here"));
        say(host, "/muteall");
        assertFalse(ChatUtil.isMuteChat());

        assertEquals(101, say(host, "/clearchat").size());
        say(host, "/say game soon");
        // The command arguments are joined with a trailing space, so "game soon" is shown as "game
        // soon ".
        assertTrue(shown(ann, MEnum.SAY_SEND, "game soon ", "Host"));

        say(host, "/msg Ann ready?");
        assertTrue(shown(ann, MEnum.MSG_RECEIVE, "Host", "ready? ", "Ann"));
        assertTrue(say(ann, "/r yes").contains(MEnum.MSG_SEND.getText(ann, "Host", "yes ")));
        assertTrue(shown(host, MEnum.MSG_RECEIVE, "Ann", "yes "));

        // /helpop reaches the staff; a second one within 30 s is refused.
        say(ann, "/helpop where is spawn");
        assertTrue(host.getMessages().stream().anyMatch(m -> m.contains("[?] ") && m.contains("where is spawn")));
        assertTrue(say(ann, "/helpop again").contains(MEnum.HELPOP_COOLDOWN.getText(ann)));
        // 600 ticks are 30 seconds at 20 ticks per second, which ends the helpop cooldown.
        TestHost.server.tick(600);
        assertTrue(say(ann, "/helpop again").contains(MEnum.HELPOP_SEND.getText(ann)));

        // A vote: one ballot per player, the result after 30 s.
        say(host, "/vote pvp at 20?");
        assertTrue(shown(ann, MEnum.VOTE_START, "pvp at 20? "));
        say(ann, "/vote yes");
        say(ann, "/vote no");
        say(host, "/vote no");
        assertTrue(say(host, "/vote another one").contains(MEnum.VOTE_IN_PROGRESS.getText(host)));
        TestHost.server.tick(600);
        // Ann's second ballot is ignored, so the result is 1 against 1: Ann's yes and the host's
        // no.
        assertTrue(shown(ann, MEnum.VOTE_FINISH, "pvp at 20? ", 1, 1));

        // A group size of 0 is refused as not positive, while 3 is accepted and announced.
        assertTrue(say(host, "/setgroup 0").contains(MEnum.NUMBER_POSITIVE.getText(host)));
        say(host, "/setgroup 3");
        assertEquals(3, ChatUtil.getGroupes());
        assertTrue(shown(ann, MEnum.SETGROUP_SEND_INFOS_TO_ALL, 3));
    }
}
