// Stand-in for the Bukkit 1.8.8 API type org.bukkit.inventory.Recipe.
package org.bukkit.inventory;

public interface Recipe {

    ItemStack getResult();
}
