/*
 * Timer built on the damage setting that warns online players at 30 and 10 with their formatted
 * remaining time. At 0 it announces the end of invincibility and fires InvincibiliteEndEvent.
 */
package eu.ixlalio.uhc.tasks.timer;

import eu.ixlalio.uhc.events.custom.timers.InvincibiliteEndEvent;
import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.settings.values.Values;
import eu.ixlalio.uhc.tasks.Timer;
import eu.ixlalio.uhc.util.chat.ChatUtil;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class Invincibilite extends Timer {

	public Invincibilite() {
		super(Values.TIMERS_DEGATS);

	}

	@Override
	public void onSec() {

		if (time == 30 || time == 10) {
			Bukkit.getOnlinePlayers().forEach(player -> MEnum.COOLDOWN_INVINCIBLE.sendTo(player, ChatUtil.getTime(player, time)));
		}
		if (time == 0) {
			MEnum.END_INVINCIBLE.sendAll();
			Bukkit.getPluginManager().callEvent(new InvincibiliteEndEvent());
			System.out.println("TIMER: Activation Invincibility");
		}
	}

}
