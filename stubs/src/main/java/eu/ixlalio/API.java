// Replaces the maker's library (eu.ixlalio.API): console output, the registry of running Countdowns and the licence manager.
package eu.ixlalio;

import eu.ixlalio.licence.LicenceManager;
import eu.ixlalio.utils.task.Countdown;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;

public class API {

    private static final API INSTANCE = new API();
    private static final LicenceManager LICENCE_MANAGER = new LicenceManager();

    /** Countdowns between start() and their end. */
    private final List<Countdown> countdowns = new ArrayList<>();

    public static API getInstance() {
        return INSTANCE;
    }

    public static LicenceManager getLicenceManager() {
        return LICENCE_MANAGER;
    }

    /** Sends one line to the server console. */
    public void sendConsole(String message) {
        Bukkit.getConsoleSender().sendMessage(message);
    }

    public boolean haveCountdownByKey(String key, UUID owner) {
        return getCountdownByKey(key, owner) != null;
    }

    public Countdown getCountdownByKey(String key, UUID owner) {
        synchronized (countdowns) {
            for (Countdown c : countdowns) {
                if (c.getKey().equals(key) && (owner == null ? c.getOwner() == null : owner.equals(c.getOwner()))) {
                    return c;
                }
            }
        }
        return null;
    }

    /** Called by Countdown.start(). */
    public void addCountdown(Countdown countdown) {
        synchronized (countdowns) {
            countdowns.add(countdown);
        }
    }

    /** Called by a Countdown when it ends. */
    public void removeCountdown(Countdown countdown) {
        synchronized (countdowns) {
            countdowns.remove(countdown);
        }
    }
}
