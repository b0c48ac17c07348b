// Stand-in for the Bukkit 1.8.8 API type org.bukkit.entity.Projectile: a shot entity and its shooter.
package org.bukkit.entity;

import org.bukkit.projectiles.ProjectileSource;

public interface Projectile extends Entity {

    ProjectileSource getShooter();

    void setShooter(ProjectileSource source);
}
