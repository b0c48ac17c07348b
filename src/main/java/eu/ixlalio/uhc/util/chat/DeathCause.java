/*
 * Registers two message keys for every Bukkit damage cause, a name and a custom message, each
 * built from the cause's name in lower case; the two getters rebuild the same keys to fetch them.
 */
package eu.ixlalio.uhc.util.chat;

import eu.ixlalio.uhc.manager.langues.msg.UHCMessage;

import org.bukkit.event.entity.EntityDamageEvent.DamageCause;

public class DeathCause {

	public static void setupMessages() {
		for (DamageCause deathCause : DamageCause.values()) {
			// FALL, for instance, gives events.deathcause.name.fall here and
			// events.deathcause.custom_message.fall on the next line.
			new UHCMessage("events.deathcause.name." + deathCause.name().toLowerCase());
			new UHCMessage("events.deathcause.custom_message." + deathCause.name().toLowerCase());
		}
	}

	public static UHCMessage getDeathCauseName(DamageCause deathCause) {
		return UHCMessage.get("events.deathcause.name." + deathCause.name().toLowerCase());
	}

	public static UHCMessage getDeathCauseMessage(DamageCause deathCause) {
		return UHCMessage.get("events.deathcause.custom_message." + deathCause.name().toLowerCase());
	}
}
