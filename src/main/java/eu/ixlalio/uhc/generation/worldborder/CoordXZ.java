package eu.ixlalio.uhc.generation.worldborder;

/**
 * A pair of x, z coordinates (chunk or region), usable as a key in sets and lists.
 */
public class CoordXZ {

    public int x, z;

    public CoordXZ(int x, int z) {
        this.x = x;
        this.z = z;
    }

    /**
     * The chunk holding that block coordinate: 17 gives 1, -1 gives -1.
     */
    public static int blockToChunk(int blockValue) {
        return blockValue >> 4;
    }

    /**
     * The first block coordinate of that chunk.
     */
    public static int chunkToBlock(int chunkValue) {
        return chunkValue << 4;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof CoordXZ)) return false;
        CoordXZ other = (CoordXZ) obj;
        return x == other.x && z == other.z;
    }

    @Override
    public int hashCode() {
        return (x << 9) + z;
    }
}
