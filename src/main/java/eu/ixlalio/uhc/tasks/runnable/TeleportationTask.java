/*
 * Teleports players one at a time on a 4-tick schedule, taking them from a map of player to spawn
 * location, then runs a callback once every entry has been handled. Each teleport goes through
 * TeleportationUtil with a per-player runnable that freezes the player and broadcasts progress
 * from this task's counters. Scheduling begins in the constructor, so the caller only supplies the
 * map and what to run afterwards.
 */
package eu.ixlalio.uhc.tasks.runnable;

import eu.ixlalio.uhc.UHC;
import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.players.UHCPlayer;
import eu.ixlalio.uhc.util.player.MovementUtil;
import eu.ixlalio.uhc.util.world.TeleportationUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.scheduler.BukkitTask;

public class TeleportationTask implements Runnable {

       private final Iterator<Map.Entry<UHCPlayer, Location>> teleportations;
       private final Runnable callback;
       private final BukkitTask task;
       private final int totalPlayers;
       private int numberPlayers;
       private TeleportationUtil.TeleportRunnable runnable;

       public TeleportationTask(final HashMap<UHCPlayer, Location> teleportations, final Runnable callback) {
              this.runnable = new TeleportationUtil.TeleportRunnable() {
                     @Override
                     public void run(final UHCPlayer player) {
                            try {
                                   MovementUtil.freeze(player.getPlayer());
                            }
                            catch (Exception e) {
                                   // A failed freeze is logged and swallowed, so the progress
                                   // message below is still sent.
                                   System.out.println("IxlaLio-UHC \uffed TP: Erreur dans le freeze du joueur " + player.getName() + " (TeleportRunnable)");
                                   System.out.println(e.getMessage());
                            }
                            MEnum.TELEPORTATION_INFO.sendAll(TeleportationTask.this.numberPlayers, TeleportationTask.this.totalPlayers);
                     }
              };
              // Iterates over a copy of the map, so the remove calls in run empty the copy and
              // leave the caller's map as it was.
              this.teleportations = new HashMap<UHCPlayer, Location>(teleportations).entrySet().iterator();
              this.callback = callback;
              this.numberPlayers = 0;
              this.totalPlayers = teleportations.size();
              // The first run comes after 4 ticks and later runs every 4 ticks. With an empty map,
              // that first run cancels the task and calls the callback straight away.
              this.task = Bukkit.getScheduler().runTaskTimer(UHC.getInstance(), this, 4L, 4L);
              System.out.println("IxlaLio-UHC \uffed Début de la téléportation des joueurs (TeleportationTask)");
       }

       @Override
       public void run() {
              if (!this.teleportations.hasNext()) {
                     this.task.cancel();
                     this.callback.run();
                     return;
              }
              final Map.Entry<UHCPlayer, Location> entry = this.teleportations.next();
              this.teleportations.remove();
              final UHCPlayer player = entry.getKey();
              final Location location = entry.getValue();
              // The counter is raised before the teleport, so a progress message sent for this
              // player reports their position, such as 3 of 10 for the third of ten players.
              ++this.numberPlayers;
              TeleportationUtil.teleportPlayer(player, location, this.runnable);
       }
}
