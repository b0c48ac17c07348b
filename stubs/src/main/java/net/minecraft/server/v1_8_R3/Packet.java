// Stand-in for the Minecraft 1.8.8 server type net.minecraft.server.v1_8_R3.Packet: a message sent to a client.
package net.minecraft.server.v1_8_R3;

public interface Packet {
}
