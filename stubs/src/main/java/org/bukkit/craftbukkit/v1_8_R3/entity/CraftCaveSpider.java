// Stand-in for the CraftBukkit 1.8.8 class org.bukkit.craftbukkit.v1_8_R3.entity.CraftCaveSpider.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import org.bukkit.Location;
import org.bukkit.entity.CaveSpider;
import org.bukkit.entity.EntityType;

public class CraftCaveSpider extends CraftLivingEntity implements CaveSpider {

    public CraftCaveSpider(Location location) {
        super(EntityType.CAVE_SPIDER, location);
    }
}
