// Stand-in for the Bukkit 1.8.8 API type org.bukkit.block.Chest: a chest block state with its live inventory.
package org.bukkit.block;

import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

public class Chest extends BlockState implements InventoryHolder {

    public Chest(Block block) {
        super(block);
    }

    @Override
    public Inventory getInventory() {
        TileData tile = tile();
        if (tile.inventory == null) {
            tile.inventory = new Inventory(this, InventoryType.CHEST, "Chest");
        }
        return tile.inventory;
    }
}
