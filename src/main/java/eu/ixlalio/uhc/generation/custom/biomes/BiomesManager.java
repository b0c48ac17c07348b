package eu.ixlalio.uhc.generation.custom.biomes;

import eu.ixlalio.listeners.EventManager;
import eu.ixlalio.uhc.UHC;
import eu.ixlalio.uhc.manager.settings.values.Values;

import java.util.HashSet;
import java.util.Random;
import java.util.Set;

import org.bukkit.Chunk;
import org.bukkit.World;
import org.bukkit.block.Biome;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.world.WorldInitEvent;
import org.bukkit.generator.BlockPopulator;

/**
 * Applies the enable_biomes.* and default_biomes.* settings to the overworlds generated
 * afterwards: columns of a disabled biome get an enabled one, and the map centre gets the chosen
 * centre biome. BetterCenter's tree and water clearing runs in the same pass.
 */
public class BiomesManager {

    /**
     * Half the side of the square around the border centre that counts as the map centre.
     */
    static final int CENTER_RADIUS = 150;

    /**
     * The settings' biome groups, with the 1.8 biome names each covers. main is the biome given
     * when the group is the centre biome or the replacement (null for groups that cannot be).
     */
    private static final Group[] GROUPS = {
            new Group(Values.ENABLE_PLAINS, Values.DEFAULT_PLAINS, Biome.PLAINS, "PLAINS", "SUNFLOWER_PLAINS"),
            new Group(Values.ENABLE_OCEANS, null, null, "OCEAN", "DEEP_OCEAN", "FROZEN_OCEAN"),
            new Group(Values.ENABLE_MESA, Values.DEFAULT_MESA, Biome.MESA, "MESA", "MESA_BRYCE", "MESA_PLATEAU",
                    "MESA_PLATEAU_FOREST", "MESA_PLATEAU_MOUNTAINS", "MESA_PLATEAU_FOREST_MOUNTAINS"),
            new Group(Values.ENABLE_DESERT, Values.DEFAULT_DESERT, Biome.DESERT, "DESERT", "DESERT_HILLS", "DESERT_MOUNTAINS"),
            new Group(Values.ENABLE_SWAMPLAND, Values.DEFAULT_SWAMPLAND, Biome.SWAMPLAND, "SWAMPLAND", "SWAMPLAND_MOUNTAINS"),
            new Group(Values.ENABLE_BEACH, null, null, "BEACH", "STONE_BEACH", "COLD_BEACH"),
            new Group(Values.ENABLE_TAIGA, Values.DEFAULT_TAIGA, Biome.TAIGA, "TAIGA", "TAIGA_HILLS", "TAIGA_MOUNTAINS"),
            new Group(Values.ENABLE_MEGA_TAIGA, Values.DEFAULT_MEGA_TAIGA, Biome.MEGA_TAIGA, "MEGA_TAIGA", "MEGA_TAIGA_HILLS",
                    "MEGA_SPRUCE_TAIGA", "MEGA_SPRUCE_TAIGA_HILLS"),
            new Group(Values.ENABLE_JUNGLE, Values.DEFAULT_JUNGLE, Biome.JUNGLE, "JUNGLE", "JUNGLE_HILLS", "JUNGLE_EDGE",
                    "JUNGLE_MOUNTAINS", "JUNGLE_EDGE_MOUNTAINS"),
            new Group(Values.ENABLE_SIMPLE_MOUNTAINS, Values.DEFAULT_MOUNTAINS, Biome.EXTREME_HILLS, "EXTREME_HILLS"),
            new Group(Values.ENABLE_BIRCH_FOREST, Values.DEFAULT_BIRCH_FOREST, Biome.BIRCH_FOREST, "BIRCH_FOREST",
                    "BIRCH_FOREST_HILLS", "BIRCH_FOREST_MOUNTAINS", "BIRCH_FOREST_HILLS_MOUNTAINS"),
            new Group(Values.ENABLE_FOREST, Values.DEFAULT_FOREST, Biome.FOREST, "FOREST", "FOREST_HILLS", "FLOWER_FOREST"),
            new Group(Values.ENABLE_DARK_FOREST, Values.DEFAULT_DARK_FOREST, Biome.ROOFED_FOREST, "ROOFED_FOREST",
                    "ROOFED_FOREST_MOUNTAINS"),
            new Group(Values.ENABLE_SAVANNA, Values.DEFAULT_SAVANNA, Biome.SAVANNA, "SAVANNA", "SAVANNA_PLATEAU",
                    "SAVANNA_MOUNTAINS", "SAVANNA_PLATEAU_MOUNTAINS"),
            new Group(Values.ENABLE_RIVER, null, null, "RIVER", "FROZEN_RIVER"),
            new Group(Values.ENABLE_MUSHROOM, Values.DEFAULT_MUSHROOM, Biome.MUSHROOM_ISLAND, "MUSHROOM_ISLAND", "MUSHROOM_SHORE"),
            new Group(Values.ENABLE_OTHERS_MOUNTAINS, null, null, "EXTREME_HILLS_PLUS", "EXTREME_HILLS_MOUNTAINS",
                    "EXTREME_HILLS_PLUS_MOUNTAINS", "SMALL_MOUNTAINS"),
            new Group(Values.ENABLE_COLD_BIOMES, null, null, "ICE_PLAINS", "ICE_MOUNTAINS", "ICE_PLAINS_SPIKES", "COLD_TAIGA",
                    "COLD_TAIGA_HILLS", "COLD_TAIGA_MOUNTAINS")
    };

    private static final Set<String> disabled = new HashSet<>();
    private static Biome replacement;
    private static Biome centerBiome;
    private static int centerX, centerZ;
    private static Listener worldListener;

    /**
     * Reads the biome settings for the worlds generated from now on. The tree and water clearing
     * is turned off until BetterCenter is built again.
     *
     * @throws ReflectiveOperationException never here: the settings go through the world
     *         generation hooks of the host, not through its internal biome table.
     */
    public static void patchBiomes() throws ReflectiveOperationException {
        disabled.clear();
        replacement = null;
        centerBiome = null;
        for (Group group : GROUPS) {
            if (!group.enable.getBoolean()) {
                for (String name : group.names) disabled.add(name);
            } else if (replacement == null && group.main != null) {
                // Plains come first, so they replace disabled biomes whenever they are enabled.
                replacement = group.main;
            }
            // DEFAULT_NONE has no group, so it leaves the centre as generated.
            if (group.center != null && group.center.getBoolean()) centerBiome = group.main;
        }
        centerX = Values.BORDER_CENTER_X.getInteger();
        centerZ = Values.BORDER_CENTER_Z.getInteger();
        BetterCenter.disable();

        if (worldListener == null) {
            worldListener = new Listener() {
                @EventHandler
                public void onWorldInit(WorldInitEvent e) {
                    if (e.getWorld().getEnvironment() == World.Environment.NORMAL) {
                        e.getWorld().getPopulators().add(new BiomePopulator());
                    }
                }
            };
            EventManager.registerEvent(worldListener, UHC.getInstance());
        }
    }

    static boolean isCenter(int x, int z, int radius) {
        return Math.abs(x - centerX) <= radius && Math.abs(z - centerZ) <= radius;
    }

    private static class BiomePopulator extends BlockPopulator {

        @Override
        public void populate(World world, Random random, Chunk chunk) {
            for (int x = 0; x < 16; x++) {
                for (int z = 0; z < 16; z++) {
                    int worldX = (chunk.getX() << 4) + x, worldZ = (chunk.getZ() << 4) + z;
                    Biome biome = world.getBiome(worldX, worldZ);
                    Biome target = null;
                    if (centerBiome != null && isCenter(worldX, worldZ, CENTER_RADIUS)) target = centerBiome;
                    else if (replacement != null && biome != null && disabled.contains(biome.name())) target = replacement;
                    if (target != null && target != biome) world.setBiome(worldX, worldZ, target);

                    if (isCenter(worldX, worldZ, CENTER_RADIUS)) BetterCenter.clearColumn(chunk, x, z);
                }
            }
        }
    }

    private static class Group {

        private final Values enable;
        private final Values center;
        private final Biome main;
        private final String[] names;

        private Group(Values enable, Values center, Biome main, String... names) {
            this.enable = enable;
            this.center = center;
            this.main = main;
            this.names = names;
        }
    }
}
