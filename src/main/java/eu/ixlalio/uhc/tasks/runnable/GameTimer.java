/*
 * Drives the running game once per second. Each run ticks every active Timer, sends optional
 * position and teammate-direction hints, and fires day and night events, with a one-time
 * announcement at each transition. It also advances episodes and publishes the elapsed time
 * through GameTimeEvent. Before PvP starts, it sends alerts about oversized player groups. Elapsed
 * seconds and the episode number are static, so the static getters read them from anywhere and
 * creating a new instance does not reset them. The task cancels itself once the game status
 * reports finished.
 */
package eu.ixlalio.uhc.tasks.runnable;

import eu.ixlalio.uhc.UHC;
import eu.ixlalio.uhc.events.alert.CombatLog;
import eu.ixlalio.uhc.events.custom.GameEpisodeEvent;
import eu.ixlalio.uhc.events.custom.GameTimeEvent;
import eu.ixlalio.uhc.events.custom.world.DayEvent;
import eu.ixlalio.uhc.events.custom.world.DayTimeEvent;
import eu.ixlalio.uhc.events.custom.world.NightEvent;
import eu.ixlalio.uhc.events.custom.world.NightTimeEvent;
import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.players.UHCPlayer;
import eu.ixlalio.uhc.manager.players.UHCPlayerManager;
import eu.ixlalio.uhc.manager.settings.config.ConfigFile;
import eu.ixlalio.uhc.manager.settings.values.Values;
import eu.ixlalio.uhc.tasks.Timer;
import eu.ixlalio.uhc.tasks.TimerManager;
import eu.ixlalio.uhc.util.MethsUtil;
import eu.ixlalio.uhc.util.chat.ChatUtil;
import eu.ixlalio.uhc.util.player.PlayerUtil;
import eu.ixlalio.uhc.util.server.enums.Status;
import eu.ixlalio.uhc.util.world.WorldUtil;
import eu.ixlalio.utils.task.Cooldown;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;

public class GameTimer extends BukkitRunnable {

       private static int time;
       private static int episode;
       private boolean timeAnnonce;
       /**
        * Players recently reported for a group breach. They, and any group containing one of them,
        * are skipped until their Cooldown of 60 finishes, which limits repeat alerts.
        */
       private List<UHCPlayer> checkGroup;

       static {
              GameTimer.time = 0;
              GameTimer.episode = 1;
       }

       /**
        * The static time and episode are not touched here, so a new instance continues counting
        * from where an earlier one stopped.
        */
       public GameTimer() {
              this.timeAnnonce = false;
              this.runTaskTimer(UHC.getInstance(), 0L, 20L);
              this.checkGroup = new ArrayList<UHCPlayer>();
       }

       public static int getEpisode() {
              return GameTimer.episode;
       }

       /**
        * Number of completed episodes. Since episode starts at 1, this is 0 during the first
        * episode.
        */
       public static int getLastEpisode() {
              return GameTimer.episode - 1;
       }

       public static int getTime() {
              return GameTimer.time;
       }

       /**
        * Seconds elapsed in the current episode. With 1200-second episodes, time 1250 in episode 2
        * gives 1250 - 1200 * 1 = 50.
        */
       public static int getEpisodeTime() {
              return GameTimer.time - Values.TIMERS_EPISODE.getInteger() * getLastEpisode();
       }

       public void run() {
              if (Status.getCurrentStatus().isFinish()) {
                     this.cancel();
                     return;
              }
              // The index loop re-reads the size at each step, so a timer added to the list during
              // an onSec is also visited in this pass instead of causing a concurrent modification
              // error.
              for (int i = 0; i < TimerManager.getTimers().size(); ++i) {
                     final Timer t = TimerManager.getTimers().get(i);
                     if (t.isActive()) {
                            t.sec();
                     }
              }
              if (Values.CHAT_INDICATION_CENTER.getBoolean()) {
                     final List<Player> players = UHCPlayerManager.getOnlinePlayers();
                     for (int j = 0; j < players.size(); ++j) {
                            MethsUtil.senderCenterPosition(players.get(j));
                     }
              }
              final int valueDirection = Values.CHAT_DIRECTION_MATES.getInteger();
              // Mode 2 shows teammate arrows all game; mode 1 shows them only while the PvP
              // countdown is still running. Players without a team get no arrows.
              if (valueDirection == 2 || (valueDirection == 1 && TimerManager.hasTimerPVP())) {
                     final List<UHCPlayer> players = UHCPlayerManager.getOnlineUHCPlayers();
                     for (int k = 0; k < players.size(); ++k) {
                            final UHCPlayer player = players.get(k);
                            if (UHC.getTeam(player) != null) {
                                   PlayerUtil.sendDirectionalArrow(player, UHC.getTeam(player).getConnectedPlayers());
                            }
                     }
              }
              // DayEvent or NightEvent fires every second. timeAnnonce records that night has been
              // announced, so DayTimeEvent and NightTimeEvent fire only at a transition. Because
              // the flag starts false, a game that begins by day gets its first day announcement
              // only after the first night.
              if (WorldUtil.isDay()) {
                     Bukkit.getPluginManager().callEvent(new DayEvent());
                     if (this.timeAnnonce) {
                            this.timeAnnonce = false;
                            if (Values.CHAT_TIME_ANNONCE.getBoolean()) {
                                   MEnum.DAY_TIME.sendAll(GameTimer.episode);
                            }
                            Bukkit.getPluginManager().callEvent(new DayTimeEvent());
                     }
              }
              else {
                     Bukkit.getPluginManager().callEvent(new NightEvent());
                     if (!this.timeAnnonce) {
                            this.timeAnnonce = true;
                            if (Values.CHAT_TIME_ANNONCE.getBoolean()) {
                                   MEnum.NIGHT_TIME.sendAll(GameTimer.episode);
                            }
                            Bukkit.getPluginManager().callEvent(new NightTimeEvent());
                     }
              }
              // The check uses the time before this second's increment. With 1200-second episodes,
              // episode 2 begins on the run where time equals 1200. The non-zero test stops the
              // very first run from switching episode.
              if (Values.TIMERS_EPISODE_ACTIVATION.getBoolean()) {
                     final int episodeSeconds = Values.TIMERS_EPISODE.getInteger();
                     if (getTime() != 0 && getTime() % episodeSeconds == 0) {
                            ++GameTimer.episode;
                            if (Values.CHAT_EPISODE_ANNONCE.getBoolean()) {
                                   MEnum.SEND_EPISODE.sendAll(GameTimer.episode);
                            }
                            Bukkit.getPluginManager().callEvent(new GameEpisodeEvent(GameTimer.episode));
                     }
              }
              // Pre-increment: the event carries the new elapsed count, which is 1 on the first
              // run.
              Bukkit.getPluginManager().callEvent(new GameTimeEvent(++GameTimer.time, GameTimer.episode));
              // Group alerts run only while the PvP countdown is active; each online playing
              // player not already reported is checked against the players within 20.0 of them.
              if (!TimerManager.hasTimerPVP() && ConfigFile.ALERTS_GROUP_NUMBER.getBoolean()) {
                     final int numberGroup = ChatUtil.getGroupes();
                     for (final UHCPlayer player : UHCPlayerManager.getOnlinePlayings()) {
                            if (!this.checkGroup.contains(player)) {
                                   final List<UHCPlayer> proches = PlayerUtil.getNearUHCPlayers(20.0, player.getPlayer());
                                   boolean containsChecked = false;
                                   // If anyone nearby was already reported, this group is treated
                                   // as already flagged and no new alert is sent.
                                   for (final UHCPlayer checked : this.checkGroup) {
                                          if (proches.contains(checked)) {
                                                 containsChecked = true;
                                          }
                                   }
                                   if (!containsChecked) {
                                          // The player counts in their own group, and invisible
                                          // players are removed before counting.
                                          proches.add(player);
                                          proches.removeIf(proche -> proche.getPlayer().hasPotionEffect(PotionEffectType.INVISIBILITY));
                                          final int fight = (int) proches.stream().filter(proche -> CombatLog.isInCombat(proche)).count();
                                          // Fighting players face a higher threshold. With a group
                                          // limit of 3, a combat alert needs at least 7 players in
                                          // combat; otherwise a plain alert needs at least 4
                                          // visible players.
                                          if (fight > 2 * numberGroup) {
                                                 this.sendGroupAlert(player, fight, true);
                                          }
                                          else {
                                                 final int procheNumber = proches.size();
                                                 if (procheNumber <= numberGroup) {
                                                        continue;
                                                 }
                                                 this.sendGroupAlert(player, procheNumber, false);
                                          }
                                   }
                            }
                     }
              }
       }

       /**
        * Marks the player so that later runs skip them and groups around them. It sends the alert
        * with the group size and the player's location, and removes the player from checkGroup
        * when the Cooldown of 60 finishes.
        */
       private void sendGroupAlert(final UHCPlayer player, final int numberPlayers, final boolean inFight) {
              this.checkGroup.add(player);
              final String fightName = inFight ? " (Combat)" : "";
              ChatUtil.sendAlert(ChatUtil.getAlert("Non-respect des groupes (" + numberPlayers + ")", player.getName() + fightName, player.getPlayer().getLocation()));
              new Cooldown(60) {
                     public void onFinish() {
                            GameTimer.this.checkGroup.remove(player);
                     }
              };
       }
}
