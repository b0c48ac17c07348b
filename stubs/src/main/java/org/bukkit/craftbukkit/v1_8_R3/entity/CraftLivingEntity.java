// Stand-in for the CraftBukkit 1.8.8 class org.bukkit.craftbukkit.v1_8_R3.entity.CraftLivingEntity: health, effects, line of sight.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_8_R3.PlayerActions;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;

public class CraftLivingEntity extends CraftEntity implements LivingEntity {

    /**
     * Effects are only kept in this map and never run down, so one stays until it is removed or
     * replaced, unlike CraftBukkit, where each ends when its duration runs out.
     */
    private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<>();
    private double health;
    private double maxHealth;
    private final double defaultMaxHealth;
    private int noDamageTicks;
    private boolean removeWhenFarAway = true;

    public CraftLivingEntity(EntityType type, Location location) {
        this(type, location, java.util.UUID.randomUUID(), 20.0);
    }

    protected CraftLivingEntity(EntityType type, Location location, java.util.UUID uuid, double maxHealth) {
        super(type, location, uuid);
        this.health = maxHealth;
        this.maxHealth = maxHealth;
        this.defaultMaxHealth = maxHealth;
    }

    @Override
    public void damage(double amount) {
        PlayerActions.damage(this, EntityDamageEvent.DamageCause.CUSTOM, amount);
    }

    @Override
    public double getHealth() {
        return Math.min(health, maxHealth);
    }

    @Override
    public void setHealth(double health) {
        if (health < 0 || health > getMaxHealth()) {
            throw new IllegalArgumentException("Health must be between 0 and " + getMaxHealth() + " (" + health + ")");
        }
        this.health = health;
    }

    @Override
    public double getMaxHealth() {
        return maxHealth;
    }

    @Override
    public void setMaxHealth(double amount) {
        if (amount <= 0) {
            throw new IllegalArgumentException("Max health must be greater than 0");
        }
        this.maxHealth = amount;
        if (health > amount) {
            health = amount;
        }
    }

    @Override
    public boolean isDead() {
        return super.isDead() || health <= 0;
    }

    /**
     * One block for every living type here; CraftBukkit takes each mob's own head height, which
     * follows its size.
     */
    @Override
    public double getEyeHeight() {
        return 1.0;
    }

    @Override
    public Location getEyeLocation() {
        Location loc = getLocation();
        loc.setY(loc.getY() + getEyeHeight());
        return loc;
    }

    /** The blocks along the line of sight, up to the first one not in transparent (AIR only when null). */
    private List<Block> lineOfSight(Set<Material> transparent, int maxDistance) {
        if (maxDistance > 120 || maxDistance <= 0) {
            maxDistance = 120;
        }
        List<Block> blocks = new ArrayList<>();
        Location eye = getEyeLocation();
        Vector step = eye.getDirection().multiply(0.05);
        Location point = eye.clone();
        Block last = null;
        for (double travelled = 0; travelled <= maxDistance; travelled += 0.05) {
            Block block = point.getBlock();
            if (!block.equals(last)) {
                blocks.add(block);
                last = block;
                Material type = block.getType();
                boolean see = transparent == null ? type == Material.AIR : transparent.contains(type);
                if (!see || block.getY() < 0 || block.getY() > 255) {
                    break;
                }
            }
            point.add(step);
        }
        return blocks;
    }

    @Override
    public Block getTargetBlock(Set<Material> transparent, int maxDistance) {
        List<Block> blocks = lineOfSight(transparent, maxDistance);
        return blocks.get(blocks.size() - 1);
    }

    @Override
    public List<Block> getLastTwoTargetBlocks(Set<Material> transparent, int maxDistance) {
        List<Block> blocks = lineOfSight(transparent, maxDistance);
        return new ArrayList<>(blocks.subList(Math.max(0, blocks.size() - 2), blocks.size()));
    }

    @Override
    public void setNoDamageTicks(int ticks) {
        this.noDamageTicks = ticks;
    }

    /** The player (or player-shot projectile) behind the last damage taken, as recorded by setLastDamageCause. */
    @Override
    public Player getKiller() {
        EntityDamageEvent cause = getLastDamageCause();
        if (!(cause instanceof EntityDamageByEntityEvent)) {
            return null;
        }
        Entity damager = ((EntityDamageByEntityEvent) cause).getDamager();
        if (damager instanceof Projectile && ((Projectile) damager).getShooter() instanceof Player) {
            return (Player) ((Projectile) damager).getShooter();
        }
        return damager instanceof Player ? (Player) damager : null;
    }

    @Override
    public boolean addPotionEffect(PotionEffect effect) {
        return addPotionEffect(effect, false);
    }

    @Override
    public boolean addPotionEffect(PotionEffect effect, boolean force) {
        if (hasPotionEffect(effect.getType())) {
            if (!force) {
                return false;
            }
            removePotionEffect(effect.getType());
        }
        effects.put(effect.getType(), effect);
        return true;
    }

    @Override
    public boolean hasPotionEffect(PotionEffectType type) {
        return effects.containsKey(type);
    }

    @Override
    public void removePotionEffect(PotionEffectType type) {
        effects.remove(type);
    }

    @Override
    public Collection<PotionEffect> getActivePotionEffects() {
        return new ArrayList<>(effects.values());
    }

    @Override
    public void setRemoveWhenFarAway(boolean remove) {
        this.removeWhenFarAway = remove;
    }
}
