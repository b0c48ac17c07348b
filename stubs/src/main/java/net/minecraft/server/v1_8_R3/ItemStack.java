// Stand-in for the Minecraft 1.8.8 server type net.minecraft.server.v1_8_R3.ItemStack: the server's copy of an item, made by CraftItemStack.asNMSCopy.
package net.minecraft.server.v1_8_R3;

public final class ItemStack {

    private final org.bukkit.inventory.ItemStack item;

    public ItemStack(org.bukkit.inventory.ItemStack item) {
        this.item = item;
    }
}
