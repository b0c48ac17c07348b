/*
 * Runs the pre-game countdown once per second. Each tick generates a batch of spawn points for
 * playing players into a map, announces the remaining time, plays a tick sound and shows the count
 * as the experience level. When the count reaches zero, the task cancels itself, clears the levels
 * and hands the collected locations to GameManager.finishCooldown. Scheduling starts in the
 * constructor, so creating the object is enough to begin the countdown.
 */
package eu.ixlalio.uhc.tasks.runnable;

import eu.ixlalio.uhc.UHC;
import eu.ixlalio.uhc.manager.GameManager;
import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.players.UHCPlayer;
import eu.ixlalio.uhc.manager.players.UHCPlayerManager;
import eu.ixlalio.uhc.manager.settings.config.ConfigFile;
import eu.ixlalio.uhc.manager.world.GameWorld;
import eu.ixlalio.uhc.manager.world.GameWorldManager;
import eu.ixlalio.uhc.ui.player.infos.MenuGameRules;
import eu.ixlalio.uhc.util.chat.ChatUtil;
import eu.ixlalio.uhc.util.world.TeleportationUtil;
import eu.ixlalio.utils.player.ScorpionPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class CooldownTask extends BukkitRunnable {

       private int time;
       private int locationsBySeconds;
       private List<World> worlds;
       private List<UHCPlayer> playersForLocations;
       private HashMap<UHCPlayer, Location> locations;

       public CooldownTask() {
              this.time = ConfigFile.COOLDOWN_TIME.getInteger();
              if (ConfigFile.COOLDOWN_RULES_MENU.getBoolean()) {
                     Bukkit.getOnlinePlayers().forEach(player -> new MenuGameRules(ScorpionPlayer.getScorpionPlayer(player)).openMenu());
              }
              this.worlds = new ArrayList<World>();
              for (final GameWorld gameWorld : GameWorldManager.getTeleportationWorlds()) {
                     this.worlds.add(gameWorld.getWorld());
              }
              this.locations = new HashMap<UHCPlayer, Location>();
              // The playing players are read once, here. The per-second batch divides their number
              // by time - 1 because no points are generated on the last second. For example, 25
              // players with an 11-second countdown gives ceil(25 / 10) = 3 points per second over
              // 10 seconds.
              this.playersForLocations = UHCPlayerManager.getPlayings();
              // Spread spawn point generation over the countdown seconds
              this.locationsBySeconds = (int) Math.ceil((double) this.playersForLocations.size() / (this.time - 1));
              System.out.println("CREATION OF TP POSITIONS: " + this.locationsBySeconds + "/s for " + this.playersForLocations.size() + " players");
              // Delay 0 and period 20 ticks: the first run comes on the next server tick and later
              // runs come one second apart. The countdown therefore takes COOLDOWN_TIME + 1 runs,
              // including the final run at zero.
              this.runTaskTimer(UHC.getInstance(), 0L, 20L);
       }

       public void run() {
              // This is the finishing run, reached once time has been decremented to 0 or started
              // at 0 or below. It resets the levels and experience shown during the countdown
              // before passing the locations on.
              if (this.time <= 0) {
                     this.cancel();
                     Bukkit.getOnlinePlayers().forEach(player -> {
                            player.setLevel(0);
                            player.setExp(0.0f);
                     });
                     GameManager.finishCooldown(this.locations);
                     return;
              }
              // Generation is skipped on the last second, which matches the time - 1 divisor. Each
              // call receives a fresh iterator over the same player list, together with the shared
              // locations map.
              if (this.time != 1) {
                     TeleportationUtil.generateSpawnPoints(this.worlds, this.playersForLocations.iterator(), this.locations, this.locationsBySeconds);
                     System.out.println(" + " + this.locationsBySeconds + " new positions");
              }
              for (final Player player : Bukkit.getOnlinePlayers()) {
                     if (player != null) {
                            if (player.isOnline()) {
                                   // Chat announcements go out only on multiples of 5 and during
                                   // the last four seconds; starting from 12, that means 10, 5, 4,
                                   // 3, 2 and 1.
                                   if (this.time % 5 == 0 || this.time <= 4) {
                                          MEnum.COOLDOWN_TIME.sendTo(player, ChatUtil.getTime(player, Integer.valueOf(this.time)));
                                   }
                                   if (ConfigFile.COOLDOWN_SOUND.getBoolean()) {
                                          player.playSound(player.getLocation(), Sound.ORB_PICKUP, 1.0f, 0.1f);
                                   }
                                   player.setLevel(this.time);
                            }
                     }
              }
              --this.time;
       }

       public int getTime() {
              return this.time;
       }
}
