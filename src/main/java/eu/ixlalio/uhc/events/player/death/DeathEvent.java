/*
 * Handles the plugin's own death event once the vanilla death has been turned into it. Before the
 * game starts, the death is silent and costs nothing. Once it has started, it logs the death and
 * may send a custom death message and a cause alert. Both of these happen before the cancellation
 * check. An event that is not cancelled marks the player dead and gives spectator settings. It
 * then either schedules an automatic revive or checks whether the game has a winner.
 */
package eu.ixlalio.uhc.events.player.death;

import eu.ixlalio.uhc.UHC;
import eu.ixlalio.uhc.events.custom.player.GameDeathEvent;
import eu.ixlalio.uhc.manager.langues.LangueManager;
import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.players.UHCPlayer;
import eu.ixlalio.uhc.manager.players.UHCPlayerManager;
import eu.ixlalio.uhc.manager.settings.config.ConfigFile;
import eu.ixlalio.uhc.manager.settings.values.Values;
import eu.ixlalio.uhc.tasks.TimerManager;
import eu.ixlalio.uhc.util.chat.ChatUtil;
import eu.ixlalio.uhc.util.chat.DeathCause;
import eu.ixlalio.uhc.util.player.PlayerUtil;
import eu.ixlalio.uhc.util.server.ServerUtil;
import eu.ixlalio.uhc.util.server.enums.Status;
import eu.ixlalio.utils.task.Cooldown;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.PlayerDeathEvent;

public class DeathEvent implements Listener {

	/***********
	 * Methods *
	 ***********/

	@EventHandler(priority = EventPriority.HIGHEST)
	public void onPlayerDeath(GameDeathEvent e) {
		// Informations
		final UHCPlayer death = e.getDeath();
		final PlayerDeathEvent event = e.getDeathEvent();

		// If hasn't started the game
		if(!Status.getCurrentStatus().isStart()) {
			// Before the start, an empty death message suppresses the broadcast, and the
			// inventory, levels and experience are all kept.
			event.setDeathMessage("");
			event.setKeepInventory(true);
			event.setKeepLevel(true);
			event.setDroppedExp(0);
			return;
		}

		final Player killer = e.getDeathEvent().getEntity().getKiller();

		// With no killer, the cause name is appended with no separator, so a fall death logs as
		// "DEATH PLAYER: Bob" followed directly by "FALL".
		String log = "DEATH PLAYER: " + death.getName();
		if (killer != null)
			log += " killed by " + killer.getName();
		else if (death.getPlayer().getLastDamageCause() != null)
			log += death.getPlayer().getLastDamageCause().getCause().name();
		System.out.println(log);

		if(death.getPlayer().getLastDamageCause() != null) {
			final EntityDamageEvent.DamageCause cause = death.getPlayer().getLastDamageCause().getCause();

			// Death message
			if(ConfigFile.INGAME_CUSTOM_DEATH_MESSAGE.getBoolean() && !event.getDeathMessage().equals("")) {
				// The vanilla message is replaced only while it is non-empty, so a death message
				// already blanked by earlier handling stays silent.
				event.setDeathMessage("");
				// Any death without a player killer, including environmental ones, is credited to
				// this fixed name.
				String killerName = "Monstre";
				if(killer != null)
					killerName =  UHCPlayerManager.getPlayer(killer).getTeamPrefix() + killer.getName();
				DeathCause.getDeathCauseMessage(cause).sendAll(death.getTeamPrefix() + death.getName(), killerName);
			}

			// Death cause alert
			if(ConfigFile.ALERTS_DEATH_CAUSE.getBoolean())
				ChatUtil.sendAlert(ChatUtil.getDeathAlert("Mort " + death.getPlayer().getName(),
						DeathCause.getDeathCauseName(cause).getText(LangueManager.getDefaultLangue(),
						(death.getPlayer().getKiller() != null) ? death.getPlayer().getKiller().getName() : "Monstre"),
						death.getInventory().getLocation()));
		}

		// Event
		if (e.isCancelled()) return;

		// Death or not
		death.setDead(true);

		// Give specs
		PlayerUtil.giveDeathSpecs(e);

		// Auto revive
		final int reviveAuto = Values.RULES_REVIVE_AUTO.getInteger();

		// A value of 1 revives only while hasTimerFinalHeal() holds, and 2 only while
		// hasTimerPVP() holds. A death that leads to a revive skips the win check.
		if (reviveAuto != 0) {
			final boolean beforeFH = reviveAuto == 1 && TimerManager.hasTimerFinalHeal();
			final boolean beforePVP = reviveAuto == 2 && TimerManager.hasTimerPVP();

			if (beforeFH || beforePVP) {

				// The announcement waits one cooldown and the revive waits two more after it, so
				// the revive runs only once the announcement has gone out.
				new Cooldown(1) {

					public void onFinish() {
						MEnum.REVIVE_AUTO.sendAll(death.getName());

						// Revive
						new Cooldown(2) {

							public void onFinish() {
								// The player is looked up again by UUID because they may have
								// disconnected during the delay, and an offline player is not
								// revived.
								final Player newPlayer = Bukkit.getPlayer(death.getUUID());
								if(newPlayer == null || !newPlayer.isOnline()) return;
								PlayerUtil.revivePlayer(newPlayer);
							}
						};
					}
				};
				return;
			}

			// If it's not auto finish
		}
		// The win check runs only when auto finish is enabled and the game is not already
		// finished, so a later death sends no second win request.
		if(!Values.SERVER_FINISH_AUTO.getBoolean() || Status.getCurrentStatus().isFinish()) return;
		else {
			// Win ?
			final boolean isWin = checkWinning();
			if(!isWin) return;

			// Finish
			ServerUtil.sendWinRequest();
		}
	}

	/**
	 * Check if there is a winner (team or FFA) or not.
	 * 
	 * @return If someone win or not.
	 */
	private boolean checkWinning() {

		// Result
		boolean result = false;

		// Find the winner if FFA mode
		if(Values.TEAM_FFA.getBoolean() && UHCPlayerManager.getPlayingsPlayer().size() == 1)
			result = true;

		// Find the winner if TEAM mode
		if(!Values.TEAM_FFA.getBoolean() && UHC.getConnectedTeams().size() == 1)
			result = true;

		// Zero remaining players or teams gives false, just as more than one does, so only an
		// exact count of one ends the game.
		return result;
	}
}
