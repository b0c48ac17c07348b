/*
 * Handles a player leaving. onQuit notifies the database, removes the scoreboard, blanks the quit
 * message, restores armor packets and the team display, then calls leaveLobby before the start or
 * leaveGame after it. leaveGame marks a playing player as disconnecting, saves their inventory
 * and, unless SERVER_DECONNEXION_TYPE is 0, starts a countdown that JoinEvent stops by clearing
 * that flag on reconnect.
 */
package eu.ixlalio.uhc.events.player.connexion;

import eu.ixlalio.listeners.custom.ScorpionQuitEvent;
import eu.ixlalio.uhc.UHC;
import eu.ixlalio.uhc.events.custom.player.connexion.GameKickEvent;
import eu.ixlalio.uhc.events.custom.player.connexion.GameQuitEvent;
import eu.ixlalio.uhc.events.item.inventory.CreativeEvent;
import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.players.UHCPlayer;
import eu.ixlalio.uhc.manager.players.UHCPlayerManager;
import eu.ixlalio.uhc.manager.settings.database.DatabaseManager;
import eu.ixlalio.uhc.manager.settings.values.Values;
import eu.ixlalio.uhc.manager.teams.UHCTeam;
import eu.ixlalio.uhc.util.player.InventoryUtil;
import eu.ixlalio.uhc.util.server.PacketUtil;
import eu.ixlalio.uhc.util.server.enums.Metadata;
import eu.ixlalio.uhc.util.server.enums.Status;
import eu.ixlalio.utils.player.ScorpionPlayer;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.scheduler.BukkitRunnable;
import org.fusesource.jansi.Ansi;
import org.fusesource.jansi.Ansi.Color;

public class QuitEvent implements Listener {
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onQuit(final ScorpionQuitEvent e) {
		ScorpionPlayer p = e.getScorpionPlayer();
		UHCPlayer up = UHCPlayerManager.getPlayer(p);
		
		DatabaseManager.getDatabase().onPlayerQuit(p.getUUID());
		UHC.getScoreboard().leave(p);
		e.getEventPlayerQuitEvent().setQuitMessage("");
		
		if (Metadata.INVISIBLE_ARMOR.has(p.getPlayer())) {
			PacketUtil.showArmor(p.getPlayer());
		}
		
		UHCTeam team;
		if ((team = UHC.getTeam(up)) != null) {
			team.resetDisplay(up);		
			
		}
		
		if (!Status.getCurrentStatus().isStart()) leaveLobby(up);
		else leaveGame(up);
	}
	
	private void leaveLobby(final UHCPlayer up) {
		up.setPlaying(false);
		CreativeEvent.removeMode(up.getUUID());
		
		if (up.isBypassMode())
			up.giveBypassMode();
		
		
		
		MEnum.LEAVE_MESSAGE.sendAll(up.getName());
	}
	
	private void leaveGame(final UHCPlayer up) {
		// Hosts, spectators and players not in the game leave without any disconnection handling.
		if (up.isHost() || up.isSpec() || !up.isPlaying()) return;
		
		Player p = up.getPlayer();
		up.setDeconnecting(true);
		
		InventoryUtil.saveStuff(p);
		
		Bukkit.getPluginManager().callEvent(new GameQuitEvent(up));
		MEnum.LEAVE_GAME_MESSAGE.sendAll(up.getName());
		
		if (Values.SERVER_DECONNEXION_TYPE.getInteger() == 0) return;
		
		startDeconnexionTask(up);
	}
	
	private void startDeconnexionTask(final UHCPlayer up) {
		// Read once when the task starts, so later changes to the limit do not affect a running
		// countdown.
		final int maxDeconnexionTime = Values.SERVER_DECONNEXION_TIME.getInteger();
		
		// Runs every 20 ticks, first after 20, adding one to the offline time per run. The check
		// comes before the add, so with a limit of 300 and 120 already stored from an earlier
		// disconnection, the kick happens on the 181st run.
		new BukkitRunnable() {
			@Override
			public void run() {
				int deconnexionTime = up.getInfos().getDeconnexionTime();
				if (up.isDeconnecting() && up.isPlaying()) {
					if (deconnexionTime >= maxDeconnexionTime) {
						OfflinePlayer offline = Bukkit.getOfflinePlayer(up.getUUID());
						System.out.println(Ansi.ansi().fg(Color.RED).boldOff().toString() 
								+ "WHITELIST: REMOVE " + up.getName() 
								+ Ansi.ansi().fg(Color.WHITE).boldOff().toString());
						// Clearing the disconnecting flag and setting dead means a later join
						// takes neither the reconnection path nor the late-scatter path in
						// JoinEvent.
						offline.setWhitelisted(false);
						up.setDead(true);
						up.setDeconnecting(false);
						
						Bukkit.getPluginManager().callEvent(new GameKickEvent(up));
						cancel();
						
						return;
					}
					
					up.getInfos().addDeconnexionTime();
				} else {
					// Once the player has reconnected or is no longer playing, the task cancels
					// itself.
					cancel();
					return;
				}
			}
		}.runTaskTimer(UHC.getInstance(), 20L, 20L);
	}
}
