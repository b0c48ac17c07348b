/*
 * Wraps the server's first world as the lobby and can rebuild it as a walled void platform. A
 * reset begins in resetLobby, which switches the level type to a flat air world, deletes the lobby
 * folder and sets a flag. That flag makes the later initLobby call build the platform with
 * setupLobby, which saves the spawn point to the config and sets the reset option to false.
 */
package eu.ixlalio.uhc.util.world.monde;

import eu.ixlalio.uhc.manager.settings.config.ConfigFile;
import eu.ixlalio.uhc.manager.world.GameEnvironment;
import eu.ixlalio.uhc.manager.world.GameWorld;
import eu.ixlalio.uhc.util.server.enums.ServerProperty;
import eu.ixlalio.uhc.util.world.WorldUtil;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.stream.Stream;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class LobbyUtil {
	
	private static GameWorld lobby = null;
	private static boolean doLobbyReset = false;
	
	public static void initLobby() {
		
		lobby = new GameWorld(getLobbyName(), "Lobby", GameEnvironment.VOID);
		lobby.setBorderGame(false);
		// The first world Bukkit loaded is taken as the lobby, and it gets no game border.
		lobby.setWorld(Bukkit.getWorlds().get(0));
		
		// Only resetLobby sets this flag, so the platform is built only in a run that asked for a
		// reset.
		if (!doLobbyReset) return;
		
		setupLobby();
	}
	
	public static void setupLobby() {
		
		World world = Bukkit.getWorlds().get(0);
		// Builds a 21 by 21 barrier floor at y 99, from -10 to 10 on both axes.
		for (int x = -10; x <= 10; x++) {
			for (int z = -10; z <= 10; z++) {
				world.getBlockAt(x, 99, z).setType(Material.BARRIER);
			}
		}
		
		// Walls sit one block outside the floor at ±11 and are four blocks high (y 99 to 102),
		// with a ring of glass panes on top at y 103.
		for (int i = -11; i <= 11; i++) {
			for (int h = 0; h <= 3; h++) {
				world.getBlockAt(11, 99 + h, i).setType(Material.BARRIER);
				world.getBlockAt(-11, 99 + h, i).setType(Material.BARRIER);
				world.getBlockAt(i, 99 + h, 11).setType(Material.BARRIER);
				world.getBlockAt(i, 99 + h, -11).setType(Material.BARRIER);
			}
			
			world.getBlockAt(11, 103, i).setType(Material.STAINED_GLASS_PANE);
			world.getBlockAt(-11, 103, i).setType(Material.STAINED_GLASS_PANE);
			world.getBlockAt(i, 103, 11).setType(Material.STAINED_GLASS_PANE);
			world.getBlockAt(i, 103, -11).setType(Material.STAINED_GLASS_PANE);
		}
		
		world.setSpawnFlags(false, false);
		world.setSpawnLocation(0, 102, 0);
		
		// Removes every non-player entity left in the world.
		for (Entity entity : world.getEntities()) if (!(entity instanceof Player)) entity.remove();
		
		ConfigFile.LOBBY_LOCATION.setValue(new Location(getLobbyWorld(), 0, 102, 0));
		ConfigFile.LOBBY_RESET.setValue(false);
	}
	
	public static void resetLobby(Plugin plugin) {
	
		if (!canResetLobby(plugin)) return;
		
		doLobbyReset = true;
		ServerProperty.LEVEL_TYPE.setServerProperty("FLAT");
		ServerProperty.LEVEL_SETTINGS.setServerProperty("3;minecraft:air;1;");
		WorldUtil.deleteFile(new File(Bukkit.getWorldContainer(), getLobbyName()));
	}
	
	public static boolean canResetLobby(Plugin plugin) {

		// A missing config counts as allowing the reset.
		if (Files.notExists(Paths.get(plugin.getDataFolder() + File.separator + "config.yml"))) return true;
		// Two streams are opened because a stream can be consumed only once and two separate
		// checks are made.
		try (Stream<String> allLines = Files.lines(Paths.get(plugin.getDataFolder() + File.separator + "config.yml"));
				Stream<String> anyLines = Files.lines(Paths.get(plugin.getDataFolder() + File.separator + "config.yml"))) {
			// True when no line mentions resetmap at all, or when some line holds "resetmap:
			// true"; a read failure gives false.
			return allLines.allMatch(s -> !s.contains("resetmap")) || anyLines.anyMatch(s -> s.contains("resetmap: true"));
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}
	
	public static String getLobbyName() {
		
		return ServerProperty.LEVEL_NAME.getStringProperty("world");
	}

	public static GameWorld getLobbyGame() {
		return lobby;
	}
	
	public static World getLobbyWorld() {
		return lobby.getWorld();
	}

	public static Location getLobbyLocation() {
		return ConfigFile.LOBBY_LOCATION.getLocation();
	}

}
