// Replaces the maker's library (eu.ixlalio.utils.player.utils.PlayerUtils): values read from the player's NMS entity.
package eu.ixlalio.utils.player.utils;

import eu.ixlalio.utils.player.ScorpionPlayer;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;

public class PlayerUtils {

    private final ScorpionPlayer owner;

    public PlayerUtils(ScorpionPlayer owner) {
        this.owner = owner;
    }

    /** Absorption health points (2 per heart) of the player. */
    public double getAbsorptionHearths() {
        return ((CraftPlayer) owner.getPlayer()).getHandle().getAbsorptionHearts();
    }
}
