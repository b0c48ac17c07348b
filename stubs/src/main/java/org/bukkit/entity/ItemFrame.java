// Stand-in for the Bukkit 1.8.8 API type org.bukkit.entity.ItemFrame.
package org.bukkit.entity;

import org.bukkit.inventory.ItemStack;

public interface ItemFrame extends Entity {

    ItemStack getItem();

    void setItem(ItemStack item);
}
