// Stand-in for the Bukkit 1.8.8 API type org.bukkit.inventory.BrewerInventory: three bottle slots (0-2) and the ingredient (3).
package org.bukkit.inventory;

import org.bukkit.event.inventory.InventoryType;

public class BrewerInventory extends Inventory {

    public BrewerInventory(InventoryHolder holder) {
        super(holder, InventoryType.BREWING, null);
    }
}
