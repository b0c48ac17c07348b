// Stand-in for the Bukkit 1.8.8 API type org.bukkit.block.Skull: a skull block state, written back by update().
package org.bukkit.block;

import org.bukkit.SkullType;

public class Skull extends BlockState {

    private SkullType skullType;
    private String owner;
    private BlockFace rotation;

    public Skull(Block block) {
        super(block);
        TileData tile = tile();
        skullType = tile.skullType;
        owner = tile.owner;
        rotation = tile.rotation;
    }

    /**
     * Only null and names over 16 characters are refused here; Bukkit also returns false when no
     * player profile is found for the name.
     */
    public boolean setOwner(String name) {
        if (name == null || name.length() > 16) {
            return false;
        }
        owner = name;
        skullType = SkullType.PLAYER;
        return true;
    }

    public void setRotation(BlockFace rotation) {
        this.rotation = rotation;
    }

    public void setSkullType(SkullType skullType) {
        this.skullType = skullType;
        if (skullType != SkullType.PLAYER) {
            owner = null;
        }
    }

    @Override
    public boolean update(boolean force, boolean applyPhysics) {
        boolean result = super.update(force, applyPhysics);
        if (result) {
            TileData tile = tile();
            tile.skullType = skullType;
            tile.owner = owner;
            tile.rotation = rotation;
        }
        return result;
    }
}
