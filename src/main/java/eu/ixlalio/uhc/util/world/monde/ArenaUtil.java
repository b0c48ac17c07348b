/*
 * Creates the arena overworld with its nether and end and keeps them in static fields for later
 * lookups, so generateWorlds must run before any getter, which would otherwise find null fields.
 */
package eu.ixlalio.uhc.util.world.monde;

import eu.ixlalio.uhc.manager.world.GameEnvironment;
import eu.ixlalio.uhc.manager.world.GameWorld;
import eu.ixlalio.uhc.manager.world.GameWorldManager;

import java.util.Arrays;
import java.util.List;

import org.bukkit.World;

public class ArenaUtil {

	private static GameWorld overworld;
	private static GameWorld nether;
	private static GameWorld end;

	public static void generateWorlds() {
		overworld = GameWorldManager.createGameWorld("arena", "Arena", GameEnvironment.OVERWORLD);
		overworld.setChangeWorldNumber(true);
		overworld.setGameWorld(true);
		overworld.loadOrGenerateWorld();

		// The overworld is loaded first because the nether and end are added through it.
		nether = overworld.addNetherWorld();
		nether.loadOrGenerateWorld();

		end = overworld.addEndWorld();
		end.loadOrGenerateWorld();
	}

	public static GameWorld getGameOverworld() {
		return overworld;
	}

	public static GameWorld getGameNether() {
		return nether;
	}

	public static GameWorld getGameEnd() {
		return end;
	}

	public static List<World> getGameWorld() {
		// Returns a fixed-size list in the order overworld, nether, end.
		return Arrays.asList(getArenaWorld(), getArenaNether(), getArenaEnd());
	}

	public static World getArenaWorld() {
		return overworld.getWorld();
	}

	public static World getArenaNether() {
		return nether.getWorld();
	}

	public static World getArenaEnd() {
		return end.getWorld();
	}

}
