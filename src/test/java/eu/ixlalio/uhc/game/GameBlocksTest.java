package eu.ixlalio.uhc.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.settings.values.Values;
import eu.ixlalio.uhc.util.world.monde.LobbyUtil;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.craftbukkit.v1_8_R3.PlayerActions;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

/** Block break and place rules: lobby protection, towers, ore limits with their replacement. */
class GameBlocksTest {

    /** A block of that type set two blocks beside the player, at her feet level minus one. */
    private static Block ore(CraftPlayer p, int dx, Material type) {
        Block b = p.getWorld().getBlockAt(p.getLocation().add(dx, -1, 2));
        b.setType(type);
        return b;
    }

    private static boolean dropped(Block at, Material type) {
        return Games.drops(at.getLocation().add(0.5, 0.5, 0.5), 1).stream().anyMatch(i -> i.getType() == type);
    }

    @Test
    void lobbyTowersAndOreLimits() throws Exception {
        List<CraftPlayer> ps = Games.setup("Alice", "Bob");
        CraftPlayer alice = ps.get(0);
        // Before the start nothing can be broken, after it the lobby world stays protected.
        Block lobby = LobbyUtil.getLobbyWorld().getBlockAt(0, 99, 0);
        assertFalse(PlayerActions.breakBlock(alice, lobby));
        Games.launch();
        assertFalse(PlayerActions.breakBlock(Games.host, lobby));
        assertEquals(Material.BARRIER, lobby.getType());

        // Towers: with overworld towers off, ten placed blocks may stand on the ground, the eleventh on top is refused.
        Games.set(Values.OVERWORLD_TOWERS, false);
        Block top = alice.getWorld().getHighestBlockAt(alice.getLocation().add(-3, 0, 0)).getRelative(BlockFace.DOWN);
        alice.getInventory().setItemInHand(new ItemStack(Material.DIRT, 64));
        for (int i = 0; i < 10; i++) {
            assertTrue(PlayerActions.placeBlock(alice, top, BlockFace.UP), "block " + i);
            top = top.getRelative(BlockFace.UP);
        }
        assertFalse(PlayerActions.placeBlock(alice, top, BlockFace.UP));
        assertTrue(Games.got(alice, MEnum.EVENTS_NO_TOWERS));
        assertTrue(top.getRelative(BlockFace.UP).isEmpty());

        // Gold over its limit (0): the block goes, one iron ore drops instead.
        alice.getInventory().setItemInHand(new ItemStack(Material.DIAMOND_PICKAXE));
        Games.set(Values.BLOCKS_GOLD_LIMITED, true);
        Games.set(Values.BLOCKS_GIVE_LESS_ORE_AFTER_LIMIT, 2);
        Block gold = ore(alice, 0, Material.GOLD_ORE);
        assertFalse(PlayerActions.breakBlock(alice, gold));
        assertEquals(Material.AIR, gold.getType());
        assertTrue(dropped(gold, Material.IRON_ORE));
        assertFalse(dropped(gold, Material.GOLD_ORE));

        // Diamonds limited to 1 with no replacement: the first breaks, the second stays with the limit message.
        Games.set(Values.BLOCKS_DIAMOND_LIMITED, true);
        Games.set(Values.BLOCKS_DIAMOND_NUMBER, 1);
        Games.set(Values.BLOCKS_GIVE_LESS_ORE_AFTER_LIMIT, 0);
        assertTrue(PlayerActions.breakBlock(alice, ore(alice, 1, Material.DIAMOND_ORE)));
        Block diamond = ore(alice, 2, Material.DIAMOND_ORE);
        assertFalse(PlayerActions.breakBlock(alice, diamond));
        assertEquals(Material.DIAMOND_ORE, diamond.getType());
        assertTrue(Games.got(alice, MEnum.EVENTS_ORE_LIMIT, 1));
    }
}
