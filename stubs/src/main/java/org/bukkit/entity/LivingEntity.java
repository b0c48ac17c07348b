// Stand-in for the Bukkit 1.8.8 API type org.bukkit.entity.LivingEntity: an entity with health and potion effects.
package org.bukkit.entity;

import java.util.Collection;
import java.util.List;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.projectiles.ProjectileSource;

/**
 * Declares a subset of Bukkit's LivingEntity methods; of the target-block lookups only the
 * Set<Material> forms are present.
 */
public interface LivingEntity extends Entity, Damageable, ProjectileSource {

    double getEyeHeight();

    Location getEyeLocation();

    Block getTargetBlock(Set<Material> transparent, int maxDistance);

    List<Block> getLastTwoTargetBlocks(Set<Material> transparent, int maxDistance);

    void setNoDamageTicks(int ticks);

    Player getKiller();

    boolean addPotionEffect(PotionEffect effect);

    boolean addPotionEffect(PotionEffect effect, boolean force);

    boolean hasPotionEffect(PotionEffectType type);

    void removePotionEffect(PotionEffectType type);

    Collection<PotionEffect> getActivePotionEffects();

    void setRemoveWhenFarAway(boolean remove);
}
