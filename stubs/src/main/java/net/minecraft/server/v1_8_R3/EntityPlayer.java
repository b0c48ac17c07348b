// Stand-in for the Minecraft 1.8.8 server type net.minecraft.server.v1_8_R3.EntityPlayer: a connected player's server entity (ping, absorption hearts, connection).
package net.minecraft.server.v1_8_R3;

import java.util.UUID;

public class EntityPlayer {

    /** Latency in milliseconds, as the client last reported it. */
    public int ping;
    public final PlayerConnection playerConnection = new PlayerConnection(this);
    private final String name;
    private final UUID uuid;
    private float absorption;

    public EntityPlayer(String name, UUID uuid) {
        this.name = name;
        this.uuid = uuid;
    }

    public float getAbsorptionHearts() {
        return absorption;
    }

    public void setAbsorptionHearts(float f) {
        if (f < 0.0F) {
            f = 0.0F;
        }
        this.absorption = f;
    }
}
