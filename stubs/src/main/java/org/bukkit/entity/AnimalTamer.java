// Stand-in for the Bukkit 1.8.8 API type org.bukkit.entity.AnimalTamer: whoever can tame an animal (a human).
package org.bukkit.entity;

public interface AnimalTamer {

    String getName();
}
