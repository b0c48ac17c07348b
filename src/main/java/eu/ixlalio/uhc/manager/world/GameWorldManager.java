/*
 * Static registry of every GameWorld. The list is filled by GameWorld's constructor and queried by
 * name, by Bukkit world, or by flag. initGameWorlds must run first, because it creates the list
 * and then runs lobby and arena setup that register worlds into it. Calling it again replaces the
 * list and drops earlier entries.
 */
package eu.ixlalio.uhc.manager.world;

import eu.ixlalio.uhc.util.world.WorldUtil;
import eu.ixlalio.uhc.util.world.monde.ArenaUtil;
import eu.ixlalio.uhc.util.world.monde.LobbyUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.bukkit.World;

public class GameWorldManager {

    private static List<GameWorld> gameWorlds;

    public static void initGameWorlds() {
        gameWorlds = new ArrayList<>();
        LobbyUtil.initLobby();
        ArenaUtil.generateWorlds();
    }

    public static void resetGameWorlds() {
        gameWorlds.forEach(gameWorld -> {
            // Each world's player data and border are cleared, then numbered folders are folded
            // back to the bare name.
            gameWorld.removePlayerData();
            gameWorld.resetNameFile();
        });
    }

    public static GameWorld createGameWorld(String name, String displayName, GameEnvironment environment) {
        // Names are unique here: an existing entry is returned unchanged, and the new display name
        // and environment are ignored.
        if(existsGameWorld(name)) {
            return getGameWorld(name);
        }

        return new GameWorld(name, displayName, environment);
    }

    public static GameWorld createCustomGameWorld(String name, String displayName, GameEnvironment environment) {
        GameWorld gameWorld = createGameWorld(name, displayName, environment);
        // The flag is set after lookup, so an already registered world with this name also becomes
        // custom.
        gameWorld.setCustomWorld(true);
        return gameWorld;
    }

    public static void changeTimerPvP(boolean value) {
        for(GameWorld gameWorld : getTimerPvPWorld()) {
            // Worlds not loaded yet have no Bukkit world to change and are skipped.
            if (gameWorld.getWorld() == null) {
                continue;
            }

            WorldUtil.changePVP(gameWorld.getWorld(), value);
        }
    }

    public static List<GameWorld> getGameWorlds() {
        return gameWorlds;
    }

    public static List<GameWorld> getTeleportationWorlds() {
        return gameWorlds.stream().filter(gameWorld -> gameWorld.isGameWorld()).collect(Collectors.toList());
    }

    public static List<World> getTeleportationBukkitWorlds() {
        return gameWorlds.stream().filter(gameWorld -> gameWorld.isGameWorld() && gameWorld.getWorld() != null).map(gameWorld -> gameWorld.getWorld()).collect(Collectors.toList());
    }

    public static List<GameWorld> getTimerPvPWorld() {
        return gameWorlds.stream().filter(gameWorld -> gameWorld.isTimerPvP()).collect(Collectors.toList());
    }

    public static boolean existsGameWorld(String name) {
        return gameWorlds.stream().anyMatch(gameWorld -> Objects.equals(gameWorld.getName(), name));
    }

    public static GameWorld getGameWorld(String name) {
        return gameWorlds.stream().filter(gameWorld -> Objects.equals(gameWorld.getName(), name)).findFirst().orElse(null);
    }

    public static GameWorld getGameWorld(World world) {
        // Matches on the Bukkit world's name rather than identity, and the argument must be
        // non-null.
        return gameWorlds.stream().filter(gameWorld -> gameWorld.getWorld() != null && gameWorld.getWorld().getName().equals((world.getName()))).findFirst().orElse(null);
    }

    public static GameWorld getLinkedWorld(GameWorld world) {
        // Reverse lookup by identity: finds the parent whose nether or end slot holds this
        // instance, or returns null for a top-level world.
        return gameWorlds.stream().filter(gameWorld -> gameWorld.getNether() == world || gameWorld.getEnd() == world).findFirst().orElse(null);
    }

}
