// Stand-in for the Bukkit 1.8.8 API type org.bukkit.projectiles.ProjectileSource: what can shoot a projectile.
package org.bukkit.projectiles;

public interface ProjectileSource {
}
