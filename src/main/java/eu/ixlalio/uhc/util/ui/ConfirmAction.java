/*
 * A two-step confirmation: the first construction for a player flags them and starts a countdown.
 * A second construction before it ends confirms. If the countdown finishes with the flag still
 * set, the action is cancelled.
 */
package eu.ixlalio.uhc.util.ui;

import eu.ixlalio.uhc.util.server.enums.Metadata;
import eu.ixlalio.utils.player.ScorpionPlayer;
import eu.ixlalio.utils.task.Cooldown;

import org.bukkit.entity.Player;

public abstract class ConfirmAction {

	/**
	 * The callbacks run from this constructor, which is before any subclass field initialisers
	 * have run.
	 */
	public ConfirmAction(ScorpionPlayer sp, int seconds) {
		Player p = sp.getPlayer();
		if (Metadata.CONFIRM_ACTION.has(p)) {
			Metadata.CONFIRM_ACTION.remove(p);
			onConfirm();
		} else {
			Metadata.CONFIRM_ACTION.add(p);
			onStart();
			// Confirming removes the flag, so this timer finds nothing to cancel.
			new Cooldown(seconds) {
				@Override
				public void onFinish() {
					if (Metadata.CONFIRM_ACTION.has(p)) {
						Metadata.CONFIRM_ACTION.remove(p);
						ConfirmAction.this.onCancel();
					}
				}
			};
		}

	}

	public abstract void onStart();

	public abstract void onConfirm();

	public abstract void onCancel();

}
