/*
 * Holds the static list of Timer instances that GameTimer walks each second, and performs the
 * game-wide world setup. registerTimers builds the timers chosen by the settings, and those timers
 * add themselves to the list. setupGame freezes the daylight cycle in every world and optionally
 * starts the day-cycle and action-bar tasks. The query methods find timers by setting key or by
 * whether their countdown is still running. The day-cycle task is kept in a field so that
 * cancelCycleDayTask can stop it later.
 */
package eu.ixlalio.uhc.tasks;

import eu.ixlalio.uhc.manager.settings.config.ConfigFile;
import eu.ixlalio.uhc.manager.settings.values.Values;
import eu.ixlalio.uhc.tasks.runnable.game.ActionBarTask;
import eu.ixlalio.uhc.tasks.runnable.game.CycleDayTask;
import eu.ixlalio.uhc.tasks.timer.FinalHeal;
import eu.ixlalio.uhc.tasks.timer.Invincibilite;
import eu.ixlalio.uhc.tasks.timer.PvP;
import eu.ixlalio.uhc.tasks.timer.TimeNether;
import eu.ixlalio.uhc.tasks.timer.border.Meetup;
import eu.ixlalio.uhc.util.server.enums.Gamerule;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.Bukkit;
import org.bukkit.World;

public class TimerManager {

       private static List<Timer> timers;
       private static CycleDayTask cycleDayTask;

       static {
              TimerManager.timers = new ArrayList<Timer>();
              TimerManager.cycleDayTask = null;
       }

       /**
        * The created objects are not stored here, so each one is reachable only through the list
        * its constructor adds it to. PvP is created without any setting check, and hasTimerPVP
        * depends on that because it uses the lookup result directly. TimeNether needs both its own
        * switch and nether access.
        */
       public static void registerTimers() {
              if (Values.TIMERS_DEGATS_ACTIVATION.getBoolean()) {
                     new Invincibilite();
              }
              if (Values.TIMERS_FINAL_HEAL_ACTIVATION.getBoolean()) {
                     new FinalHeal();
              }
              new PvP();
              if (Values.TIMERS_MEETUP_ACTIVATION.getBoolean()) {
                     new Meetup();
              }
              if (Values.TIMERS_TIME_NETHER_ACTIVATION.getBoolean() && Values.NETHER_ACCESS.getBoolean()) {
                     new TimeNether();
              }
       }

       /**
        * Every world gets its daylight cycle turned off and its time set to 22000 before any cycle
        * task exists. Time then moves only if CycleDayTask is created; an OVERWORLD_DAY_CYCLE
        * value of 0 leaves the clock fixed.
        */
       public static void setupGame() {
              for (final World w : Bukkit.getWorlds()) {
                     Gamerule.DAY_CYCLE.set(w, false);
                     w.setTime(22000L);
              }
              if (Values.OVERWORLD_DAY_CYCLE.getInteger() != 0) {
                     TimerManager.cycleDayTask = new CycleDayTask();
              }
              if (ConfigFile.ACTIONBAR_ENABLE.getBoolean()) {
                     new ActionBarTask();
              }
       }

       public static List<Timer> getTimers() {
              return TimerManager.timers;
       }

       public static List<Timer> getTimersActive() {
              return TimerManager.timers.stream().filter(timer -> timer.isActive()).collect(Collectors.toList());
       }

       /**
        * Returns the first timer whose setting key matches, or null when no such timer was
        * registered, for example when meetup is disabled.
        */
       public static Timer getTimerByKey(final String key) {
              return TimerManager.timers.stream().filter(timer -> timer.getKey().equals(key)).findFirst().orElse(null);
       }

       public static Timer getTimerByKey(final Values value) {
              return getTimerByKey(value.getVariable().getKey());
       }

       public static boolean hasTimerActive() {
              return TimerManager.timers.stream().anyMatch(timer -> timer.isActive());
       }

       /**
        * If final heal was never registered, the lookup yields null, which the active list cannot
        * contain, so this returns false rather than throwing.
        */
       public static boolean hasTimerFinalHeal() {
              return getTimersActive().contains(getTimerByKey(Values.TIMERS_FINAL_HEAL));
       }

       public static boolean hasTimerPVP() {
              return getTimerByKey(Values.TIMERS_PVP).isActive();
       }

       public static boolean hasTimerMeetup() {
              return getTimersActive().contains(getTimerByKey(Values.TIMERS_MEETUP));
       }

       /**
        * Does nothing when no cycle task was started; clearing the field makes a later call return
        * early as well.
        */
       public static void cancelCycleDayTask() {
              if (TimerManager.cycleDayTask == null) {
                     return;
              }
              TimerManager.cycleDayTask.cancel();
              TimerManager.cycleDayTask = null;
       }
}
