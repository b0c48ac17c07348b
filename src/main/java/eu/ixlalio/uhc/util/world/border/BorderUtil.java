/*
 * Sets up and shrinks world borders from the game settings and keeps players inside them.
 * createBorders puts the starting border on game worlds, setupBorderSystem fills the BorderEntry
 * queue with shrink steps and goToNextPhase works through that queue via BorderPhase. isOutside
 * and teleportPlayerInBorder move stray players back inside.
 */
package eu.ixlalio.uhc.util.world.border;

import eu.ixlalio.uhc.manager.settings.values.Values;
import eu.ixlalio.uhc.manager.world.GameWorld;
import eu.ixlalio.uhc.manager.world.GameWorldManager;
import eu.ixlalio.uhc.tasks.timer.border.BorderPhase;
import eu.ixlalio.uhc.util.world.WorldUtil;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.Difficulty;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.WorldBorder;
import org.bukkit.entity.Player;

public class BorderUtil {

	public static void createBorders() {
		int size = Values.BORDER_SIZE_INIT.getInteger();
		ArrayList<World> worlds = new ArrayList<>();
		for (GameWorld gameWorld : GameWorldManager.getGameWorlds()) {
			if (gameWorld.getWorld() == null || !gameWorld.hasBorderGame()) continue;

			worlds.add(gameWorld.getWorld());
		}

		// Only worlds flagged as having a game border get one, but PvP is switched off on every
		// loaded world.
		worlds.forEach(w -> setupBorder(w, size));
		Bukkit.getWorlds().forEach(world -> {
			WorldUtil.changePVP(world, false);
		});
	}

	public static void setupBorder(World world, int size) {
		WorldBorder border = world.getWorldBorder();
		border.setCenter(Values.BORDER_CENTER_X.getInteger(), Values.BORDER_CENTER_Z.getInteger());
		border.setSize(size * 2);
		// Border type 1 makes the border deal no damage.
		border.setDamageAmount(Values.BORDER_TYPE.getInteger() == 1 ? 0 : 0.2);
		border.setDamageBuffer(1);
		border.setWarningDistance(0);
		border.setWarningTime(10);
		world.setDifficulty(Difficulty.HARD);
		world.setTime(0);
	}

	public static void setupBorderSystem() {
		// Reduction mode 1 queues a single entry that shrinks straight to the end size over the
		// configured speed.
		if (Values.BORDER_REDUCTION.getInteger() == 1) {
			new BorderEntry(Values.BORDER_SIZE_END.getInteger(), Values.BORDER_VITESSE.getInteger()).addEntry();
			return;
		}

		int borderPhase = Values.BORDER_SIZE_INIT.getInteger();
		int endSize = Values.BORDER_SIZE_END.getInteger();
		// Otherwise steps of BORDER_PHASE_BLOCKS are queued with no duration, and the last one is
		// clamped to the end size: init 1000, end 200 and step 300 give 700, 400, 200.
		while (borderPhase > endSize) {
			int calculNextPhase = borderPhase - Values.BORDER_PHASE_BLOCKS.getInteger();
			borderPhase = calculNextPhase < endSize ? endSize : calculNextPhase;
			new BorderEntry(borderPhase, 0).addEntry();
		}
	}

	public static void goToNextPhase() {
		// In reduction mode 1 the single queued entry is not driven phase by phase here.
		if (Values.BORDER_REDUCTION.getInteger() == 1) return;
		if (BorderEntry.hasNextEntry()) {
			new BorderPhase();
		}
	}

	public static int isOutside(Player p) {
		double x = p.getLocation().getX(), z = p.getLocation().getZ();
		// Border size is a full width, so half of it is the distance from the configured center to
		// each edge.
		double size = p.getWorld().getWorldBorder().getSize() / 2.0;
		int centerX = Values.BORDER_CENTER_X.getInteger();
		int centerZ = Values.BORDER_CENTER_Z.getInteger();

		// x is tested before z, so a player past a corner gets an x code; for example, with center
		// 0, width 1000 and x 510 the result is 1.
		if (x > size + centerX) return 1; // x +
		if (x < -size + centerX) return 2; // x -
		if (z > size + centerZ) return 3; // z +
		if (z < -size + centerZ) return 4; // z -
		return 0;
	}

	public static void teleportPlayerInBorder(Player p) {

		Location loc = p.getLocation();
		Location upLoc = null;

		double valeur = 10;

		int border = isOutside(p);

		// The player is moved 10 blocks back along the crossed axis only, then placed on the
		// highest block there.
		if (border == 1 ) { // x +
			Location newLoc = new Location(loc.getWorld(), loc.getX() - valeur, loc.getY(), loc.getZ());
			upLoc = loc.getWorld().getHighestBlockAt(newLoc).getLocation();
		} else if (border == 2) { // x -
			Location newLoc = new Location(loc.getWorld(), loc.getX() + valeur , loc.getY(), loc.getZ());
			upLoc = loc.getWorld().getHighestBlockAt(newLoc).getLocation();
		} else if (border == 3) { // z +
			Location newLoc = new Location(loc.getWorld(), loc.getX() , loc.getY(), loc.getZ() - valeur);
			upLoc = loc.getWorld().getHighestBlockAt(newLoc).getLocation();
		} else if (border == 4) { // z -
			Location newLoc = new Location(loc.getWorld(), loc.getX() , loc.getY(), loc.getZ() + valeur);
			upLoc = loc.getWorld().getHighestBlockAt(newLoc).getLocation();
		}

		// Adding 0.5 puts the player in the middle of the block instead of on its corner.
		p.teleport(new Location(loc.getWorld(), upLoc.getX() + 0.5, upLoc.getY() + 0.5, upLoc.getZ() + 0.5));
	}

}
