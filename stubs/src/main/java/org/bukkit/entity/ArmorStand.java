// Stand-in for the Bukkit 1.8.8 API type org.bukkit.entity.ArmorStand.
package org.bukkit.entity;

public interface ArmorStand extends LivingEntity {

    void setVisible(boolean visible);

    void setGravity(boolean gravity);
}
