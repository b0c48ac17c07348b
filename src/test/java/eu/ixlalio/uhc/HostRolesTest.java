/*
 * Follows one scenario of role changes among Hugo and Olga, who join as operators, and Pat, who
 * joins after the whitelist is opened. Each role is checked on the UHCPlayer flags, on the game
 * mode and on the tab-list name. The steps must stay in this order: Olga has to be host before she
 * manages co-hosts and spectators, and Hugo, no longer host, then uses /joinspec and /bypass
 * himself.
 */
package eu.ixlalio.uhc;

import static eu.ixlalio.uhc.TestHost.say;
import static eu.ixlalio.uhc.TestHost.shown;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.players.UHCPlayer;
import eu.ixlalio.uhc.manager.players.UHCPlayerManager;
import eu.ixlalio.uhc.manager.settings.config.ConfigFile;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.junit.jupiter.api.Test;

/** Host roles: /sethost, /cohost, /spec, /joinspec and /leavespec, /bypass. */
class HostRolesTest {

    @Test
    void hostGivesAndTakesRoles() throws Exception {
        TestHost.start();
        CraftPlayer hugo = TestHost.joinOp("Hugo");
        CraftPlayer olga = TestHost.joinOp("Olga");
        say(hugo, "/openwl");
        CraftPlayer pat = TestHost.join("Pat");
        // These handles are fetched once and read again after later commands, so the test expects
        // the manager to keep one object per player.
        UHCPlayer uHugo = UHCPlayerManager.getPlayer(hugo);
        UHCPlayer uPat = UHCPlayerManager.getPlayer(pat);

        say(hugo, "/sethost Hugo");
        assertTrue(shown(pat, MEnum.SET_HOST_PLAYER, "Hugo"));
        assertTrue(uHugo.isHost() && !uHugo.isPlaying());
        // The host's tab name is the configured prefix followed by the name; once the role passes
        // to Olga, Hugo's tab name is his plain name again.
        assertEquals(ConfigFile.TEXT_PLAYER_HOST.getString() + "Hugo", hugo.getPlayerListName());
        say(hugo, "/sethost Olga");
        assertFalse(uHugo.isHost());
        assertTrue(UHCPlayerManager.getPlayer(olga).isHost());
        assertEquals("Hugo", hugo.getPlayerListName());

        say(olga, "/cohost add Pat");
        assertTrue(uPat.isCoHost() && !uPat.isPlaying());
        // A co-host is in spectator mode and not playing; removal puts Pat back into adventure.
        assertEquals(GameMode.SPECTATOR, pat.getGameMode());
        // A second add and a second remove reply with ALREADY_COHOST and NO_COHOST; they do not
        // toggle the role.
        assertTrue(say(olga, "/cohost add Pat").contains(MEnum.ALREADY_COHOST.getText(olga)));
        say(olga, "/cohost remove Pat");
        assertFalse(uPat.isCoHost());
        assertEquals(GameMode.ADVENTURE, pat.getGameMode());
        assertTrue(say(olga, "/cohost remove Pat").contains(MEnum.NO_COHOST.getText(olga)));

        say(olga, "/spec add Pat");
        assertTrue(uPat.isSpec() && !uPat.isPlaying());
        // The JOIN_SPEC text shown to Pat carries the name of the player who made him a spectator,
        // here Olga.
        assertTrue(shown(pat, MEnum.JOIN_SPEC, "Olga"));
        // Pat is not an operator, so /bypass is refused outright with NO_PERMISSION.
        assertTrue(say(pat, "/bypass").contains(MEnum.NO_PERMISSION.getText(pat)));
        say(olga, "/spec remove Pat");
        assertTrue(!uPat.isSpec() && uPat.isPlaying());
        // Leaving the spectators makes Pat a playing player again, standing at block height 102.
        assertEquals(102, pat.getLocation().getBlockY());

        // Hugo, no longer host, makes himself a spectator and back.
        assertTrue(say(pat, "/joinspec").contains(MEnum.NO_PERMISSION.getText(pat)));
        say(hugo, "/joinspec");
        assertTrue(UHCPlayerManager.getPlayer(hugo).isSpec());
        assertEquals(GameMode.SPECTATOR, hugo.getGameMode());
        // A spectator cannot bypass, so /leavespec has to come before the bypass steps below.
        assertTrue(say(hugo, "/bypass").contains(MEnum.BYPASS_CANT_USE_SPEC.getText(hugo)));
        say(hugo, "/leavespec");
        assertEquals(GameMode.ADVENTURE, hugo.getGameMode());

        // Bypass: creative with an empty inventory, then back with the join items.
        say(hugo, "/bypass");
        assertEquals(GameMode.CREATIVE, hugo.getGameMode());
        // Slot 8, which holds the door item, is empty while Hugo is in creative; the second
        // /bypass gives the door back.
        assertNull(hugo.getInventory().getItem(8));
        say(hugo, "/bypass");
        assertEquals(GameMode.ADVENTURE, hugo.getGameMode());
        assertEquals(Material.DARK_OAK_DOOR_ITEM, hugo.getInventory().getItem(8).getType());
    }
}
