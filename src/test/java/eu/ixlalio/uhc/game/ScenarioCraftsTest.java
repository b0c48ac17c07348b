/*
 * Enables six craft scenarios through the host's menus, launches the game and crafts in a
 * workbench the player opens. Each banned recipe is laid into the grid with Games.craft; its
 * result must be empty and the block-craft message must arrive. The message list is cleared
 * between recipes. An iron pickaxe is then crafted and taken out, and its enchantments show the
 * HasteyBoys levels set in the menu.
 */
package eu.ixlalio.uhc.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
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
import org.bukkit.inventory.ShapedRecipe;
import org.junit.jupiter.api.Test;

/** Craft scenarios: NoSword, NoBow, NoRod, NoAnvil, NoBookShelf ban their results; HasteyBoys enchants crafted tools. */
class ScenarioCraftsTest {

    @Test
    void bannedCraftsGiveNothingAndToolsComeEnchanted() throws Exception {
        CraftPlayer alice = Games.setup("Alice", "Bob").get(0);
        // Toggling comes first because configureScenario opens the active tab, which only lists
        // enabled scenarios.
        Games.toggleScenarios("NoSword", "NoBow", "NoRod", "NoAnvil", "NoBookShelf", "HasteyBoys");
        // HasteyBoys menu: efficiency +2 (slot 5), unbreaking +2 (slot 23).
        Games.configureScenario("HasteyBoys", 5, 23);
        Games.launch();

        // An empty inventory keeps slot 20, which Games.craft clicks to trigger the match, free,
        // and leaves the cursor empty for the final pickup.
        alice.getInventory().clear();
        Block bench = alice.getLocation().add(1, 0, 0).getBlock();
        bench.setType(Material.WORKBENCH);
        // Games.craft writes into the top inventory of the open view, so the workbench must be
        // open.
        PlayerActions.interact(alice, Action.RIGHT_CLICK_BLOCK, bench);
        for (ShapedRecipe banned : new ShapedRecipe[] {
                Games.recipe(Material.IRON_SWORD, "i", "i", "s").setIngredient('i', Material.IRON_INGOT).setIngredient('s', Material.STICK),
                Games.recipe(Material.BOW, " sx", "s x", " sx").setIngredient('s', Material.STICK).setIngredient('x', Material.STRING),
                Games.recipe(Material.FISHING_ROD, "  s", " sx", "s x").setIngredient('s', Material.STICK).setIngredient('x', Material.STRING),
                Games.recipe(Material.ANVIL, "BBB", " i ", "iii").setIngredient('B', Material.IRON_BLOCK).setIngredient('i', Material.IRON_INGOT),
                Games.recipe(Material.BOOKSHELF, "www", "bbb", "www").setIngredient('w', Material.WOOD).setIngredient('b', Material.BOOK)}) {
            ItemStack result = Games.craft(alice, banned);
            // An empty result slot may read as null or as AIR, so both count as refused.
            assertTrue(result == null || result.getType() == Material.AIR, banned.getResult().getType() + " refused");
            assertTrue(Games.got(alice, MEnum.EVENTS_BLOCK_CRAFT), banned.getResult().getType() + " message");
            // Cleared so the next recipe's message check cannot be met by this one's message.
            alice.getMessages().clear();
        }

        ItemStack pickaxe = Games.craft(alice, Games.recipe(Material.IRON_PICKAXE, "iii", " s ", " s ")
                .setIngredient('i', Material.IRON_INGOT).setIngredient('s', Material.STICK));
        assertEquals(Material.IRON_PICKAXE, pickaxe.getType());
        // Slot 0 is the result slot; clicking it puts the crafted item on the cursor.
        PlayerActions.clickSlot(alice, 0, ClickType.LEFT);
        ItemStack taken = alice.getOpenInventory().getCursor();
        // Both expected levels sit two above the level before the menu clicks: efficiency 3 + 2 =
        // 5, unbreaking 2 + 2 = 4.
        assertEquals(5, taken.getEnchantmentLevel(Enchantment.DIG_SPEED));
        assertEquals(4, taken.getEnchantmentLevel(Enchantment.DURABILITY));
    }
}
