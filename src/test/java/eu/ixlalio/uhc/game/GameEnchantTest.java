package eu.ixlalio.uhc.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import eu.ixlalio.uhc.TestHost;
import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.util.item.EnchantItem;

import java.util.Collections;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_8_R3.PlayerActions;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Item;
import org.bukkit.event.block.Action;
import org.bukkit.event.enchantment.EnchantItemEvent;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

/** Enchantment limits of a running game (diamond Sharpness capped at 2): table, a player's own cap, anvil result, pickup. */
class GameEnchantTest {

    private static ItemStack sword(int sharpness) {
        ItemStack sword = new ItemStack(Material.DIAMOND_SWORD);
        sword.addUnsafeEnchantment(Enchantment.DAMAGE_ALL, sharpness);
        return sword;
    }

    private static EnchantItemEvent enchant(CraftPlayer p, Material type, int sharpness, Block at) {
        EnchantItemEvent event = new EnchantItemEvent(p, p.getOpenInventory(), at, new ItemStack(type), 30,
                Collections.singletonMap(Enchantment.DAMAGE_ALL, sharpness), 0);
        Bukkit.getPluginManager().callEvent(event);
        return event;
    }

    @Test
    void tableAnvilAndPickupKeepTheCap() throws Exception {
        List<CraftPlayer> ps = Games.setup("Alice", "Bob");
        CraftPlayer alice = ps.get(0);
        Games.launch();
        EnchantItem.SHARPNESS.getDiamondSettings().setValue(2);

        // Table: Sharpness III on a diamond sword is refused, on an iron sword it passes.
        Block at = alice.getWorld().getBlockAt(alice.getLocation().add(2, 0, 0));
        assertTrue(enchant(alice, Material.DIAMOND_SWORD, 3, at).isCancelled());
        assertTrue(Games.got(alice, MEnum.EVENTS_NO_ENCHANT));
        assertFalse(enchant(alice, Material.IRON_SWORD, 3, at).isCancelled());

        // Bob's own cap, raised to 3 by the host in MenuPlayersConfig (four clicks from undefined), wins over the global one.
        TestHost.say(Games.host, "/players");
        TestHost.click(Games.host, TestHost.slotOf(Games.host, ChatColor.AQUA + "Bob"), ClickType.LEFT);
        for (int i = 0; i < 4; i++) {
            TestHost.click(Games.host, 18, ClickType.LEFT);
        }
        assertFalse(enchant(ps.get(1), Material.DIAMOND_SWORD, 3, at).isCancelled());
        assertTrue(enchant(ps.get(1), Material.DIAMOND_SWORD, 4, at).isCancelled());

        // Anvil: two Sharpness II swords would give III; the taken sword loses the over-cap Sharpness.
        at.setType(Material.ANVIL);
        PlayerActions.interact(alice, Action.RIGHT_CLICK_BLOCK, at);
        InventoryView view = alice.getOpenInventory();
        view.setCursor(sword(2));
        PlayerActions.clickSlot(alice, 0, ClickType.LEFT);
        view.setCursor(sword(2));
        PlayerActions.clickSlot(alice, 1, ClickType.LEFT);
        assertEquals(3, view.getItem(2).getEnchantmentLevel(Enchantment.DAMAGE_ALL));
        PlayerActions.clickSlot(alice, 2, ClickType.LEFT);
        assertEquals(Material.DIAMOND_SWORD, view.getCursor().getType());
        assertEquals(0, view.getCursor().getEnchantmentLevel(Enchantment.DAMAGE_ALL));
        view.setCursor(null);
        alice.closeInventory();

        // Pickup: an over-cap sword on the ground is refused and removed, a capped one is taken.
        Item over = alice.getWorld().dropItem(alice.getLocation(), sword(3));
        assertFalse(PlayerActions.pickup(alice, over));
        assertTrue(over.isDead());
        assertTrue(PlayerActions.pickup(alice, alice.getWorld().dropItem(alice.getLocation(), sword(2))));
    }
}
