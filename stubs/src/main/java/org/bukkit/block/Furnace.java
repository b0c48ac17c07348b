// Stand-in for the Bukkit 1.8.8 API type org.bukkit.block.Furnace: a furnace block state; burn and cook times are live.
package org.bukkit.block;

public class Furnace extends BlockState {

    public Furnace(Block block) {
        super(block);
    }

    public short getBurnTime() {
        return tile().burnTime;
    }

    public short getCookTime() {
        return tile().cookTime;
    }

    public void setCookTime(short cookTime) {
        tile().cookTime = cookTime;
    }
}
