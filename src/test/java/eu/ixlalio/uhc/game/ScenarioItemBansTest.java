/*
 * Turns on NoEnchant, NoDiamondArmor, NoFireWeapons and NoFood and launches the game. It then
 * checks three paths: crafts in an opened workbench, a sword combined with a book in an opened
 * anvil, and eating beef. An iron chestplate is crafted first as a control: crafting still works
 * and sends no block message. The diamond chestplate and enchanting table must then come out empty
 * with the message.
 */
package eu.ixlalio.uhc.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import eu.ixlalio.uhc.manager.langues.msg.MEnum;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_8_R3.PlayerActions;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

/** NoEnchant, NoDiamondArmor, NoFireWeapons and NoFood, turned on together: their crafts, enchantments and food are refused in the game. */
class ScenarioItemBansTest {

    @Test
    void bannedCraftsFireEnchantsAndFoodAreRefused() throws Exception {
        CraftPlayer alice = Games.setup("Alice", "Bob").get(0);
        Games.toggleScenarios("NoEnchant", "NoDiamondArmor", "NoFireWeapons", "NoFood");
        Games.launch();
        Block bench = alice.getLocation().getBlock().getRelative(2, 0, 0);
        bench.setType(Material.WORKBENCH);
        PlayerActions.interact(alice, Action.RIGHT_CLICK_BLOCK, bench);

        ItemStack iron = Games.craft(alice, Games.recipe(Material.IRON_CHESTPLATE, "I I", "III", "III").setIngredient('I', Material.IRON_INGOT));
        assertEquals(Material.IRON_CHESTPLATE, iron.getType());
        // Nothing sent yet, so the next message check can only be met by the diamond craft.
        assertFalse(Games.got(alice, MEnum.EVENTS_BLOCK_CRAFT));
        assertEmpty(Games.craft(alice, Games.recipe(Material.DIAMOND_CHESTPLATE, "D D", "DDD", "DDD").setIngredient('D', Material.DIAMOND)));
        assertTrue(Games.got(alice, MEnum.EVENTS_BLOCK_CRAFT));
        // Cleared so the enchanting table check needs a fresh message of its own.
        alice.getMessages().clear();
        assertEmpty(Games.craft(alice, Games.recipe(Material.ENCHANTMENT_TABLE, " B ", "DOD", "OOO")
                .setIngredient('B', Material.BOOK).setIngredient('D', Material.DIAMOND).setIngredient('O', Material.OBSIDIAN)));
        assertTrue(Games.got(alice, MEnum.EVENTS_BLOCK_CRAFT));

        // NoFireWeapons: Fire Aspect from a book is stripped from the anvil output, Sharpness stays.
        Block anvil = alice.getLocation().getBlock().getRelative(-2, 0, 0);
        anvil.setType(Material.ANVIL);
        PlayerActions.interact(alice, Action.RIGHT_CLICK_BLOCK, anvil);
        // In the anvil view, slots 0 and 1 are the inputs and slot 2 is the output.
        alice.getOpenInventory().getTopInventory().setItem(0, new ItemStack(Material.IRON_SWORD));
        ItemStack book = new ItemStack(Material.ENCHANTED_BOOK);
        book.addUnsafeEnchantment(Enchantment.FIRE_ASPECT, 1);
        book.addUnsafeEnchantment(Enchantment.DAMAGE_ALL, 1);
        alice.getOpenInventory().setCursor(book);
        // The book on the cursor goes into the second input; the next click takes the output onto
        // the cursor.
        PlayerActions.clickSlot(alice, 1, ClickType.LEFT);
        PlayerActions.clickSlot(alice, 2, ClickType.LEFT);
        ItemStack sword = alice.getOpenInventory().getCursor();
        assertEquals(Material.IRON_SWORD, sword.getType());
        assertEquals(1, sword.getEnchantmentLevel(Enchantment.DAMAGE_ALL));
        // The book carries both enchantments, so the sword shows Fire Aspect is removed on its own
        // while Sharpness carries over.
        assertFalse(sword.containsEnchantment(Enchantment.FIRE_ASPECT));
        assertTrue(Games.got(alice, MEnum.EVENTS_NO_ENCHANT));

        // NoFood: eating leaves the food level as it was.
        alice.closeInventory();
        // Ten is below the full 20, so a normal meal would raise it; an unchanged level shows the
        // food had no effect.
        alice.setFoodLevel(10);
        alice.setItemInHand(new ItemStack(Material.COOKED_BEEF, 2));
        // The consume action reports true, yet the food level must still read 10 afterwards.
        assertTrue(PlayerActions.consume(alice));
        assertEquals(10, alice.getFoodLevel());
    }

    /**
     * Accepts null or AIR as an empty slot and prints the stack on failure.
     */
    private static void assertEmpty(ItemStack output) {
        assertTrue(output == null || output.getType() == Material.AIR, String.valueOf(output));
    }
}
