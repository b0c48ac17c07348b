package eu.ixlalio.uhc.generation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import eu.ixlalio.uhc.TestHost;

import java.io.File;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.junit.jupiter.api.Test;

/**
 * Lobby reset on start: without config.yml, onLoad switches the level to the void preset and removes
 * the lobby world's folder, and setupHost builds the barrier platform and saves resetmap false, so the
 * next start keeps the world.
 */
class LobbyResetTest {

    @Test
    void firstStartResetsTheLobbyAndTheNextKeepsIt() throws Exception {
        File[] marker = new File[1];
        TestHost.start(dataFolder -> {
            // An old lobby world with a file in it, next to the plugins folder.
            marker[0] = new File(dataFolder.getParentFile().getParentFile(), "world/old.dat");
            TestHost.write(marker[0], "x");
        });

        assertFalse(marker[0].exists(), "the old lobby folder is removed");
        assertEquals("FLAT", TestHost.server.getProperties().getProperty("level-type"));
        assertEquals("3;minecraft:air;1;", TestHost.server.getProperties().getProperty("generator-settings"));
        World lobby = Bukkit.getWorlds().get(0);
        assertEquals(Material.AIR, lobby.getBlockAt(3, 64, 3).getType(), "the new lobby is void");
        assertEquals(Material.BARRIER, lobby.getBlockAt(0, 99, 0).getType());
        assertEquals(Material.BARRIER, lobby.getBlockAt(11, 101, 5).getType());
        assertEquals(Material.STAINED_GLASS_PANE, lobby.getBlockAt(-11, 103, 0).getType());
        assertEquals(new Location(lobby, 0, 102, 0), lobby.getSpawnLocation().getBlock().getLocation());

        // The platform saved resetmap false: the next start (onLoad again) keeps the lobby world.
        String config = new String(Files.readAllBytes(new File(TestHost.plugin.getDataFolder(), "config.yml").toPath()));
        assertTrue(config.contains("resetmap: false"), config);
        TestHost.write(marker[0], "x");
        TestHost.server.getProperties().setProperty("level-type", "DEFAULT");
        TestHost.plugin.onLoad();
        assertTrue(marker[0].exists(), "resetmap false keeps the lobby world");
        assertEquals("DEFAULT", TestHost.server.getProperties().getProperty("level-type"));
    }
}
