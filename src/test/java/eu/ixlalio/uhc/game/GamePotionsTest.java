/*
 * Opens a brewing stand in a running game and puts items into its ingredient slot, slot 3, in two
 * ways: a cursor click and a shift-click from the hotbar. Every check ticks the server once before
 * it looks, because a refused item is removed on the next tick and not during the click. The
 * refusal text is read once at the start, so its lines in chat can be counted at the end.
 */
package eu.ixlalio.uhc.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import eu.ixlalio.uhc.TestHost;
import eu.ixlalio.uhc.manager.langues.msg.MEnum;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_8_R3.PlayerActions;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

/** Brewing in a running game: an allowed ingredient stays, a refused one (glowstone, amplified potions off) is taken out. */
class GamePotionsTest {

    @Test
    void refusedIngredientsLeaveTheBrewingStand() throws Exception {
        List<CraftPlayer> ps = Games.setup("Alice", "Bob");
        CraftPlayer alice = ps.get(0);
        Games.launch();
        Block stand = alice.getWorld().getBlockAt(alice.getLocation().add(2, 0, 0));
        stand.setType(Material.BREWING_STAND);
        PlayerActions.interact(alice, Action.RIGHT_CLICK_BLOCK, stand);
        InventoryView view = alice.getOpenInventory();
        Inventory brewer = view.getTopInventory();
        // Kept as text so the last check can count the chat lines that are part of the refusal
        // message.
        String refused = MEnum.EVENTS_BLOCK_POTION.getText(alice);

        // Nether wart (activation on) stays in the ingredient slot.
        view.setCursor(new ItemStack(Material.NETHER_STALK));
        // clickSlot with a left click drops the cursor stack into slot 3.
        PlayerActions.clickSlot(alice, 3, ClickType.LEFT);
        TestHost.server.tick();
        assertEquals(Material.NETHER_STALK, brewer.getItem(3).getType());
        assertFalse(Games.got(alice, MEnum.EVENTS_BLOCK_POTION));
        // Empties the slot so the glowstone check starts from an empty ingredient slot.
        brewer.setItem(3, null);

        // Glowstone put in by hand is taken out the next tick.
        view.setCursor(new ItemStack(Material.GLOWSTONE_DUST, 4));
        PlayerActions.clickSlot(alice, 3, ClickType.LEFT);
        TestHost.server.tick();
        assertNull(brewer.getItem(3));
        assertTrue(Games.got(alice, MEnum.EVENTS_BLOCK_POTION));

        // Glowstone shift-clicked from the hotbar (raw slot 4 + 27 + 0) too.
        alice.getInventory().setItem(0, new ItemStack(Material.GLOWSTONE_DUST, 4));
        PlayerActions.clickSlot(alice, 31, ClickType.SHIFT_LEFT);
        // Right after the shift-click the glowstone is in slot 3. This shows its removal waits for
        // the tick.
        assertEquals(Material.GLOWSTONE_DUST, brewer.getItem(3).getType());
        TestHost.server.tick();
        assertNull(brewer.getItem(3));
        // Two refusals are expected, one for each glowstone attempt. Empty lines are skipped
        // because an empty string is contained in any text and would be counted.
        assertEquals(2, alice.getMessages().stream().filter(m -> !m.isEmpty() && refused.contains(m)).count());
    }
}
