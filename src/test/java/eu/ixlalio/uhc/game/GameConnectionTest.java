/*
 * Plays one four-player game through disconnections and a death. It uses a 5-second reconnection
 * window, damage and PvP timers at 10 seconds, and kick on death. Bob comes back within the window
 * and keeps his place and items. Carol's window runs out, so she is marked dead and taken off the
 * whitelist. Dave is killed once PvP is on, then kicked and taken off the whitelist.
 */
package eu.ixlalio.uhc.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import eu.ixlalio.uhc.TestHost;
import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.players.UHCPlayer;
import eu.ixlalio.uhc.manager.players.UHCPlayerManager;
import eu.ixlalio.uhc.manager.settings.values.Values;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_8_R3.PlayerActions;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

/** Leaving a game: back within the allowed time with the time told, removed after it; a dead player is kicked as set. */
class GameConnectionTest {

    @Test
    void reconnectionTimeoutAndKickAfterDeath() throws Exception {
        List<CraftPlayer> ps = Games.setup("Alice", "Bob", "Carol", "Dave");
        CraftPlayer alice = ps.get(0);
        // With type 1 and time 5, a player may be away at most 5 seconds, as Carol's removal at 6
        // seconds shows.
        Games.set(Values.SERVER_DECONNEXION_TYPE, 1);
        Games.set(Values.SERVER_DECONNEXION_TIME, 5);
        Games.set(Values.TIMERS_DEGATS, 10);
        Games.set(Values.TIMERS_PVP, 10);
        Games.set(Values.RULES_KICK_DEATH, true);
        Games.launch();

        // Carol leaves for good, Bob comes back after 2 seconds where he was, with his inventory.
        Location left = ps.get(1).getLocation();
        ps.get(1).getInventory().setItem(5, new ItemStack(Material.DIAMOND));
        // Carol and Bob leave at the same moment, so their times away are counted from the same
        // point.
        PlayerActions.quit(ps.get(2));
        PlayerActions.quit(ps.get(1));
        assertTrue(Games.got(alice, MEnum.LEAVE_GAME_MESSAGE, "Bob"));
        Games.seconds(2);
        CraftPlayer bob = TestHost.join("Bob");
        UHCPlayer upBob = UHCPlayerManager.getPlayer(bob);
        // The reconnection message reports 2, the seconds Bob was away.
        assertTrue(Games.got(alice, MEnum.RECONNEXION_TIME_MESSAGE, "Bob", 2));
        assertTrue(upBob.isPlaying() && !upBob.isDeconnecting());
        assertEquals(left, bob.getLocation());
        assertEquals(Material.DIAMOND, bob.getInventory().getItem(5).getType());
        // The time away is reset to 0 once Bob is back in the game.
        assertEquals(0, upBob.getInfos().getDeconnexionTime());

        // This makes 6 seconds since Carol left, one more than the 5 allowed.
        Games.seconds(4);
        UHCPlayer carol = UHCPlayerManager.getPlayer(ps.get(2).getUniqueId());
        assertTrue(carol.isDead());
        assertFalse(Bukkit.getOfflinePlayer("Carol").isWhitelisted());
        // join returns null when the login is refused.
        assertNull(PlayerActions.join("Carol"), "removed players may not come back");
        assertFalse(UHCPlayerManager.getPlayer(bob).isDead());

        // Dave is killed: lobby in adventure mode, kicked 15 seconds later and taken off the whitelist.
        Games.seconds(5);
        CraftPlayer dave = ps.get(3);
        assertTrue(PlayerActions.attack(alice, dave, 100));
        Games.seconds(1);
        assertEquals(GameMode.ADVENTURE, dave.getGameMode());
        assertTrue(dave.isOnline());
        // Dave is checked 16 seconds after the hit, and the kick reason is matched on a French
        // fragment.
        Games.seconds(15);
        assertFalse(dave.isOnline());
        assertTrue(dave.getKickReason().contains("Merci d'avoir jou"));
        assertFalse(Bukkit.getOfflinePlayer("Dave").isWhitelisted());
    }
}
