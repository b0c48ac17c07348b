/*
 * Shows one configurable action-bar message to every online player, refreshed every 10 ticks by an
 * asynchronous scheduler task that the constructor starts. The message depends on the game phase:
 * the before-PvP text while a PvP timer exists, else the before-meetup text while a meetup timer
 * exists, else the after-meetup text.
 */
package eu.ixlalio.uhc.tasks.runnable.game;

import eu.ixlalio.uhc.UHC;
import eu.ixlalio.uhc.manager.settings.config.ConfigFile;
import eu.ixlalio.uhc.tasks.TimerManager;
import eu.ixlalio.uhc.util.chat.ChatUtil;
import eu.ixlalio.utils.player.ScorpionPlayer;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class ActionBarTask extends BukkitRunnable {

    public ActionBarTask() {
        runTaskTimerAsynchronously(UHC.getInstance(), 0, 10);
    }

    @Override
    public void run() {
        // The PvP check comes first, so the before-PvP text wins while both timers exist.
        if(TimerManager.hasTimerPVP()){
            sendInfos(ConfigFile.ACTIONBAR_BEFORE_PVP);
        } else if (TimerManager.hasTimerMeetup()){
            sendInfos(ConfigFile.ACTIONBAR_BEFORE_MEETUP);
        } else {
            sendInfos(ConfigFile.ACTIONBAR_AFTER_MEETUP);
        }
    }

    private void sendInfos(ConfigFile config){
        String msg = config.getString();
        // An unset or empty config entry sends nothing instead of a blank bar.
        if(msg == null || msg.isEmpty()) return;
        msg = ChatUtil.convertText(msg);

        for(Player p : Bukkit.getOnlinePlayers()){
            ScorpionPlayer.getScorpionPlayer(p).getPlayerPacket().sendActionBar(msg);
        }
    }

}
