// Stand-in for the CraftBukkit 1.8.8 class org.bukkit.craftbukkit.v1_8_R3.entity.CraftEntity: an entity kept in its world's list.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.ItemSpawnEvent;
import org.bukkit.event.player.PlayerTeleportEvent.TeleportCause;
import org.bukkit.metadata.MetadataValue;
import org.bukkit.plugin.Plugin;
import org.bukkit.util.Vector;

public class CraftEntity implements Entity {

    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    private final EntityType type;
    private final int id = NEXT_ID.getAndIncrement();
    private final UUID uuid;
    private final CraftMetadata metadata = new CraftMetadata();
    protected Location location;
    private Vector velocity = new Vector();
    private float fallDistance;
    private int fireTicks = -1;
    private String customName;
    private boolean customNameVisible;
    protected boolean dead;
    private EntityDamageEvent lastDamageCause;

    public CraftEntity(EntityType type, Location location, UUID uuid) {
        this.type = type;
        this.location = location;
        this.uuid = uuid;
    }

    public CraftEntity(EntityType type, Location location) {
        this(type, location, UUID.randomUUID());
    }

    /** The implementation for a spawned entity type. */
    public static CraftEntity create(EntityType type, Location location) {
        switch (type) {
            case ARMOR_STAND:
                return new CraftArmorStand(location);
            case EXPERIENCE_ORB:
                return new CraftExperienceOrb(location);
            case ITEM_FRAME:
                return new CraftItemFrame(location);
            case HORSE:
                return new CraftHorse(location);
            case CREEPER:
                return new CraftCreeper(location);
            case CAVE_SPIDER:
                return new CraftCaveSpider(location);
            case ARROW:
                return new CraftArrow(location);
            case LIGHTNING:
                return new CraftLightningStrike(location);
            default:
                return type.isAlive() ? new CraftLivingEntity(type, location) : new CraftEntity(type, location);
        }
    }

    /**
     * Adds the entity to its world and fires the spawn event CraftBukkit fires for it
     * (CreatureSpawnEvent for living entities, ItemSpawnEvent for items); false when cancelled.
     */
    public boolean spawnInWorld() {
        World world = location.getWorld();
        world.addEntity(this);
        Event event = null;
        if (this instanceof LivingEntity) {
            event = new CreatureSpawnEvent((LivingEntity) this, CreatureSpawnEvent.SpawnReason.CUSTOM);
        } else if (this instanceof Item) {
            event = new ItemSpawnEvent((Item) this);
        }
        if (event != null) {
            Bukkit.getPluginManager().callEvent(event);
            if (((Cancellable) event).isCancelled()) {
                world.removeEntity(this);
                dead = true;
                return false;
            }
        }
        return true;
    }

    /** Stand-in extra: moves the entity (world included) without any event, as client movement and respawns do. */
    public void setLocation(Location loc) {
        moveTo(loc);
    }

    /** Moves the entity, changing the world list it is registered in when needed. */
    protected void moveTo(Location to) {
        World from = location == null ? null : location.getWorld();
        location = to.clone();
        if (from != to.getWorld() && !(this instanceof CraftPlayer)) {
            if (from != null) {
                from.removeEntity(this);
            }
            if (to.getWorld() != null && !dead) {
                to.getWorld().addEntity(this);
            }
        }
    }

    @Override
    public Location getLocation() {
        return location.clone();
    }

    @Override
    public void setVelocity(Vector velocity) {
        this.velocity = velocity.clone();
    }

    @Override
    public Vector getVelocity() {
        return velocity.clone();
    }

    /**
     * Worked out from the block under the feet: true only when y sits less than 0.01 above a whole
     * number and the block below is solid, so y 64.005 checks block 63; CraftBukkit instead
     * returns the on-ground flag its own physics keeps.
     */
    @Override
    public boolean isOnGround() {
        World world = location.getWorld();
        if (world == null) {
            return false;
        }
        double y = location.getY();
        int below = (int) Math.floor(y - 0.01);
        return y - Math.floor(y) < 0.01 && world.getBlockAt(location.getBlockX(), below, location.getBlockZ()).getType().isSolid();
    }

    @Override
    public World getWorld() {
        return location.getWorld();
    }

    @Override
    public boolean teleport(Location location) {
        return teleport(location, TeleportCause.PLUGIN);
    }

    @Override
    public boolean teleport(Location location, TeleportCause cause) {
        if (dead || location == null || location.getWorld() == null) {
            return false;
        }
        moveTo(location);
        return true;
    }

    @Override
    public boolean teleport(Entity destination) {
        return teleport(destination.getLocation());
    }

    @Override
    public List<Entity> getNearbyEntities(double x, double y, double z) {
        List<Entity> list = new ArrayList<>();
        if (location.getWorld() == null) {
            return list;
        }
        for (Entity entity : location.getWorld().getNearbyEntities(location, x, y, z)) {
            if (entity != this) {
                list.add(entity);
            }
        }
        return list;
    }

    @Override
    public int getEntityId() {
        return id;
    }

    @Override
    public int getFireTicks() {
        return fireTicks;
    }

    @Override
    public void setFireTicks(int ticks) {
        this.fireTicks = ticks;
    }

    @Override
    public void remove() {
        dead = true;
        if (location.getWorld() != null) {
            location.getWorld().removeEntity(this);
        }
    }

    @Override
    public boolean isDead() {
        return dead;
    }

    @Override
    public boolean isValid() {
        return !isDead();
    }

    /**
     * Nothing in this class writes fallDistance, so this stays 0, while in CraftBukkit it grows as
     * the entity falls.
     */
    @Override
    public float getFallDistance() {
        return fallDistance;
    }

    @Override
    public void setLastDamageCause(EntityDamageEvent event) {
        this.lastDamageCause = event;
    }

    @Override
    public EntityDamageEvent getLastDamageCause() {
        return lastDamageCause;
    }

    @Override
    public UUID getUniqueId() {
        return uuid;
    }

    @Override
    public EntityType getType() {
        return type;
    }

    /**
     * Always false, as this stub has no vehicles; CraftBukkit returns true while the entity rides
     * another.
     */
    @Override
    public boolean isInsideVehicle() {
        return false;
    }

    @Override
    public void setCustomName(String name) {
        if (name != null && name.length() > 256) {
            name = name.substring(0, 256);
        }
        this.customName = name;
    }

    @Override
    public String getCustomName() {
        return customName == null || customName.isEmpty() ? null : customName;
    }

    @Override
    public void setCustomNameVisible(boolean flag) {
        this.customNameVisible = flag;
    }

    @Override
    public void setMetadata(String metadataKey, MetadataValue newMetadataValue) {
        metadata.setMetadata(metadataKey, newMetadataValue);
    }

    @Override
    public boolean hasMetadata(String metadataKey) {
        return metadata.hasMetadata(metadataKey);
    }

    @Override
    public void removeMetadata(String metadataKey, Plugin owningPlugin) {
        metadata.removeMetadata(metadataKey, owningPlugin);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof CraftEntity && ((CraftEntity) obj).id == id;
    }

    @Override
    public int hashCode() {
        return 29 * 7 + id;
    }

    @Override
    public String toString() {
        return "Craft" + type + "{id=" + id + "}";
    }
}
