package eu.ixlalio.uhc.generation.custom.biomes;

import eu.ixlalio.uhc.manager.settings.values.Values;

import org.bukkit.Chunk;
import org.bukkit.Material;
import org.bukkit.block.Block;

/**
 * Keeps the map centre of the overworlds generated afterwards free of trees
 * (gen_populator.tree_middle) and of water (gen_populator.water_middle). BiomesManager runs the
 * clearing on each new chunk of the centre.
 */
public class BetterCenter {

    private static boolean noTrees;
    private static boolean noWater;

    /**
     * Reads both settings; BiomesManager.patchBiomes turns the clearing off again first.
     */
    public BetterCenter() {
        noTrees = Values.POLULATOR_TREE_MIDDLE.getBoolean();
        noWater = Values.POLULATOR_WATER_MIDDLE.getBoolean();
    }

    static void disable() {
        noTrees = false;
        noWater = false;
    }

    /**
     * Logs and leaves become air; water becomes grass where open to the sky and dirt below.
     */
    static void clearColumn(Chunk chunk, int x, int z) {
        if (!noTrees && !noWater) return;
        boolean open = true;
        for (int y = 255; y > 0; y--) {
            Block block = chunk.getBlock(x, y, z);
            Material type = block.getType();
            if (noTrees && (type == Material.LOG || type == Material.LOG_2 || type == Material.LEAVES || type == Material.LEAVES_2)) {
                block.setType(Material.AIR);
                continue;
            }
            if (noWater && (type == Material.WATER || type == Material.STATIONARY_WATER)) {
                block.setType(open ? Material.GRASS : Material.DIRT);
                open = false;
                continue;
            }
            if (type != Material.AIR) open = false;
        }
    }
}
