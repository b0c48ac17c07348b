// Stand-in for the Bukkit 1.8.8 API type org.bukkit.entity.LightningStrike (returned by World.strikeLightningEffect).
package org.bukkit.entity;

public interface LightningStrike extends Entity {
}
