// Stand-in for the CraftBukkit 1.8.8 class org.bukkit.craftbukkit.v1_8_R3.entity.CraftHorse.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import org.bukkit.Location;
import org.bukkit.entity.Horse;
import org.bukkit.entity.EntityType;

public class CraftHorse extends CraftLivingEntity implements Horse {

    public CraftHorse(Location location) {
        super(EntityType.HORSE, location);
    }
}
