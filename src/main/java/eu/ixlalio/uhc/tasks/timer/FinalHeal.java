/*
 * Timer built on the final-heal setting. When the inherited time is 30 or 10, it warns each online
 * player with the remaining time formatted for that player. At 0 it announces the heal, heals
 * everyone and fires FinalHealEvent for listeners.
 */
package eu.ixlalio.uhc.tasks.timer;

import eu.ixlalio.uhc.UHC;
import eu.ixlalio.uhc.events.custom.timers.FinalHealEvent;
import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.players.UHCPlayerManager;
import eu.ixlalio.uhc.manager.settings.values.Values;
import eu.ixlalio.uhc.manager.teams.UHCTeam;
import eu.ixlalio.uhc.tasks.Timer;
import eu.ixlalio.uhc.util.chat.ChatUtil;
import eu.ixlalio.uhc.util.player.EffectUtil;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class FinalHeal extends Timer {

	public FinalHeal() {
		super(Values.TIMERS_FINAL_HEAL);
	}

	@Override
	public void onSec() {

		if (time == 30 || time == 10) {

			Bukkit.getOnlinePlayers().forEach(player -> MEnum.COOLDOWN_FINALHEAL.sendTo(player, ChatUtil.getTime(player, time)));
		}
		if (time == 0) {
			MEnum.SEND_FINALHEAL.sendAll();

			EffectUtil.healAll();
			Bukkit.getPluginManager().callEvent(new FinalHealEvent());
			System.out.println("TIMER: Activation FinalHeal");

			// Banner time 1 ties mystery-team items to the final heal, while PvP.java uses value 2
			// for the start of PvP. Players without a team are skipped.
			if (Values.TEAM_MYSTERY_TEAM.getBoolean() && Values.TEAM_BANNER_TIME.getInteger() == 1) {
				for (Player player : UHCPlayerManager.getOnlinePlayers()) {
					UHCTeam team = UHC.getTeam(player);
					if (team == null)
						continue;
					team.giveTeamItem(player);
				}
			}
		}
	}
}
