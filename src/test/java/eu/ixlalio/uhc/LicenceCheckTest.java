package eu.ixlalio.uhc;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Server;
import org.bukkit.command.CommandException;
import org.bukkit.craftbukkit.v1_8_R3.PlayerActions;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.plugin.Plugin;
import org.junit.jupiter.api.Test;

/** Enabled as a host enables it, the plugin stops at the licence check: it ends disabled and none of it runs. */
class LicenceCheckTest {

    @Test
    void enablingStopsAtTheLicenceCheck() throws Exception {
        Server server = new Server(Files.createTempDirectory("uhc-licence").toFile());
        Bukkit.setServer(server);
        Plugin plugin = server.getPluginManager().loadPlugin(new File("target/classes"));
        plugin.onLoad();
        server.loadDefaultWorld();
        server.getPluginManager().enablePlugin(plugin);

        assertFalse(plugin.isEnabled());
        assertTrue(server.getConsoleLog().stream().anyMatch(line -> line.contains("licence refused")));
        // No listener of the plugin handles the join (the lobby would put the player in adventure
        // mode with its items) ...
        Bukkit.getOfflinePlayer("Visitor").setOp(true);
        CraftPlayer player = PlayerActions.join("Visitor");
        server.tick(20);
        assertNotEquals(GameMode.ADVENTURE, player.getGameMode());
        assertTrue(java.util.Arrays.stream(player.getInventory().getContents()).allMatch(item -> item == null));
        // ... and its commands are refused.
        CommandException refused = assertThrows(CommandException.class, () -> PlayerActions.chat(player, "/drain"));
        assertTrue(refused.getMessage().contains("plugin is disabled"));
    }
}
