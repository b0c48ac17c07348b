// Stand-in for the Minecraft 1.8.8 server type net.minecraft.server.v1_8_R3.PacketPlayOutEntityEquipment: the item a client is shown in an entity's slot (0 hand, 1 boots .. 4 helmet).
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutEntityEquipment implements Packet {

    private final int entityId;
    private final int slot;
    private final ItemStack item;

    public PacketPlayOutEntityEquipment(int entityId, int slot, ItemStack item) {
        this.entityId = entityId;
        this.slot = slot;
        this.item = item;
    }
}
