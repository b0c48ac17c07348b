// Stand-in for the Bukkit 1.8.8 API type org.bukkit.Chunk: a 16x256x16 column of blocks kept in memory.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.block.Biome;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;

/**
 * In Bukkit, Chunk is an interface implemented by CraftBukkit's CraftChunk; here it is a concrete
 * class that also holds the block, data and biome storage World works on.
 */
public class Chunk {

    private final World world;
    private final int x;
    private final int z;
    /** Block ids and data per 16-high section (null = all air). */
    private final byte[][] ids = new byte[16][];
    private final byte[][] data = new byte[16][];
    private final byte[] biomes = new byte[256];
    private boolean loaded;
    private boolean populated;

    public Chunk(World world, int x, int z) {
        this.world = world;
        this.x = x;
        this.z = z;
    }

    public int getX() {
        return x;
    }

    public int getZ() {
        return z;
    }

    public World getWorld() {
        return world;
    }

    public Block getBlock(int x, int y, int z) {
        return world.getBlockAt((this.x << 4) | (x & 15), y, (this.z << 4) | (z & 15));
    }

    public Entity[] getEntities() {
        List<Entity> list = new ArrayList<>();
        for (Entity entity : world.getEntities()) {
            Location l = entity.getLocation();
            if (l.getBlockX() >> 4 == x && l.getBlockZ() >> 4 == z) {
                list.add(entity);
            }
        }
        return list.toArray(new Entity[0]);
    }

    public boolean isLoaded() {
        return loaded;
    }

    public boolean load(boolean generate) {
        return world.loadChunk(x, z, generate);
    }

    // ---- storage used by World ----

    void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    boolean isPopulated() {
        return populated;
    }

    void setPopulated(boolean populated) {
        this.populated = populated;
    }

    int typeId(int lx, int y, int lz) {
        byte[] section = ids[y >> 4];
        return section == null ? 0 : section[((y & 15) << 8) | (lz << 4) | lx] & 0xFF;
    }

    int data(int lx, int y, int lz) {
        byte[] section = data[y >> 4];
        return section == null ? 0 : section[((y & 15) << 8) | (lz << 4) | lx] & 0x0F;
    }

    void set(int lx, int y, int lz, int id, int value) {
        int s = y >> 4;
        if (ids[s] == null) {
            if (id == 0) {
                return;
            }
            ids[s] = new byte[4096];
            data[s] = new byte[4096];
        }
        int index = ((y & 15) << 8) | (lz << 4) | lx;
        ids[s][index] = (byte) id;
        data[s][index] = (byte) (value & 0x0F);
    }

    Biome biome(int lx, int lz) {
        return Biome.values()[biomes[(lz << 4) | lx]];
    }

    void setBiome(int lx, int lz, Biome biome) {
        biomes[(lz << 4) | lx] = (byte) biome.ordinal();
    }

    void fillBiome(Biome biome) {
        java.util.Arrays.fill(biomes, (byte) biome.ordinal());
    }

    @Override
    public String toString() {
        return "CraftChunk{x=" + x + "z=" + z + "}";
    }
}
