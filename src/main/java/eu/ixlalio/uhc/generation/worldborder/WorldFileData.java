package eu.ixlalio.uhc.generation.worldborder;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.World;

/**
 * Which chunks of a world exist, read from the location table at the head of its region files
 * (r.<x>.<z>.mca, 32 x 32 chunks each) and kept up to date as the fill generates chunks.
 */
public class WorldFileData {

    private final File regionFolder;
    private final Map<CoordXZ, boolean[]> regions = new HashMap<>();

    private WorldFileData(File regionFolder) {
        this.regionFolder = regionFolder;
    }

    /**
     * Null without a world. A world never saved has no region folder yet, so none of its chunks
     * exist.
     */
    public static WorldFileData create(World world) {
        if (world == null) return null;
        File folder = world.getWorldFolder();
        // Bukkit keeps nether and end regions in DIM-1 and DIM1 inside the world folder.
        if (world.getEnvironment() == World.Environment.NETHER && new File(folder, "DIM-1/region").isDirectory()) {
            return new WorldFileData(new File(folder, "DIM-1/region"));
        }
        if (world.getEnvironment() == World.Environment.THE_END && new File(folder, "DIM1/region").isDirectory()) {
            return new WorldFileData(new File(folder, "DIM1/region"));
        }
        return new WorldFileData(new File(folder, "region"));
    }

    /**
     * A chunk is fully generated when it and its four neighbours exist, so it has been populated.
     */
    public boolean isChunkFullyGenerated(int cx, int cz) {
        return doesChunkExist(cx, cz) && doesChunkExist(cx + 1, cz) && doesChunkExist(cx - 1, cz)
                && doesChunkExist(cx, cz + 1) && doesChunkExist(cx, cz - 1);
    }

    /**
     * Records a chunk that was just generated.
     */
    public void chunkExistsNow(int cx, int cz) {
        getRegion(cx, cz)[(cx & 31) + (cz & 31) * 32] = true;
    }

    private boolean doesChunkExist(int cx, int cz) {
        return getRegion(cx, cz)[(cx & 31) + (cz & 31) * 32];
    }

    private boolean[] getRegion(int cx, int cz) {
        CoordXZ region = new CoordXZ(cx >> 5, cz >> 5);
        boolean[] chunks = regions.get(region);
        if (chunks == null) {
            chunks = readRegion(region);
            regions.put(region, chunks);
        }
        return chunks;
    }

    /**
     * The 4096-byte location table holds one 4-byte entry per chunk, non-zero when it exists.
     */
    private boolean[] readRegion(CoordXZ region) {
        boolean[] chunks = new boolean[1024];
        File file = new File(regionFolder, "r." + region.x + "." + region.z + ".mca");
        if (!file.isFile()) return chunks;
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            for (int i = 0; i < 1024; i++) {
                chunks[i] = in.readInt() != 0;
            }
        } catch (EOFException e) {
            // A short file only lists the chunks read so far.
        } catch (IOException e) {
            e.printStackTrace();
        }
        return chunks;
    }
}
