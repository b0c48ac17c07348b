// Stand-in for the CraftBukkit 1.8.8 type org.bukkit.craftbukkit.v1_8_R3.inventory.CraftItemStack: converts between the Bukkit and the server item.
package org.bukkit.craftbukkit.v1_8_R3.inventory;

import org.bukkit.inventory.ItemStack;

public final class CraftItemStack {

    private CraftItemStack() {
    }

    public static net.minecraft.server.v1_8_R3.ItemStack asNMSCopy(ItemStack item) {
        return item == null ? null : new net.minecraft.server.v1_8_R3.ItemStack(item.clone());
    }
}
