// Stand-in for the Bukkit 1.8.8 API type org.bukkit.entity.CaveSpider (only checked with instanceof here).
package org.bukkit.entity;

public interface CaveSpider extends LivingEntity {
}
