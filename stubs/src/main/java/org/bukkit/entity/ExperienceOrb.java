// Stand-in for the Bukkit 1.8.8 API type org.bukkit.entity.ExperienceOrb.
package org.bukkit.entity;

public interface ExperienceOrb extends Entity {

    int getExperience();

    void setExperience(int value);
}
