/*
 * Counts down a configured number of seconds for one game phase. The constructor reads the start
 * value from its Settings and adds the instance to TimerManager's shared list. GameTimer then
 * calls sec once per second while isActive holds, and each subclass reacts in onSec. The display
 * and lookup helpers read the remaining seconds and the setting's key.
 */
package eu.ixlalio.uhc.tasks;

import eu.ixlalio.uhc.manager.settings.Settings;
import eu.ixlalio.uhc.manager.settings.config.ConfigFile;
import eu.ixlalio.uhc.manager.settings.values.Values;
import eu.ixlalio.utils.objets.SymbolBank;
import eu.ixlalio.utils.player.ScorpionPlayer;

import org.bukkit.ChatColor;

public abstract class Timer {

       private final Settings setting;
       protected int time;

       public Timer(Settings setting) {
              this.setting = setting;
              this.time = ((Integer) setting.getValue()).intValue();
              TimerManager.getTimers().add(this);
       }

       public Timer(Values value) {
              this(value.getSettings());
       }

       /**
        * Decrements before onSec, so subclasses see the updated count. The step that brings time
        * to 0 still runs onSec; after that isActive is false and GameTimer stops calling sec.
        */
       public void sec() {
              time--;
              onSec();
       }

       public abstract void onSec();

       public String getDisplayActive() {
              return ChatColor.GREEN + SymbolBank.OK;
       }

       /**
        * Splits the seconds into minutes and seconds, so 125 gives 02:05. Minutes are padded to
        * two digits but not capped, so 6000 seconds shows as 100:00.
        */
       public String getDisplayTime() {
              return ConfigFile.SB_TIMER_COLOR.getString() + String.format("%02d:%02d", new Object[] { Integer.valueOf(time / 60), Integer.valueOf(time % 60) });
       }

       public boolean isActive() {
              return time > 0;
       }

       public int getTime() {
              return time;
       }

       public void setTime(int time) {
              this.time = time;
       }

       public Settings getSettings() {
              return setting;
       }

       public String getKey() {
              return setting.getVariable().getKey();
       }

       public String getPrefix(ScorpionPlayer sp) {
              return setting.getName(sp);
       }
}
