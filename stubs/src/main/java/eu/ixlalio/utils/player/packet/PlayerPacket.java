// Replaces the maker's library (eu.ixlalio.utils.player.packet.PlayerPacket): titles, action bar and tab header sent to a player (recorded by the stand-in CraftPlayer).
package eu.ixlalio.utils.player.packet;

import eu.ixlalio.utils.player.ScorpionPlayer;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;

public class PlayerPacket {

    private final ScorpionPlayer owner;

    public PlayerPacket(ScorpionPlayer owner) {
        this.owner = owner;
    }

    /** Title and subtitle, shown for that many ticks. */
    public void sendTitle(String title, String subtitle, int ticks) {
        handle().recordTitle(title, subtitle);
    }

    public void sendActionBar(String message) {
        handle().recordActionBar(message);
    }

    public void setPlayerListHeaderAndFooter(String header, String footer) {
        handle().recordListHeaderFooter(header, footer);
    }

    private CraftPlayer handle() {
        return (CraftPlayer) owner.getPlayer();
    }
}
