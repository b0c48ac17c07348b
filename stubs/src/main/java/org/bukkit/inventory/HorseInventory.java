// Stand-in for the Bukkit 1.8.8 API type org.bukkit.inventory.HorseInventory: saddle (0) and armour (1) slots.
package org.bukkit.inventory;

import org.bukkit.event.inventory.InventoryType;

public class HorseInventory extends Inventory {

    public HorseInventory(InventoryHolder holder) {
        super(holder, InventoryType.CHEST, 2, "Horse");
    }
}
