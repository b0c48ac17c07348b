// Stand-in for the Bukkit 1.8.8 API type org.bukkit.event.weather.WeatherEvent.
package org.bukkit.event.weather;

import org.bukkit.World;
import org.bukkit.event.Event;

public abstract class WeatherEvent extends Event {

    protected World world;

    public WeatherEvent(World where) {
        this.world = where;
    }
}
