// Stand-in for the CraftBukkit 1.8.8 class org.bukkit.craftbukkit.v1_8_R3.entity.CraftLightningStrike: a bolt that is gone at once.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import org.bukkit.Location;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LightningStrike;

public class CraftLightningStrike extends CraftEntity implements LightningStrike {

    public CraftLightningStrike(Location location) {
        super(EntityType.LIGHTNING, location);
        this.dead = true;
    }
}
