/*
 * Schedules the whitelist opening for a given hour and minute. Building an instance fires a status
 * change event and starts a repeating task that compares the current UTC time with the target. The
 * instance then becomes the single current instance, and the task of any previous instance is
 * cancelled. When the time matches, the console runs "openwl" and the task cancels itself.
 */
package eu.ixlalio.uhc.manager.integration;

import eu.ixlalio.uhc.UHC;
import eu.ixlalio.uhc.util.server.ServerUtil;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scheduler.BukkitTask;

public class OpenTime {

    private static OpenTime instance = null;
    private int hour;
    private int minutes;

    private BukkitTask task;

    public static OpenTime getInstance() {
        return instance;
    }

    /**
     * Cancels the replaced instance's task before storing the new one, so at most one countdown
     * registered here keeps running.
     */
    public static void resetInstance(OpenTime time){
        if (instance != null)
            instance.getTask().cancel();

        instance = time;
    }

    public OpenTime(int hour, int minutes) {
        this.hour = hour;
        this.minutes = minutes;

        ServerUtil.sendStatutChangeEvent();

        // Runs from the first tick and then every 5 ticks, which is four checks a second at 20
        // ticks per second.
        task = new BukkitRunnable() {
            @Override
            public void run() {
                String utcTime = ServerUtil.getTimeUTC();

                String[] values = utcTime.split(":");

                // The UTC time is split on ':' and its first two fields are compared with
                // zero-padded strings. For example, hour 9 and minutes 5 must match "09" and "05".
                if (values[0].equals("" + getFormatHour()) && values[1].equals("" + getFormatMinutes())){

                    Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), "openwl");

                    OpenTime.this.task.cancel();

                }

            }
        }.runTaskTimer(UHC.getInstance(), 0,  5);

        // Called after the task exists, so only the previous instance's task is cancelled and this
        // one keeps running.
        resetInstance(this);
    }

    public int getHour() {
        return hour;
    }

    public String getFormatHour(){
        return (hour < 10 ? "0" : "") + hour;
    }

    public int getMinutes() {
        return minutes;
    }

    public String getFormatMinutes(){
        return (minutes < 10 ? "0" : "") + minutes;
    }

    public String getText(){
        return ChatColor.AQUA + getFormatHour() + ChatColor.GRAY + ":" + ChatColor.AQUA + getFormatMinutes();
    }

    public BukkitTask getTask() {
        return task;
    }
}
