// Stand-in for the Bukkit 1.8.8 API type org.bukkit.entity.ItemFrame.
package org.bukkit.entity;

public interface ItemFrame extends Entity {
}
