/*
 * Timer built on the PvP setting that warns online players at 300, 180, 60, 30 and 10, and at each
 * value from 5 down to 1. At 0 it announces PvP, calls GameWorldManager.changeTimerPvP(true), may
 * build random timed teams and fires PvPEnableEvent. It may also hand out mystery-team items, and
 * it stops the day-cycle task when the overworld cycle setting is 1.
 */
package eu.ixlalio.uhc.tasks.timer;

import eu.ixlalio.uhc.UHC;
import eu.ixlalio.uhc.events.custom.timers.PvPEnableEvent;
import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.players.UHCPlayer;
import eu.ixlalio.uhc.manager.players.UHCPlayerManager;
import eu.ixlalio.uhc.manager.settings.config.ConfigFile;
import eu.ixlalio.uhc.manager.settings.values.Values;
import eu.ixlalio.uhc.manager.teams.UHCTeam;
import eu.ixlalio.uhc.manager.teams.UHCTeamManager;
import eu.ixlalio.uhc.manager.world.GameWorldManager;
import eu.ixlalio.uhc.tasks.Timer;
import eu.ixlalio.uhc.tasks.TimerManager;
import eu.ixlalio.uhc.util.chat.ChatUtil;
import eu.ixlalio.uhc.util.player.EffectUtil;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.entity.Player;

public class PvP extends Timer {

	public PvP() {
		super(Values.TIMERS_PVP);
	}

	@Override
	public void onSec() {

		if (time == 300 || time == 180 || time == 60 || time == 30 || time == 10 || (time <= 5 && time > 0)) {

			Bukkit.getOnlinePlayers().forEach(player -> MEnum.COOLDOWN_PVP.sendTo(player, ChatUtil.getTime(player, time)));
		}
		// When final heal before PvP is enabled, a notice goes out at 60 and every online player
		// is healed at 30.
		if (Values.TIMERS_FINALHEAL_BEFORE_PVP.getBoolean()) {
			if (time == 60) {
				// The fixed 30 passed here matches the gap between this time-60 notice and the
				// heal at time 30 below.
				Bukkit.getOnlinePlayers().forEach(player -> MEnum.COOLDOWN_FINALHEAL_BEFORE_PVP.sendTo(player, ChatUtil.getTime(player, 30)));

			}
			if (time == 30) {
				Bukkit.getOnlinePlayers().forEach(player -> {
					MEnum.SEND_FINALHEAL_BEFORE_PVP.sendTo(player);
					EffectUtil.heal(player);
				});
			}
		}

		// At 5, survival players still in bypass mode get giveBypassMode called, but only if the
		// config asks for bypass removal before PvP.
		if (time == 5 && ConfigFile.SPECS_BYPASS_REMOVE_BEFORE_PVP.getBoolean()) {
			for (UHCPlayer players : UHCPlayerManager.getOnlineUHCPlayers()) {
				if(players.getPlayer().getGameMode() == GameMode.SURVIVAL && players.isBypassMode())
					players.giveBypassMode();
			}
		}

		if (time == 0) {
			MEnum.START_PVP.sendAll();
			GameWorldManager.changeTimerPvP(true);

			// Random teams are formed only at the start of PvP, after the announcement.
			if (Values.TEAM_TIMED_TEAM.getBoolean()) {
				UHCTeamManager.getInstance().randomTeams();
				MEnum.GIVE_TIMED_TEAM.sendAll();
			}
			Bukkit.getPluginManager().callEvent(new PvPEnableEvent());
			System.out.println("TIMER: Activation PVP");

			// Banner time 2 hands out mystery-team items at the start of PvP, and teamless players
			// are skipped.
			if (Values.TEAM_MYSTERY_TEAM.getBoolean() && Values.TEAM_BANNER_TIME.getInteger() == 2) {
				for (Player player : UHCPlayerManager.getOnlinePlayers()) {
					UHCTeam team = UHC.getTeam(player);
					if (team == null)
						continue;
					team.giveTeamItem(player);
				}
			}

			if(Values.OVERWORLD_DAY_CYCLE.getInteger() == 1){
				TimerManager.cancelCycleDayTask();
			}

		}
	}
}
