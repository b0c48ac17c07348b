/*
 * Timer built on the nether-time setting that warns at 30 and 10. At 0 it announces the nether
 * closing and starts RandomTeleport every 20 ticks. RandomTeleport records, for each game world
 * with a loaded nether, the playing players inside that nether and a list of positions in the
 * linked world. It then counts its own second field down, warning those still in the nether and
 * teleporting them at 0.
 */
package eu.ixlalio.uhc.tasks.timer;

import eu.ixlalio.uhc.UHC;
import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.players.UHCPlayer;
import eu.ixlalio.uhc.manager.players.UHCPlayerManager;
import eu.ixlalio.uhc.manager.settings.values.Values;
import eu.ixlalio.uhc.manager.world.GameWorld;
import eu.ixlalio.uhc.manager.world.GameWorldManager;
import eu.ixlalio.uhc.tasks.Timer;
import eu.ixlalio.uhc.util.chat.ChatUtil;
import eu.ixlalio.uhc.util.server.enums.Metadata;
import eu.ixlalio.uhc.util.world.TeleportationUtil;
import eu.ixlalio.uhc.util.world.WorldUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class TimeNether extends Timer {

	public TimeNether() {
		super(Values.TIMERS_TIME_NETHER);
	}

	@Override
	public void onSec() {
		if (time == 30 || time == 10) {
			Bukkit.getOnlinePlayers().forEach(player -> MEnum.COOLDOWN_TP_NETHER.sendTo(player, ChatUtil.getTime(player, time)));
		}
		if (time == 0) {
			MEnum.START_TP_NETHER.sendAll();
			System.out.println("TIMER: Activation MAX NETHER");
			new RandomTeleport().runTaskTimer(UHC.getInstance(), 0, 20);
		}
	}

	class RandomTeleport extends BukkitRunnable {
		/**
		 * Keyed by the nether GameWorld, this holds the playing players found there at creation
		 * and shrinks as they leave or disconnect.
		 */
		private HashMap<GameWorld, List<UHCPlayer>> nether = new HashMap<>();
		/**
		 * Keyed by the overworld GameWorld, this starts with the positions of playing players
		 * already there and is handed to findLocations. The teleport at 0 takes entries from its
		 * front.
		 */
		private HashMap<GameWorld, List<Location>> locations = new HashMap<>();

		/**
		 * Countdown in runs, one per 20 ticks: 10 warns, 9 to 6 are silent, 5 to 1 warn and 0
		 * teleports, so there are 11 runs in all.
		 */
		Integer second = 10;

		public RandomTeleport() {
			// Positions of all playing players outside the nether across every world, used
			// afterwards to strip those spots back out of the location lists.
			ArrayList<Location> world =  new ArrayList<>();

			for(GameWorld gameWorld : GameWorldManager.getTeleportationWorlds()){
				if(gameWorld.getNether() != null && gameWorld.getNether().getWorld() != null){
					nether.put(gameWorld.getNether(), new ArrayList<>());
					locations.put(gameWorld, new ArrayList<>());
				}
			}

			for (UHCPlayer up : UHCPlayerManager.getPlayings()) {
				Player player = up.getPlayer();
				if (player == null || !player.isOnline())
					continue;

				GameWorld gameWorld = GameWorldManager.getGameWorld(player.getWorld());

				if (WorldUtil.getEnv(player) == World.Environment.NETHER) {
					// A player in a nether with no entry, such as one not linked to a
					// teleportation world, is ignored.
					if(!nether.containsKey(gameWorld)) continue;
					nether.get(gameWorld).add(up);
				}
				else {
					if(locations.containsKey(gameWorld))
						locations.get(gameWorld).add(player.getLocation());
					world.add(player.getLocation());
				}
			}
			for(GameWorld gameWorld : nether.keySet()){
				// Each nether's linked world is both the search world and the key into locations,
				// and the request size is the number of players in that nether.
				TeleportationUtil.findLocations(GameWorldManager.getLinkedWorld(gameWorld).getWorld(), locations.get(GameWorldManager.getLinkedWorld(gameWorld)),
						nether.get(gameWorld).size());
			}
			// This removes every player position, leaving only entries that were not player spots.
			for(GameWorld gameWorld : locations.keySet())
				locations.get(gameWorld).removeAll(world);
		}

		@Override
		public void run() {
			// The task cancels once no nether is tracked or every list is empty, so it stops early
			// if all players leave.
			boolean isEmptyValues = true;
			for(GameWorld gameWorld : nether.keySet()){
				if(!nether.get(gameWorld).isEmpty()){
					isEmptyValues = false;
					break;
				}
			}
			if (nether.isEmpty() || isEmptyValues) {
				cancel();
				return;
			}
			if (second == 10 || (second <= 5 && second > 0)) {
				for(GameWorld gameWorld : nether.keySet()){
					// Iterating over a copy lets offline players, or players no longer in the
					// nether, be removed from the live list without a concurrent modification
					// error.
					for (Object raw : new ArrayList<>(nether.get(gameWorld))) {
						if (!(raw instanceof UHCPlayer))
							continue;
						UHCPlayer p = (UHCPlayer) raw;
						if (p == null || p.getPlayer() == null || !p.getPlayer().isOnline() || WorldUtil.getEnv(p.getPlayer()) != World.Environment.NETHER) {
							nether.get(gameWorld).remove(p);
							continue;
						}
						MEnum.RETURN_TO_OVERWORLD.send(p, second);
					}
				}
			}
			if (second == 0) {
				for(GameWorld gameWorld : nether.keySet()){
					for (Object raw : nether.get(gameWorld)) {
						if (!(raw instanceof UHCPlayer))
							continue;
						UHCPlayer p = (UHCPlayer) raw;
						if (p == null || p.getPlayer() == null || !p.getPlayer().isOnline() || WorldUtil.getEnv(p.getPlayer()) != World.Environment.NETHER)
							continue;
						// Skipped players consume no location, and each teleported player takes
						// the first remaining entry of the linked world's list. The callback adds
						// FIRST_FALL metadata to the player.
						Location loc = locations.get(GameWorldManager.getLinkedWorld(gameWorld)).remove(0);
						TeleportationUtil.teleportPlayer(p, loc, pl -> Metadata.FIRST_FALL.add(pl.getPlayer()));
					}
				}
				// The task ends after the teleport run whatever happened to each player.
				cancel();
				return;
			}
			// This is reached only on runs that neither cancelled nor teleported.
			second--;
		}
	}
}
