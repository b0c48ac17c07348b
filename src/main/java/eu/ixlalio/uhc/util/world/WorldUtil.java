/*
 * Helpers for game worlds: listing the loaded ones, loading or deleting world folders, mapping
 * environments to setting categories, and deciding day or night from the game timer's configured
 * cycle. It also answers block and location questions such as nearby blocks, surface checks and
 * liquids.
 */
package eu.ixlalio.uhc.util.world;

import eu.ixlalio.uhc.manager.settings.values.ValueCategorie;
import eu.ixlalio.uhc.manager.settings.values.Values;
import eu.ixlalio.uhc.manager.world.GameWorld;
import eu.ixlalio.uhc.manager.world.GameWorldManager;
import eu.ixlalio.uhc.tasks.runnable.GameTimer;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.World.Environment;
import org.bukkit.WorldCreator;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;

public class WorldUtil {

    public static List<World> getWorlds() {
        ArrayList<World> worlds = new ArrayList<>();
        for (GameWorld gameWorld : GameWorldManager.getGameWorlds()) {
            // Game worlds whose Bukkit world is not loaded are left out.
            if (gameWorld.getWorld() == null)
                continue;
            worlds.add(gameWorld.getWorld());
        }
        return worlds;
    }

    public static boolean existsWorldFile(String worldName) {
        // Only checks for an entry of that name in the server's world container.
        File file = new File(Bukkit.getServer().getWorldContainer(), worldName);
        return file.exists();
    }

    public static World loadWorldFile(String worldName) {
        if (!existsWorldFile(worldName))
            return null;
        WorldCreator wc = new WorldCreator(worldName);
        // The environment is guessed from substrings and "end" is checked last, so "nether_end" or
        // even "legend" loads as THE_END. Any other name keeps the default.
        if (worldName.contains("nether"))
            wc.environment(Environment.NETHER);
        if (worldName.contains("end"))
            wc.environment(Environment.THE_END);
        World world = wc.createWorld();
        // Autosave is turned off, and the spawn is set to 0,150,0 on every load.
        world.setAutoSave(false);
        world.setSpawnLocation(0, 150, 0);
        return world;
    }

    public static World loadWorldFile(String worldName, World.Environment environment) {
        if (!existsWorldFile(worldName))
            return null;
        WorldCreator wc = new WorldCreator(worldName);
        wc.environment(environment);
        World world = wc.createWorld();
        world.setAutoSave(false);
        world.setSpawnLocation(0, 150, 0);
        return world;
    }

    /**
     * Deletes the folder recursively; an IOException is only printed and the method still returns
     * true.
     */
    public static boolean deleteFile(File path) {
        try {
            FileUtils.deleteDirectory(path);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return true;
    }

    public static boolean containsWorld(String name) {
        return Bukkit.getWorld(name) != null;
    }

    public static ValueCategorie getValueCategorie(World world) {
        Environment env = getEnv(world);
        // Any environment other than NORMAL or NETHER maps to END.
        return env == Environment.NORMAL ? ValueCategorie.OVERWORLD : env == Environment.NETHER ? ValueCategorie.NETHER : ValueCategorie.END;
    }

    public static Environment getEnv(World world) {
        return world.getEnvironment();
    }

    public static Environment getEnv(Location loc) {
        return getEnv(loc.getWorld());
    }

    public static Environment getEnv(Player p) {
        return getEnv(p.getWorld());
    }

    public static boolean isDay() {
        // Example: a cycle of 1200 with 50% day gives timeDay 600; at time 1500 the cycle position
        // is 300, which is below 600, so it is day.
        int dureeCycle = Values.TIMERS_DUREE_CYCLE.getInteger(), repartitionCycle = Values.TIMERS_REPARTITION_CYCLE.getInteger(),
                timeInThisEpisode = GameTimer.getTime() % dureeCycle, timeDay = (dureeCycle * repartitionCycle / 100);
        return timeInThisEpisode < timeDay;
    }

    public static boolean isNight() {
        int dureeCycle = Values.TIMERS_DUREE_CYCLE.getInteger(), repartitionCycle = Values.TIMERS_REPARTITION_CYCLE.getInteger(),
                timeInThisEpisode = GameTimer.getTime() % dureeCycle, timeDay = (dureeCycle * repartitionCycle / 100);
        // Exact complement of isDay for the same settings and time.
        return timeInThisEpisode >= timeDay;
    }

    public static int getWorldsNumber() {
        return Bukkit.getWorlds().size();
    }

    public static int getWorldsLigne() {
        // Integer division then one extra row: 10 worlds give 10 / 9 = 1, plus 1, so 2 rows.
        return (int) Math.ceil(getWorldsNumber() / 9) + 1;
    }

    public static void changePVP(World world, boolean value) {
        world.setPVP(value);
    }

    /**
     * Returns a cube of side 2r+1 around the location, including its own block; r = 2 gives 125
     * blocks. Heights are not clamped to the world.
     */
    public static List<Block> getNearbyBlocks(Location location, int radius) {
        ArrayList<Block> blocks = new ArrayList<Block>();
        for (int x = location.getBlockX() - radius; x <= location.getBlockX()
                + radius; x++) {
            for (int y = location.getBlockY() - radius; y <= location
                    .getBlockY() + radius; y++) {
                for (int z = location.getBlockZ() - radius; z <= location
                        .getBlockZ() + radius; z++) {
                    blocks.add(location.getWorld().getBlockAt(x, y, z));
                }
            }
        }
        return blocks;
    }

    public static boolean isSurface(Location loc) {
        // A location counts as surface when it lies strictly between 0 and the world's max height
        // and its block receives any sky light.
        return (loc.getY() > 0.0) && (loc.getY() < loc.getWorld().getMaxHeight()) && (loc.getBlock().getLightFromSky() > 0);
    }

    public static Location getCenter(Location loc) {
        // Uses the world origin rather than the border centre, and keeps the original Y.
        return new Location(loc.getWorld(), 0, loc.getY(), 0);
    }

    public static boolean isInWater(Location loc) {
        // Both flowing and stationary water count.
        return (loc.getBlock() != null) && (loc.getBlock().getType() != null) && ((loc.getBlock().getType() == Material.STATIONARY_WATER)
                || (loc.getBlock().getType() == Material.WATER));
    }

    public static boolean isInLava(Location loc) {
        return (loc.getBlock() != null) && (loc.getBlock().getType() != null) && ((loc.getBlock().getType() == Material.STATIONARY_LAVA)
                || (loc.getBlock().getType() == Material.LAVA));
    }

}
