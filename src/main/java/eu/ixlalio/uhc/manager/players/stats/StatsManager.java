/*
 * Starts and stops statistics tracking for a game. startStats counts the game for the host, the
 * playing players and the public total when the host-number setting is on. It then registers a
 * LongShotEvent listener if the longshot setting is on, and always registers a StatsEvent. The
 * instances are kept in static fields so unregisterEvents can remove the same objects.
 */
package eu.ixlalio.uhc.manager.players.stats;

import eu.ixlalio.listeners.EventManager;
import eu.ixlalio.uhc.UHC;
import eu.ixlalio.uhc.manager.players.UHCPlayer;
import eu.ixlalio.uhc.manager.players.UHCPlayerManager;
import eu.ixlalio.uhc.manager.settings.config.ConfigFile;
import eu.ixlalio.uhc.manager.settings.values.Values;

import org.bukkit.event.Listener;

public class StatsManager {

    private static Listener longshotEvent, statEvent;

    /**
     * longshotEvent is assigned only when the longshot setting was on during startStats, while
     * statEvent is assigned on every startStats call.
     */
    public static void unregisterEvents() {
        EventManager.unregisterEvent(longshotEvent);
        EventManager.unregisterEvent(statEvent);
    }

    public static void startStats() {
        if (Values.SERVER_NUMBER_HOST.getBoolean()) {
            UHCPlayer actualHost = UHCPlayerManager.getActualHost();
            if (actualHost != null) actualHost.getInfos().addHostGames();

            UHCPlayerManager.getPlayings().forEach(player -> player.getInfos().addGames());

            // The public games total in the config file grows by one per counted start.
            ConfigFile.PUBLIC_GAMES.setValue(ConfigFile.PUBLIC_GAMES.getInteger() + 1);
        }

        if (Values.SERVER_LONGSHOT.getBoolean()) {
            longshotEvent = new LongShotEvent();
            EventManager.registerEvent(longshotEvent, UHC.getInstance());
        }

        // The stats listener is registered whatever the settings are.
        statEvent = new StatsEvent();
        EventManager.registerEvent(statEvent, UHC.getInstance());
    }
}
