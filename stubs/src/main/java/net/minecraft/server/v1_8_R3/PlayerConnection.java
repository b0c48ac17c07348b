// Stand-in for the Minecraft 1.8.8 server type net.minecraft.server.v1_8_R3.PlayerConnection: a player's connection; the packets sent are kept in order.
package net.minecraft.server.v1_8_R3;

import java.util.ArrayList;
import java.util.List;

public class PlayerConnection {

    public final EntityPlayer player;
    private final List<Packet> sent = new ArrayList<>();

    public PlayerConnection(EntityPlayer player) {
        this.player = player;
    }

    public void sendPacket(Packet packet) {
        sent.add(packet);
    }
}
