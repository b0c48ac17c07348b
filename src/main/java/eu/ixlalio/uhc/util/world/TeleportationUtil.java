/*
 * Chooses and applies spawn and teleport locations. Random spots inside each world border are
 * drawn, rejected when near the border edge or near already chosen spots, and handed out
 * round-robin across worlds. Teammates are placed on a ring around their leader's spot. Two static
 * pieces of state persist between calls: the world cursor and the per-player custom locations,
 * which take precedence when present.
 */
package eu.ixlalio.uhc.util.world;

import eu.ixlalio.uhc.UHC;
import eu.ixlalio.uhc.manager.players.UHCPlayer;
import eu.ixlalio.uhc.manager.settings.values.Values;
import eu.ixlalio.uhc.manager.teams.UHCTeam;
import eu.ixlalio.uhc.manager.world.GameWorldManager;
import eu.ixlalio.uhc.util.world.monde.LobbyUtil;
import eu.ixlalio.utils.item.loot.Interval;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

public class TeleportationUtil {

    /**
     * Index of the world that generateSpawnPoints uses next; it carries over between calls until
     * setWorldNumber resets it.
     */
    private static int worldNumber = 0;
    /**
     * Per-player overrides: once any entry exists, generateSpawnPoints uses a player's entry
     * instead of drawing a random spot.
     */
    private static HashMap<UHCPlayer, Location> customLocations = new HashMap<>();

    public static void setWorldNumber(int value) {
        worldNumber = value;
    }

    public static void teleportAllToLobby() {
        for (final Player player : Bukkit.getOnlinePlayers()) {
            // Players already in the lobby world are left where they are.
            if (player.getWorld() == LobbyUtil.getLobbyWorld())
                continue;
            // Each teleport is deferred by 5 ticks on the scheduler rather than done immediately.
            new BukkitRunnable() {
                public void run() {
                    player.teleport(LobbyUtil.getLobbyLocation());
                }
            }.runTaskLater(UHC.getInstance(), 5);
        }
    }

    public interface TeleportRunnable {
        void run(UHCPlayer player);
    }

    public static void teleportPlayer(UHCPlayer player, Location loc, TeleportRunnable runnable) {
        // Offline players are skipped, and the callback runs only after an actual teleport.
        if (player.getPlayer() == null)
            return;
        player.getPlayer().teleport(loc);
        if (runnable != null)
            runnable.run(player);
    }

    public static void teleportListPlayer(List<UHCPlayer> list, Location center, int radius, TeleportRunnable runnable) {
        // One circle offset is generated per list entry, and each player takes the offset at their
        // own list position. Offline players are skipped but still keep their slot.
        Set<Vector> spreadSpawns = MathUtil.getCircle(5.0, list.size(), false, -1.0);

        for (UHCPlayer p : list) {
            if (p.getPlayer() == null)
                continue;
            Vector v = (Vector) spreadSpawns.toArray()[list.indexOf(p)];
            // Offsets are added to the centre's block coordinates, not its exact position.
            Location loc = new Location(center.getWorld(), center.getBlockX() + v.getX(), center.getBlockY() + v.getY(), center.getBlockZ() + v.getZ());
            teleportPlayer(p, loc, runnable);
        }
    }

    /**
     * Appends new locations to the given list. Each one is checked against everything already in
     * the list, including earlier ones from this loop. At least one location is always added.
     */
    public static void findLocations(World world, List<Location> locations, int numberLocations) {
        if (numberLocations < 1)
            numberLocations = 1;
        for (int i = 0; i < numberLocations; i++)
            locations.add(createSpawnLocation(world, locations));
    }

    /**
     * Consumes the iterator, assigning each player a location in the map. The number limit is
     * checked only before each player, and teammates count toward it, so a team can push the total
     * past it.
     */
    public static void generateSpawnPoints(List<World> worlds, Iterator<UHCPlayer> players, HashMap<UHCPlayer, Location> map, int number) {
        int i = 0;
        boolean isTeleportableTeam = UHC.getTeamManager().isTeleportableTeam();
        while (players.hasNext() && i < number) {
            UHCPlayer player = players.next();
            // Players already placed, e.g. as a teammate of an earlier player, are dropped from
            // the iterator without advancing the world cursor.
            if (map.containsKey(player)) {
                players.remove();
                continue;
            }
            // Round-robin world choice: with 3 worlds, successive players get worlds 0, 1, 2, 0.
            World world = worlds.get(worldNumber);
            worldNumber++;
            if (worldNumber >= worlds.size())
                worldNumber = 0;
            // A random spot is drawn apart from every location assigned so far; isTooClose only
            // compares spots within the same world.
            Location location = haveCustomLocations() && getCustomLocations().containsKey(player) ? getCustomLocations().get(player) : createSpawnLocation(world, new ArrayList<>(map.values()));
            if (UHC.getTeam(player) != null && isTeleportableTeam) {
                UHCTeam team = UHC.getTeam(player);
                // The ring has one point for each alive teammate other than this player, and is
                // centred on the player's location in that location's world.
                List<Location> teamLocations = createAroundSpawnLocation(world, location, team.getAlivePlayers().size() - 1);
                for (UHCPlayer teamPlayer : team.getAlivePlayers()) {
                    // The player themself is skipped, and teammates beyond the available ring
                    // points get no entry here.
                    if (teamPlayer == player || teamLocations.isEmpty())
                        continue;
                    map.put(teamPlayer, teamLocations.remove(0));
                    i++;
                }
            }
            // The leader is recorded after the teammates, then removed from the iterator and
            // counted.
            map.put(player, location);
            players.remove();
            i++;
        }
    }

    public static Location createSpawnLocation(World world, List<Location> locations) {
        Location spawnLocation = null;
        int attempt = 0;
        // Draws at most 51 random spots and stops at the first non-null one that is not too close.
        // After the last attempt the final draw is returned even if it is too close; only a null
        // result falls back to the highest block at 0,0.
        while (attempt <= 50 && (spawnLocation == null || isTooClose(locations, spawnLocation))) {
            spawnLocation = getRandomLocation(world);
            attempt++;
        }

        if (spawnLocation == null)
            return world.getHighestBlockAt(0, 0).getLocation();
        return spawnLocation;
    }

    public static Location createGameSpawnLocation(World world) {
        // An empty list means only the border margin is checked.
        return createSpawnLocation(world, new ArrayList<>());
    }

    public static Location createGameSpawnLocation() {
        // The world is picked uniformly from the teleportation worlds; an empty list would make
        // nextInt throw.
        return createGameSpawnLocation(GameWorldManager.getTeleportationBukkitWorlds().get(new Random().nextInt(GameWorldManager.getTeleportationBukkitWorlds().size())));
    }

    public static List<Location> createAroundSpawnLocation(World world, Location center, int numbers) {
        ArrayList<Location> spawnLocations = new ArrayList<>();
        Set<Vector> spreadSpawns = MathUtil.getCircle(5.0, numbers, false, -1.0);
        for (Vector v : spreadSpawns)
            spawnLocations.add(new Location(center.getWorld(), center.getBlockX() + v.getX(), center.getBlockY() + v.getY(), center.getBlockZ() + v.getZ()));
        // An empty ring is only logged, and the caller gets an empty list.
        if (spawnLocations.isEmpty())
            System.out.println("(SupUHC) TeleportationUtil.createAroundSpawnLocation(" + world.getName() + ", " + center.toString() + ", " + numbers + ") : spawnLocations is empty !");
        return spawnLocations;
    }

    public static boolean isTooClose(List<Location> list, Location loc) {
        // Takes half the border width, e.g. 500 for a 1000-block border, so a spot with x or z more
        // than 480 from the configured centre is rejected.
        int size = (int) (loc.getWorld().getWorldBorder().getSize() / 2);
        if ((size - Math.abs(loc.getBlockX() - Values.BORDER_CENTER_X.getInteger()) < 20) || (size - Math.abs(loc.getBlockZ() - Values.BORDER_CENTER_Z.getInteger()) < 20))
            return true;
        // A spot is also rejected when any listed location in the same world is under 40 blocks
        // away.
        return list.stream().anyMatch(l -> l.getWorld() == loc.getWorld() && l.distance(loc) < 40);
    }

    public static Location getRandomLocation(World w) {
        List<Material> mat = Arrays.asList(Material.LAVA, Material.AIR, Material.STATIONARY_LAVA, Material.FIRE);
        // 10% of the border width is shaved off before halving: a 1000-block border gives (1000 -
        // 100) / 2 = 450, so x and z fall within 450 of the configured centre.
        int size = (int) ((w.getWorldBorder().getSize() - (w.getWorldBorder().getSize() * 0.10)) / 2);

        int centerX = Values.BORDER_CENTER_X.getInteger();
        int centerZ = Values.BORDER_CENTER_Z.getInteger();

        int x = new Interval(-size + centerX, size + centerX).getAsRandomInt();
        int z = new Interval(-size + centerZ, size + centerZ).getAsRandomInt();

        Location loc = new Location(w, x, 0, z);

        // The spot is moved to the highest block in that column.
        loc = loc.getWorld().getHighestBlockAt(loc).getLocation();

        if (loc == null)
            return null;
        // Spots above lava, air or fire are rejected with null, which makes createSpawnLocation
        // draw again.
        if (mat.contains(loc.getBlock().getRelative(BlockFace.DOWN).getType()))
            return null;
        // Players are placed 40 blocks above the surface.
        return loc.add(0, 40, 0);
    }

    public static boolean haveCustomLocations() {
        return !customLocations.isEmpty();
    }

    public static void addCustomLocations(UHCPlayer player, Location loc) {
        customLocations.put(player, loc);
    }

    public static HashMap<UHCPlayer, Location> getCustomLocations() {
        return customLocations;
    }

}
