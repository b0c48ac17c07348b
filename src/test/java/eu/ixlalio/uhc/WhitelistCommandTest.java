package eu.ixlalio.uhc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import eu.ixlalio.uhc.manager.game.whitelist.WhitelistManager;
import eu.ixlalio.uhc.manager.game.whitelist.WhitelistType;
import eu.ixlalio.uhc.manager.langues.LangueManager;
import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.util.server.enums.Status;
import eu.ixlalio.uhc.util.server.whitelist.WhitelistMode;
import eu.ixlalio.uhc.util.server.whitelist.WhitelistStatus;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_8_R3.PlayerActions;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.junit.jupiter.api.Test;

/** /whitelist, /openwl, /closewl, /forcewl and the login decisions by whitelist state and type. */
class WhitelistCommandTest {

    /** Tries a login; true when let in (the player then leaves again). */
    private static boolean letIn(String name) {
        CraftPlayer player = PlayerActions.join(name);
        if (player == null) {
            assertEquals(Status.WAITING.getMessage().getText(LangueManager.getDefaultLangue()), PlayerActions.lastKickMessage(name));
            return false;
        }
        PlayerActions.quit(player);
        return true;
    }

    @Test
    void whitelistCommandsDecideWhoLogsIn() throws Exception {
        TestHost.start();
        CraftPlayer host = TestHost.host("Host");
        // Closed at start: only staff and whitelisted players.
        assertFalse(letIn("Eve"));
        assertTrue(TestHost.say(host, "/whitelist add Eve").contains(MEnum.WHITELIST_ADD.getText(host, "Eve")));
        assertTrue(letIn("Eve"));
        assertTrue(TestHost.say(host, "/whitelist list").get(0).contains("Eve"));
        TestHost.say(host, "/whitelist remove Eve");
        assertFalse(letIn("Eve"));
        assertTrue(TestHost.say(host, "/wl list").contains(MEnum.WHITELIST_EMPTY.getText(host)));

        TestHost.say(host, "/openwl");
        assertEquals(WhitelistStatus.OPEN, WhitelistStatus.getCurrentStatus());
        CraftPlayer eve = TestHost.join("Eve");
        TestHost.say(host, "/whitelist all");
        assertTrue(eve.isWhitelisted() && host.isWhitelisted());
        TestHost.say(host, "/whitelist clear");
        assertTrue(Bukkit.getWhitelistedPlayers().isEmpty());

        TestHost.say(host, "/closewl");
        assertFalse(letIn("Finn"));
        // Forced open: OPEN with the public type; forced closed: CLOSE with the private type.
        TestHost.say(host, "/forcewl");
        assertEquals(WhitelistMode.PUBLIC, WhitelistManager.getCurrentWhitelist().getMode());
        assertTrue(letIn("Finn"));
        TestHost.say(host, "/forcewl");
        assertEquals(WhitelistStatus.CLOSE, WhitelistStatus.getCurrentStatus());
        assertEquals(WhitelistMode.PRIVATE, WhitelistManager.getCurrentWhitelist().getMode());
        assertFalse(letIn("Finn"));

        // Open with the private type: still only whitelisted players.
        TestHost.say(host, "/openwl");
        assertFalse(letIn("Finn"));
        // Open with the permission type: the join permission or the whitelist.
        WhitelistManager.setCurrentType(WhitelistManager.getWhitelist(WhitelistMode.PERMISSION));
        assertFalse(letIn("Finn"));
        // Gus holds the join permission (the stand-in grants permissions to operators only).
        Bukkit.getOfflinePlayer("Gus").setOp(true);
        assertTrue(letIn("Gus"));
        TestHost.say(host, "/whitelist add Finn");
        assertTrue(letIn("Finn"));
    }

    @Test
    void whitelistTypesKeepTheirModeAcrossARestart() throws Exception {
        TestHost.start();
        Map<String, WhitelistMode> modes = new HashMap<>();
        for (WhitelistType type : WhitelistManager.getWhitelists()) {
            modes.put(type.getKey(), type.getMode());
        }
        assertEquals(3, modes.size());
        // What the plugin's stop and next start do with the types.
        WhitelistManager.saveWhitelists();
        WhitelistManager.loadWhitelists();
        for (WhitelistType type : WhitelistManager.getWhitelists()) {
            assertEquals(modes.get(type.getKey()), type.getMode(), type.getKey());
        }
    }
}
