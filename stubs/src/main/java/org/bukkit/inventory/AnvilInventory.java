// Stand-in for the Bukkit 1.8.8 API type org.bukkit.inventory.AnvilInventory: two inputs (0, 1) and the output (2).
package org.bukkit.inventory;

import org.bukkit.event.inventory.InventoryType;

public class AnvilInventory extends Inventory {

    public AnvilInventory(InventoryHolder holder) {
        super(holder, InventoryType.ANVIL, null);
    }
}
