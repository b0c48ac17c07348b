package eu.ixlalio.uhc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.players.UHCPlayerManager;

import java.io.File;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_8_R3.PlayerActions;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.scoreboard.DisplaySlot;
import org.junit.jupiter.api.Test;

/** Players join the lobby in adventure with the join items, the sidebar and the tab, and leave it. */
class LobbyJoinTest {

    @Test
    void firstStartBuildsLobbyAndPlayersJoinAndQuit() throws Exception {
        // The tab is off by default; the server's config.yml turns it on.
        TestHost.start(data -> TestHost.write(new File(data, "config.yml"), "config:\n  tab:\n    enable: true\n"));
        World lobby = TestHost.server.getWorlds().get(0);
        CraftPlayer host = TestHost.joinOp("Hosty");
        TestHost.say(host, "/openwl");
        CraftPlayer player = TestHost.join("Walker");
        TestHost.server.tick(10);

        assertEquals(GameMode.ADVENTURE, player.getGameMode());
        assertEquals(lobby, player.getLocation().getWorld());
        assertEquals(102, player.getLocation().getBlockY());
        assertTrue(UHCPlayerManager.getPlayer(player).isPlaying());
        // Profile head and hub item for everyone; the config item only for those allowed.
        assertEquals(Material.EMERALD, player.getInventory().getItem(6).getType());
        assertEquals(Material.DARK_OAK_DOOR_ITEM, player.getInventory().getItem(8).getType());
        assertNull(player.getInventory().getItem(4));
        assertEquals(Material.NETHER_STAR, host.getInventory().getItem(4).getType());
        // JOIN_MESSAGE to everyone online.
        String joined = MEnum.JOIN_MESSAGE.getText(host, "Walker");
        assertTrue(host.getMessages().contains(joined), host.getMessages().toString());
        // Sidebar and tab are set.
        assertNotNull(player.getScoreboard().getObjective(DisplaySlot.SIDEBAR));
        assertTrue(player.getListHeader().contains("SupUHC"), player.getListHeader());

        PlayerActions.quit(player);
        TestHost.server.tick();
        assertTrue(host.getMessages().contains(MEnum.LEAVE_MESSAGE.getText(host, "Walker")));
        assertFalse(UHCPlayerManager.getPlayer(player.getUniqueId()).isPlaying());
    }
}
