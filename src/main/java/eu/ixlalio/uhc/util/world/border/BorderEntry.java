/*
 * Holds a static first-in, first-out queue of border shrink steps, each with a final half-width
 * and a duration. Callers add entries, check hasNextEntry, then take entries and start them in
 * order. Starting an entry resizes the border of every teleportation world, and of its nether and
 * end when access to those is enabled.
 */
package eu.ixlalio.uhc.util.world.border;

import eu.ixlalio.uhc.manager.settings.values.Values;
import eu.ixlalio.uhc.manager.world.GameWorld;
import eu.ixlalio.uhc.manager.world.GameWorldManager;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.World;

public class BorderEntry {

	private static List<BorderEntry> queue = new ArrayList<>();

	public static List<BorderEntry> getQueue() {
		return queue;
	}

	public static boolean hasNextEntry() {
		return queue.isEmpty() == false;
	}

	public static BorderEntry getNextEntry() {
		// Takes from the front, so entries run in the order they were added; on an empty queue
		// this throws, which is why hasNextEntry is checked first.
		return queue.remove(0);
	}

	public Integer sizeFinal;
	public Integer time;

	public BorderEntry(Integer sizeFinal, Integer time) {
		this.sizeFinal = sizeFinal;
		this.time = time;
	}

	public void addEntry() {
		queue.add(this);

	}

	public void start() {
		List<World> worlds = new ArrayList<>();

		for (GameWorld gameWorld : GameWorldManager.getTeleportationWorlds()) {
			if (gameWorld.getWorld() == null) continue;
			worlds.add(gameWorld.getWorld());
			if (gameWorld.getNether() != null && Values.NETHER_ACCESS.getBoolean()) worlds.add(gameWorld.getNether().getWorld());
			if (gameWorld.getEnd() != null && Values.END_ACCESS.getBoolean()) worlds.add(gameWorld.getEnd().getWorld());
		}

		// Sizes are stored as half-widths, so 500 becomes a 1000-block-wide border, reached over
		// time seconds.
		worlds.stream().map(w -> w.getWorldBorder()).forEach(border -> border.setSize(sizeFinal * 2, time));
	}

}
