// Stand-in for the Bukkit 1.8.8 API type org.bukkit.entity.Damageable: health and damage of an entity.
package org.bukkit.entity;

public interface Damageable extends Entity {

    void damage(double amount);

    double getHealth();

    void setHealth(double health);

    double getMaxHealth();

    void setMaxHealth(double health);
}
