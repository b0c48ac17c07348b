/*
 * A countdown timer whose length comes from the border-speed setting. It warns every online player
 * at 30 and 10 seconds and, at zero, announces the next border entry's final size, starts that
 * entry and moves to the next phase.
 */
package eu.ixlalio.uhc.tasks.timer.border;

import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.settings.values.Values;
import eu.ixlalio.uhc.tasks.Timer;
import eu.ixlalio.uhc.util.chat.ChatUtil;
import eu.ixlalio.uhc.util.world.border.BorderEntry;
import eu.ixlalio.uhc.util.world.border.BorderUtil;

import org.bukkit.Bukkit;

public class BorderPhase extends Timer {

    public BorderPhase() {
        super(Values.BORDER_VITESSE);
    }

    @Override
    public void onSec() {
        // Only the exact values 30 and 10 match, so each warning is sent on a single tick.
        if (this.time == 30 || this.time == 10) {
            Bukkit.getOnlinePlayers().forEach(player -> MEnum.COOLDOWN_BORDER_PHASE.sendTo(player, ChatUtil.getTime(player, this.time)));
        }
        if (this.time == 0) {
            BorderEntry entry = BorderEntry.getNextEntry();
            MEnum.BORDER_PHASE.sendAll(entry.sizeFinal);
            entry.start();

            BorderUtil.goToNextPhase();
        }
    }
}
