package eu.ixlalio.uhc.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.settings.values.Values;
import eu.ixlalio.uhc.util.item.ItemUtil;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_8_R3.PlayerActions;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.InventoryView;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.Test;

/** Crafts of a running game: a refused golden apple, the custom string craft, the golden head crafted and eaten. */
class GameCraftTest {

    /** Fills the workbench grid cells (1-9) one item each from the cursor, then takes the result (null if none). */
    private static ItemStack craft(CraftPlayer p, ItemStack ring, int[] cells, ItemStack middle) {
        InventoryView view = p.getOpenInventory();
        view.setCursor(ring);
        for (int cell : cells) {
            PlayerActions.clickSlot(p, cell, ClickType.RIGHT);
        }
        if (middle != null) {
            view.setCursor(middle);
            PlayerActions.clickSlot(p, 5, ClickType.LEFT);
        }
        view.setCursor(null);
        PlayerActions.clickSlot(p, 0, ClickType.LEFT);
        ItemStack result = view.getCursor();
        view.setCursor(null);
        return result;
    }

    private static final int[] RING = {1, 2, 3, 4, 6, 7, 8, 9};

    @Test
    void refusedCustomAndGoldenHeadCrafts() throws Exception {
        List<CraftPlayer> ps = Games.setup("Alice", "Bob");
        CraftPlayer alice = ps.get(0);
        Games.launch();
        Block bench = alice.getWorld().getBlockAt(alice.getLocation().add(2, 0, 0));
        bench.setType(Material.WORKBENCH);
        PlayerActions.interact(alice, Action.RIGHT_CLICK_BLOCK, bench);

        // Plain golden apples off: the vanilla recipe gives nothing, the golden head (with meta) still crafts.
        Games.set(Values.CRAFT_GOLDEN_APPLE, false);
        assertNull(craft(alice, new ItemStack(Material.GOLD_INGOT, 8), RING, new ItemStack(Material.APPLE)));
        assertTrue(Games.got(alice, MEnum.EVENTS_BLOCK_CRAFT));
        alice.getOpenInventory().getTopInventory().clear();
        ItemStack head = craft(alice, new ItemStack(Material.GOLD_INGOT, 8), RING, ItemUtil.getHead("Bob"));
        assertEquals(ItemUtil.getGoldenHead(), head);

        // Custom craft: four wool give a string.
        alice.getOpenInventory().getTopInventory().clear();
        assertEquals(Material.STRING, craft(alice, new ItemStack(Material.WOOL, 4), new int[] {1, 2, 4, 5}, null).getType());

        // Eating the golden head: Regeneration II for 10 s, absorption.
        alice.closeInventory();
        alice.getInventory().setItemInHand(head);
        assertTrue(PlayerActions.consume(alice));
        PotionEffect regen = alice.getActivePotionEffects().stream()
                .filter(e -> e.getType().equals(PotionEffectType.REGENERATION)).findFirst().get();
        assertEquals(200, regen.getDuration());
        assertEquals(1, regen.getAmplifier());
        assertTrue(alice.hasPotionEffect(PotionEffectType.ABSORPTION));
    }
}
