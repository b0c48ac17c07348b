/*
 * With the steal rule off, Alice places a chest and Bob then tries to open it and to break it.
 * Both attempts are refused with a message and the chest stays. Alice can still break it
 * afterwards.
 */
package eu.ixlalio.uhc.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.settings.values.Values;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.craftbukkit.v1_8_R3.PlayerActions;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.event.block.Action;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

/** Steal rule off (FFA): a chest placed by one player cannot be opened or broken by another, its owner may. */
class GameStealTest {

    @Test
    void othersCannotOpenOrBreakAPlacedChest() throws Exception {
        List<CraftPlayer> ps = Games.setup("Alice", "Bob");
        CraftPlayer alice = ps.get(0);
        CraftPlayer bob = ps.get(1);
        Games.set(Values.RULES_STEAL, false);
        Games.launch();

        // getHighestBlockAt gives the air block above the surface, so the block one down is the
        // ground the chest is placed on.
        Block ground = alice.getWorld().getHighestBlockAt(alice.getLocation().add(2, 0, 0)).getRelative(BlockFace.DOWN);
        alice.getInventory().setItemInHand(new ItemStack(Material.CHEST));
        assertTrue(PlayerActions.placeBlock(alice, ground, BlockFace.UP));
        // The chest lies on the face given to placeBlock, one block above the ground.
        Block chest = ground.getRelative(BlockFace.UP);
        assertEquals(Material.CHEST, chest.getType());

        PlayerActions.interact(bob, Action.RIGHT_CLICK_BLOCK, chest);
        assertTrue(Games.got(bob, MEnum.EVENTS_STEAL_CANT_OPEN));
        // breakBlock returns false when the break is refused.
        assertFalse(PlayerActions.breakBlock(bob, chest));
        assertTrue(Games.got(bob, MEnum.EVENTS_STEAL_CANT_BREAK));
        assertEquals(Material.CHEST, chest.getType());
        // The same chest breaks for the player who placed it.
        assertTrue(PlayerActions.breakBlock(alice, chest));
    }
}
