/*
 * Base for temporary spherical zones. It fills a sphere of blocks around a center and, when given
 * a cooldown, runs a once-per-second timer that reports players entering, staying in and leaving
 * the sphere to subclass hooks. When the time runs out it clears the blocks. Placed blocks are
 * recorded and tagged with metadata so they are protected and can be removed later, and playerZone
 * holds the UUIDs of players who were inside on the previous tick.
 */
package eu.ixlalio.uhc.util.world.object;

import eu.ixlalio.uhc.UHC;
import eu.ixlalio.uhc.manager.players.UHCPlayerManager;
import eu.ixlalio.uhc.util.server.enums.Metadata;
import eu.ixlalio.uhc.util.world.MathUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public abstract class Area {
	private Location center;
	private int radius;
	/**
	 * A cooldown of -1 means no timer is started.
	 */
	private int cooldown = -1;
	private Material material = null;
	private Material hollow = null;
	private boolean isUnbreakable;
	
	private List<UUID> playerZone = new ArrayList<>();
    private List<Block> blocks = new ArrayList<>();

	public Area(Location center, int radius, int cooldown, Material material, Material hollow, boolean isUnbreakable) {
		// Cloned so that later changes to the caller's Location don't move the area.
		this.center = center.clone();
		this.radius = radius;
		this.cooldown = cooldown;
		this.material = material;
		this.hollow = hollow;
		this.isUnbreakable = isUnbreakable;
		fillArea();
		if (cooldown != -1) startTask();
	}
	
	public Area(Location location, int radius, int cooldown, Material m) {
		this(location, radius, cooldown, m, null, false);
	}
	
	public Area(Location location, int radius) {
		this(location, radius, -1, null, null, false);
	}
	
	public Location getCenterLocation() {
		return center;
	}
	
	public int getCooldown() {
		return cooldown;
	}
	
	public Material getMaterial() {
		return material;
	}
	
	public Material getHollow() {
		return hollow;
	}
	
	public List<UUID> getPlayerZone(){
		return playerZone;
	}

	public boolean isInArea(Player player) {
		// Worlds are compared by reference, then distance is measured in three dimensions, and a
		// player exactly on the edge counts as inside.
		if (player.getWorld() != center.getWorld()) return false;
		return center.distance(player.getLocation()) <= radius;
	}

	@SuppressWarnings("deprecation")
	public void fillArea() {
        if (material != null) {
        	// Stationary water with no outer layer is set without physics updates and tagged
        	// NO_PHYSICS; any other fill applies physics.
        	boolean applyPhysics = material != Material.STATIONARY_WATER || hollow != null;
            for (Location loc : MathUtil.getSphere(center, radius, false)) {
                Block block = loc.getBlock();
                // Bedrock and blocks already protected, by this area or another, are left
                // untouched and not recorded.
                if (block.getType() != Material.BEDROCK && !Metadata.NO_BREAKING.has(block)) {
                	block.setType(material, applyPhysics);
                    if (!applyPhysics) Metadata.NO_PHYSICS.add(block);
                    if (isUnbreakable == true) Metadata.NO_BREAKING.add(block);
                    blocks.add(block);
                }
            }
            
        }
        
        if (hollow != null) {
            // The outer layer uses the sphere MathUtil returns for radius + 1 with its flag set to
            // true, filled with the hollow material.
            for (Location loc : MathUtil.getSphere(center, radius + 1, true)) {
                Block block = loc.getBlock();
                if (block.getType() != Material.BEDROCK && !Metadata.NO_BREAKING.has(block)) {
                    block.setType(hollow);
                    if (isUnbreakable == true) Metadata.NO_BREAKING.add(block);
                    blocks.add(block);
                }
            }
        }
	}

	@SuppressWarnings("deprecation")
	public void clearArea() {
		// With no fill material the area carves out space, so its whole sphere is set to air.
		if (material == null) {
			for (Location loc : MathUtil.getSphere(center, radius, false)) {
				Block block = loc.getBlock();
				if (block.getType() != Material.BEDROCK && !Metadata.NO_BREAKING.has(block)) {
				block.setType(Material.AIR);
				}
			}
		}
		
		// Recorded blocks lose their tags before turning to air, so nothing stays protected after
		// the area ends.
		blocks.forEach(block -> {
			Metadata.NO_PHYSICS.remove(block);
			Metadata.NO_BREAKING.remove(block);
			block.setType(Material.AIR);
		});
		blocks.clear();
	}


	public void startTask() {
		playerZone.clear();
		for (Player player : UHCPlayerManager.getPlayingsPlayer()) onStart(player);

		// The runnable first fires after 20 ticks and then every 20 ticks, about once a second.
		new BukkitRunnable() {
			private int time = cooldown;
			@Override
			public void run() {
				// With cooldown 3 the timer calls onSec three times, then on its fourth run calls
				// onFinish for each playing player and clears the area.
				if (time <= 0) {
					this.cancel();
					for (Player player : UHCPlayerManager.getPlayingsPlayer()) onFinish(player);
					clearArea();
					return;
				}
				--time;
				onSec();
				for (Player player : UHCPlayerManager.getPlayingsPlayer()) {
					UUID uuid = player.getUniqueId();
					boolean beforeZone = playerZone.contains(uuid);
					boolean isInArea = isInArea(player);
					// Compares last tick's membership with this tick's: outside to inside fires
					// onEnterArea, inside to outside fires onLeaveArea, and staying inside fires
					// onArea.
					if (!beforeZone && !isInArea) continue;
					if (!beforeZone && isInArea) {
						onEnterArea(player);
						playerZone.add(uuid);
					}else if (beforeZone && !isInArea) {
						onLeaveArea(player);
						playerZone.remove(uuid);
					}else onArea(player);
				}
			}

		}.runTaskTimer(UHC.getInstance(), 20L, 20L);

	}

	public abstract void onEnterArea(Player player);

	public abstract void onArea(Player player);

	public abstract void onLeaveArea(Player player);
	
	public void onSec() {};

	public void onStart(Player player) {};

	public void onFinish(Player player) {};

}
