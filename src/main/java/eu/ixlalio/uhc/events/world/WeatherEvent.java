package eu.ixlalio.uhc.events.world;

import eu.ixlalio.uhc.manager.settings.values.Values;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.weather.WeatherChangeEvent;

/**
 * Keeps the worlds dry unless overworld rain is on. It is registered at start, before the settings
 * are loaded, so the setting is read on each change rather than once.
 */
public class WeatherEvent implements Listener {

    @EventHandler(ignoreCancelled = true, priority = EventPriority.HIGHEST)
    public void onWeatherChange(WeatherChangeEvent e) {
        // Only the start of rain is refused, so a world that is raining can still clear. Storms
        // need rain, so no thunder comes while it stays dry.
        if (e.toWeatherState() && !Values.OVERWORLD_RAIN.getBoolean()) {
            e.setCancelled(true);
        }
    }
}
