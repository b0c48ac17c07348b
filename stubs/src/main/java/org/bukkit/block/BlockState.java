// Stand-in for the Bukkit 1.8.8 API type org.bukkit.block.BlockState: a snapshot of a block, written back by update().
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.SkullType;
import org.bukkit.World;
import org.bukkit.inventory.Inventory;

public class BlockState {

    /** Tile entity data the world keeps for a chest, furnace or skull block. */
    public static class TileData {
        public Inventory inventory;
        public short burnTime;
        public short cookTime;
        public SkullType skullType = SkullType.SKELETON;
        public String owner;
        public BlockFace rotation = BlockFace.SELF;
    }

    private final Block block;
    protected Material type;
    protected byte data;

    public BlockState(Block block) {
        this.block = block;
        this.type = block.getType();
        this.data = block.getData();
    }

    /** The world's tile data for this block, created when missing. */
    protected TileData tile() {
        Object tile = block.getWorld().getTileState(block.getX(), block.getY(), block.getZ());
        if (!(tile instanceof TileData)) {
            tile = new TileData();
            block.getWorld().setTileState(block.getX(), block.getY(), block.getZ(), tile);
        }
        return (TileData) tile;
    }

    public Block getBlock() {
        return block;
    }

    public World getWorld() {
        return block.getWorld();
    }

    public int getX() {
        return block.getX();
    }

    public int getY() {
        return block.getY();
    }

    public int getZ() {
        return block.getZ();
    }

    public Location getLocation() {
        return block.getLocation();
    }

    public boolean update() {
        return update(false, true);
    }

    public boolean update(boolean force, boolean applyPhysics) {
        if (block.getType() != type) {
            if (!force) {
                return false;
            }
            block.setType(type, applyPhysics);
        }
        block.setData(data, applyPhysics);
        return true;
    }
}
