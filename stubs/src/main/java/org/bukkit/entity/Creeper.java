// Stand-in for the Bukkit 1.8.8 API type org.bukkit.entity.Creeper (only checked with instanceof here).
package org.bukkit.entity;

public interface Creeper extends LivingEntity {
}
