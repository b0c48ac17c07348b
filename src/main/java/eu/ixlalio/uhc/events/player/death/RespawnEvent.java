/*
 * Places respawning players according to the game state. Before the start, they return to the
 * lobby. After it, they appear at the saved death location as spectators, or in the lobby in
 * adventure mode. The mode, the dead tab prefix and any delayed kick are applied 10 ticks after
 * the respawn, through a scheduled task.
 */
package eu.ixlalio.uhc.events.player.death;

import eu.ixlalio.uhc.UHC;
import eu.ixlalio.uhc.events.custom.player.GameRespawnEvent;
import eu.ixlalio.uhc.manager.players.UHCPlayer;
import eu.ixlalio.uhc.manager.players.UHCPlayerManager;
import eu.ixlalio.uhc.manager.settings.config.ConfigFile;
import eu.ixlalio.uhc.manager.settings.values.Values;
import eu.ixlalio.uhc.util.player.PlayerUtil;
import eu.ixlalio.uhc.util.server.enums.Status;
import eu.ixlalio.uhc.util.world.monde.LobbyUtil;
import eu.ixlalio.utils.task.Cooldown;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.scheduler.BukkitRunnable;

public class RespawnEvent implements Listener {

	/***********
	 * Methods *
	 ***********/

	@EventHandler(priority = EventPriority.HIGHEST)
	public void onRespawnEvent(GameRespawnEvent e) {

		// Event
		if(e.isCancelled()) return;

		// Informations
		final Player player = e.getDeath().getPlayer();
		final PlayerRespawnEvent event = e.getRespawnEvent();

		// If hasn't started the game
		if(!Status.getCurrentStatus().isStart()) {
			// The respawn location is set here, but the game mode and tab name are left alone in
			// this case.
			event.setRespawnLocation(LobbyUtil.getLobbyLocation());
			return;
		}

		// Change respawn location
		event.setRespawnLocation(Values.RULES_SPECTATOR.getBoolean() ? e.getDeath().getInventory().getLocation() : LobbyUtil.getLobbyLocation());
		// Setting the game mode and list name is delayed by 10 server ticks, so it runs after the
		// respawn itself has been handled.
		new BukkitRunnable() {

			public void run() {
				// Change prefix in the tab list
				player.setPlayerListName(ConfigFile.TAB_DEAD_PREFIX.getString() + e.getDeath().getName());

				// Death location
				if(Values.RULES_SPECTATOR.getBoolean()) {
					player.setGameMode(GameMode.SPECTATOR);
				} else {
					player.setGameMode(GameMode.ADVENTURE);

					// KICK DEATH
					if(Values.RULES_KICK_DEATH.getBoolean()) {
						// The kick happens only for non-spectating dead players, after 15 cooldown
						// units.
						final int cooldownBeforeKick = 15;
						new Cooldown(cooldownBeforeKick) {

							private UHCPlayer death = e.getDeath();

							// The player is checked again when the cooldown ends, so a player
							// revived in the meantime is neither removed from the whitelist nor
							// kicked.
							public void onFinish() {
								// If he's revived
								if(death.isPlaying()) return;

								// Remove whitelist
								PlayerUtil.removeWhitelist(UHCPlayerManager.getActualHost().getPlayer(), Bukkit.getOfflinePlayer(death.getUUID()));

								// Message for kick
								if(death.getPlayer() != null) death.getPlayer().kickPlayer(ChatColor.RED + "Merci d'avoir joué");
							}
						};
					}
				}
			}
		}.runTaskLater(UHC.getInstance(), 10);
	}
}
