/*
 * Rules are collected with addRule and run in that order for each chunk, all drawing on the random
 * the world passes in. For each rule, populate picks a column and height for every vein, and
 * placeVein carves the blobs. Since only stone is replaced, a later rule never overwrites ore an
 * earlier rule placed.
 */
package eu.ixlalio.uhc.generation.custom.ores;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.bukkit.Chunk;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.generator.BlockPopulator;

/**
 * Adds extra ore veins to each new chunk, on top of the world's own ores. Veins replace stone
 * only and stay inside the chunk.
 */
public class OrePopulator extends BlockPopulator {

    private final List<Rule> rules = new ArrayList<>();

    public void addRule(Rule rule) {
        rules.add(rule);
    }

    @Override
    public void populate(World world, Random random, Chunk chunk) {
        for (Rule rule : rules) {
            for (int i = 0; i < rule.amount; i++) {
                int x = random.nextInt(16);
                // Heights run from minY up to maxY minus one: minY 5 and maxY 16 give 5 to 15.
                // When maxY is not above minY, the bound stays 1 and y is always minY.
                int y = rule.minY + random.nextInt(Math.max(1, rule.maxY - rule.minY));
                int z = random.nextInt(16);
                placeVein(chunk, random, rule.ore, x, y, z, rule.veinSize);
            }
        }
    }

    /**
     * The 1.8 vein shape (WorldGenMinable): blobs strung along a short random line, up to size
     * blocks in all.
     */
    private void placeVein(Chunk chunk, Random random, Material ore, int x, int y, int z, int size) {
        float angle = random.nextFloat() * (float) Math.PI;
        // The line's ends lie size/8 blocks either side of the start, so size 8 spans 2 blocks.
        double x1 = x + Math.sin(angle) * size / 8.0, x2 = x - Math.sin(angle) * size / 8.0;
        double z1 = z + Math.cos(angle) * size / 8.0, z2 = z - Math.cos(angle) * size / 8.0;
        // Each end moves down by 0 to 2 blocks.
        double y1 = y + random.nextInt(3) - 2, y2 = y + random.nextInt(3) - 2;

        for (int i = 0; i < size; i++) {
            float progress = (float) i / (float) size;
            double cx = x1 + (x2 - x1) * progress;
            double cy = y1 + (y2 - y1) * progress;
            double cz = z1 + (z2 - z1) * progress;
            // With size 8, a blob at either end has a radius of 0.5 to 0.75, and one at the middle
            // a radius of 0.5 to 1.0.
            double radius = ((Math.sin(Math.PI * progress) + 1.0) * random.nextDouble() * size / 16.0 + 1.0) / 2.0;

            for (int bx = (int) Math.floor(cx - radius); bx <= (int) Math.floor(cx + radius); bx++) {
                for (int by = (int) Math.floor(cy - radius); by <= (int) Math.floor(cy + radius); by++) {
                    for (int bz = (int) Math.floor(cz - radius); bz <= (int) Math.floor(cz + radius); bz++) {
                        // Cells outside the chunk are skipped, so a vein near an edge is cut off.
                        if (bx < 0 || bx > 15 || bz < 0 || bz > 15 || by < 1 || by > 255) continue;
                        double dx = (bx + 0.5 - cx) / radius, dy = (by + 0.5 - cy) / radius, dz = (bz + 0.5 - cz) / radius;
                        if (dx * dx + dy * dy + dz * dz >= 1.0) continue;
                        Block block = chunk.getBlock(bx, by, bz);
                        if (block.getType() == Material.STONE) block.setType(ore);
                    }
                }
            }
        }
    }

    /**
     * amount veins of veinSize blocks per chunk, between minY and maxY.
     */
    public static class Rule {

        private final Material ore;
        private final int amount;
        private final int minY;
        private final int maxY;
        private final int veinSize;

        public Rule(Material ore, int amount, int minY, int maxY, int veinSize) {
            this.ore = ore;
            this.amount = amount;
            this.minY = minY;
            this.maxY = maxY;
            this.veinSize = veinSize;
        }
    }
}
