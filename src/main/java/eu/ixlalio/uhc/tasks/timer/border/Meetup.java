/*
 * A countdown timer for the meetup, whose length comes from the meetup setting. It warns players
 * on a fixed schedule and, at zero, starts the next border entry and advances the border phase. It
 * then fires a MeetupEnableEvent and applies the meetup-time game options.
 */
package eu.ixlalio.uhc.tasks.timer.border;

import eu.ixlalio.uhc.UHC;
import eu.ixlalio.uhc.events.custom.timers.MeetupEnableEvent;
import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.players.UHCPlayerManager;
import eu.ixlalio.uhc.manager.settings.values.Values;
import eu.ixlalio.uhc.manager.teams.UHCTeam;
import eu.ixlalio.uhc.tasks.Timer;
import eu.ixlalio.uhc.tasks.TimerManager;
import eu.ixlalio.uhc.util.chat.ChatUtil;
import eu.ixlalio.uhc.util.server.enums.Gamerule;
import eu.ixlalio.uhc.util.world.border.BorderEntry;
import eu.ixlalio.uhc.util.world.border.BorderUtil;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class Meetup extends Timer {

    public Meetup() {
        super(Values.TIMERS_MEETUP);
    }

    @Override
    public void onSec() {
        // The warning schedule is 300, 180, 60, 30 and 10 seconds, then every second from 5 down
        // to 1; zero is left out so it does not overlap with the meetup announcement below.
        if (this.time == 60 * 5 || this.time == 60 * 3 || this.time == 60 || this.time == 30 || this.time == 10 || (this.time <= 5 && this.time > 0)) {
            Bukkit.getOnlinePlayers().forEach(player -> MEnum.COOLDOWN_MEETUP.sendTo(player, ChatUtil.getTime(player, this.time)));
        }
        if (this.time == 0) {
            BorderEntry entry = BorderEntry.getNextEntry();
            MEnum.START_MEETUP.sendAll(entry.sizeFinal);
            entry.start();

            BorderUtil.goToNextPhase();

            Bukkit.getPluginManager().callEvent(new MeetupEnableEvent());
            System.out.println("TIMER: Activation MEETUP");

            // Team items are handed out here only when mystery teams are on and the banner-time
            // option equals 3.
            if (Values.TEAM_MYSTERY_TEAM.getBoolean() && Values.TEAM_BANNER_TIME.getInteger() == 3) {
                for (Player player : UHCPlayerManager.getOnlinePlayers()) {
                    UHCTeam team = UHC.getTeam(player);
                    // Players with no team get no item and are skipped.
                    if (team == null) continue;
                    team.giveTeamItem(player);
                }
            }

            // The day-cycle task is cancelled only when the day-cycle option is 2.
            if (Values.OVERWORLD_DAY_CYCLE.getInteger() == 2) {
                TimerManager.cancelCycleDayTask();
            }
            // Mob spawning is switched off in every world that Gamerule.setAll covers unless the
            // setting allows mobs during meetup.
            if (!Values.ENTITY_MOB_MEETUP.getBoolean()) {
                Gamerule.MOB_SPAWNING.setAll(false);
            }
        }
    }

}
