package eu.ixlalio.uhc.util.server;

import eu.ixlalio.uhc.UHC;
import eu.ixlalio.uhc.manager.settings.values.Values;
import eu.ixlalio.uhc.util.server.enums.Gamerule;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import net.minecraft.server.v1_8_R3.PacketPlayOutEntityEquipment;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftItemStack;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * What other clients are shown (armour, coordinates), the forced respawn and the BungeeCord
 * plugin messages (sent on the "BungeeCord" channel ServerUtil registers).
 */
public class PacketUtil {

    /**
     * The other online players see the player without armour.
     */
    public static void hideArmor(Player player) {
        sendArmor(player, new ItemStack[4]);
    }

    /**
     * The other online players see the player's real armour again.
     */
    public static void showArmor(Player player) {
        sendArmor(player, player.getInventory().getArmorContents());
    }

    /**
     * Sends the armour pieces (boots to helmet, equipment slots 1 to 4) to every other online player.
     */
    private static void sendArmor(Player player, ItemStack[] armor) {
        for (Player other : Bukkit.getOnlinePlayers()) {
            if (other == player) continue;
            for (int i = 0; i < 4; i++) {
                ((CraftPlayer) other).getHandle().playerConnection.sendPacket(
                        new PacketPlayOutEntityEquipment(player.getEntityId(), i + 1, CraftItemStack.asNMSCopy(armor[i])));
            }
        }
    }

    /**
     * Hides the F3 coordinates (reduced debug info) in the player's world unless the coordinates
     * setting is on.
     */
    public static void changeCoords(Player player) {
        Gamerule.REDUCED_DEBUG_INFO.set(player.getWorld(), !Values.CHAT_COORDS.getBoolean());
    }

    /**
     * Respawns the player a tick after the death, without the death screen.
     */
    public static void sendRespawn(Player player) {
        Bukkit.getScheduler().runTaskLater(UHC.getInstance(), () -> {
            if (player.isOnline() && player.isDead()) player.spigot().respawn();
        }, 1L);
    }

    /**
     * Sends the player to another server of the network.
     */
    public static void sendConnect(Player player, String server) {
        sendBungee(player, "Connect", server);
    }

    /**
     * Sends a chat line to every player of the network. A plugin message needs a player to carry
     * it, so nothing is sent without one.
     */
    public static void broadcastMessage(Player carrier, String message) {
        if (carrier == null) return;
        sendBungee(carrier, "Message", "ALL", message);
    }

    private static void sendBungee(Player carrier, String... parts) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (DataOutputStream out = new DataOutputStream(bytes)) {
            for (String part : parts) out.writeUTF(part);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        carrier.sendPluginMessage(UHC.getInstance(), "BungeeCord", bytes.toByteArray());
    }
}
