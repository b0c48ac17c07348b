package eu.ixlalio.uhc.generation.custom;

import java.util.Random;

import org.bukkit.Chunk;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.generator.BlockPopulator;

/**
 * Cave generation with a frequency: each new chunk of the world gets frequency times the 1.8
 * number of cave tunnels (0 gives none). Tunnels are carved in the chunk itself.
 */
public class WorldGenCavesPatched extends BlockPopulator {

    private final int frequency;

    private WorldGenCavesPatched(int frequency) {
        this.frequency = frequency;
    }

    /**
     * Gives the world's generation, from now on, caves at that frequency (Values POPULATOR_CAVES).
     */
    public static void load(World world, int frequency) {
        world.getPopulators().add(new WorldGenCavesPatched(frequency));
    }

    @Override
    public void populate(World world, Random random, Chunk chunk) {
        // Seeded from the world and the chunk, so the same seed carves the same caves.
        Random rand = new Random(world.getSeed() ^ (chunk.getX() * 341873128712L) ^ (chunk.getZ() * 132897987541L));
        for (int f = 0; f < frequency; f++) {
            // 1.8 draws the tunnel count per chunk this way, and 6 chunks in 7 get none.
            int tunnels = rand.nextInt(rand.nextInt(rand.nextInt(15) + 1) + 1);
            if (rand.nextInt(7) != 0) tunnels = 0;
            for (int i = 0; i < tunnels; i++) {
                carveTunnel(chunk, rand, rand.nextInt(16), rand.nextInt(rand.nextInt(120) + 8), rand.nextInt(16));
            }
        }
    }

    /**
     * A wandering tunnel of spheres, 1.5 to 3.5 blocks wide, turning a little at each step.
     */
    private void carveTunnel(Chunk chunk, Random rand, double x, double y, double z) {
        float yaw = rand.nextFloat() * (float) Math.PI * 2.0F;
        float pitch = (rand.nextFloat() - 0.5F) * 0.5F;
        double width = 1.5 + rand.nextFloat() * 2.0;
        int length = 30 + rand.nextInt(30);
        for (int step = 0; step < length; step++) {
            double radius = width * (0.75 + 0.25 * Math.sin(step * Math.PI / length));
            x += Math.cos(yaw) * Math.cos(pitch);
            y += Math.sin(pitch);
            z += Math.sin(yaw) * Math.cos(pitch);
            yaw += (rand.nextFloat() - 0.5F) * 0.4F;
            pitch = pitch * 0.7F + (rand.nextFloat() - 0.5F) * 0.3F;
            carveSphere(chunk, x, y, z, radius);
        }
    }

    private void carveSphere(Chunk chunk, double x, double y, double z, double radius) {
        for (int bx = (int) Math.floor(x - radius); bx <= (int) Math.floor(x + radius); bx++) {
            for (int by = (int) Math.floor(y - radius); by <= (int) Math.floor(y + radius); by++) {
                for (int bz = (int) Math.floor(z - radius); bz <= (int) Math.floor(z + radius); bz++) {
                    // Bedrock rows and blocks outside the chunk are left alone.
                    if (bx < 0 || bx > 15 || bz < 0 || bz > 15 || by < 5 || by > 250) continue;
                    double dx = bx + 0.5 - x, dy = by + 0.5 - y, dz = bz + 0.5 - z;
                    if (dx * dx + dy * dy + dz * dz >= radius * radius) continue;
                    Block block = chunk.getBlock(bx, by, bz);
                    if (isCarvable(block.getType()) && !isNextToWater(chunk, bx, by, bz)) block.setType(Material.AIR);
                }
            }
        }
    }

    private boolean isCarvable(Material type) {
        return type == Material.STONE || type == Material.DIRT || type == Material.GRASS || type == Material.GRAVEL
                || type == Material.COAL_ORE || type == Material.IRON_ORE || type == Material.GOLD_ORE
                || type == Material.REDSTONE_ORE || type == Material.DIAMOND_ORE || type == Material.LAPIS_ORE
                || type == Material.SANDSTONE;
    }

    /**
     * Like 1.8, caves stop before water above them so oceans and lakes do not drain.
     */
    private boolean isNextToWater(Chunk chunk, int x, int y, int z) {
        if (y >= 255) return false;
        Material above = chunk.getBlock(x, y + 1, z).getType();
        return above == Material.WATER || above == Material.STATIONARY_WATER;
    }
}
