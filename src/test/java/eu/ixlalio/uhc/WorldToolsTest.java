/*
 * Exercises the host's world commands in the "arena" world. Each test starts the server, makes a
 * host player, runs ten ticks and stands the host on the surface at block 8,8. A test sends
 * commands through TestHost.say and checks the reply against a message key with got. It then
 * checks the world itself: block types and metadata, border size, remaining entities, the spawn
 * point or the opened menu. The last test shows each tool refused to a player who joined through
 * the open whitelist.
 */
package eu.ixlalio.uhc;

import static eu.ixlalio.uhc.TestHost.got;
import static eu.ixlalio.uhc.TestHost.say;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.world.GameWorld;
import eu.ixlalio.uhc.manager.world.GameWorldManager;
import eu.ixlalio.uhc.util.server.enums.Metadata;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_8_R3.PlayerActions;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** World tools of the host: /fakediamonds, /reduc, /tree, /butcher, /setspawn, /worlds. */
class WorldToolsTest {

    private CraftPlayer host;
    private World arena;

    @BeforeEach
    void start() throws Exception {
        TestHost.start();
        host = TestHost.host("Host");
        TestHost.server.tick(10);
        arena = Bukkit.getWorld("arena");
        // getHighestBlockYAt puts the host on top of the surface, and the .5 offsets put him in
        // the block's centre.
        host.teleport(new Location(arena, 8.5, arena.getHighestBlockYAt(8, 8), 8.5));
    }

    @Test
    void fakeDiamondsTreeAndSetspawn() {
        Block feet = host.getLocation().getBlock();
        assertTrue(got(say(host, "/fakediamonds"), MEnum.FAKE_DIAMONDS, host));
        // The checked blocks form a 2x2x2 cube: the feet block and the one below, each with its
        // neighbours at -x, +z and -x+z, eight blocks in all.
        for (Block layer : new Block[] {feet, feet.getRelative(0, -1, 0)}) {
            for (Block b : new Block[] {layer, layer.getRelative(-1, 0, 0), layer.getRelative(0, 0, 1), layer.getRelative(-1, 0, 1)}) {
                assertEquals(Material.DIAMOND_ORE, b.getType());
                assertTrue(Metadata.FAKE_DIAMONDS.has(b));
            }
        }

        // The tree checks use a new spot at 20,20, away from the diamond cube built at 8,8.
        host.teleport(new Location(arena, 20.5, arena.getHighestBlockYAt(20, 20), 20.5));
        // A log one block above this ground block means a trunk now stands in the player's own
        // column.
        Block ground = host.getLocation().getBlock().getRelative(0, -1, 0);
        assertTrue(got(say(host, "/tree"), MEnum.TREE_EXECUTE, host));
        assertEquals(Material.LOG, ground.getRelative(0, 1, 0).getType());
        // Three trees 6 blocks apart on a grid around the player.
        assertTrue(got(say(host, "/tree 3 6"), MEnum.TREE_EXECUTE, host));
        // These three offsets on the 6-block grid are where the three requested trees are
        // expected: (-6,-6), (0,-6) and (-6,0).
        for (int[] at : new int[][] {{-6, -6}, {0, -6}, {-6, 0}}) {
            assertEquals(Material.LOG, ground.getRelative(at[0], 1, at[1]).getType());
        }
        // A count that is not a number gives NOT_NUMBER.
        assertTrue(got(say(host, "/tree many"), MEnum.NOT_NUMBER, host));

        say(host, "/setspawn");
        // Block locations are compared, so the .5 fractions of the host's position do not matter.
        assertEquals(host.getLocation().getBlock().getLocation(), arena.getSpawnLocation().getBlock().getLocation());
    }

    @Test
    void reducShrinksTheArenaBorder() {
        // Before TestHost.inGame() the command gets no reply at all.
        assertTrue(say(host, "/reduc 100 0").isEmpty()); // only once the game has started
        TestHost.inGame();
        // With only one argument the usage message REDUC_USE is sent.
        assertTrue(got(say(host, "/reduc 100"), MEnum.REDUC_USE, host));
        assertTrue(got(say(host, "/reduc 100 soon"), MEnum.NOT_NUMBER, host));
        say(host, "/reduc 100 0");
        // Worked number: /reduc 100 0 gives a border size of 200, twice the first argument.
        assertEquals(200, arena.getWorldBorder().getSize());
    }

    @Test
    void butcherKeepsPlayersAndItems() {
        Location at = host.getLocation();
        Entity zombie = arena.spawnEntity(at, EntityType.ZOMBIE);
        Entity item = arena.dropItem(at, new ItemStack(Material.APPLE));
        assertTrue(got(say(host, "/butcher"), MEnum.BUTCHER_EXECUTE, host));
        assertFalse(arena.getEntities().contains(zombie));
        // The dropped item and the host survive /butcher; only the zombie is removed.
        assertTrue(arena.getEntities().contains(item));
        assertTrue(arena.getEntities().contains(host));
    }

    @Test
    void worldsMenuTeleportsToTheWorld() {
        GameWorld first = GameWorldManager.getGameWorlds().get(0);
        say(host, "/worlds");
        assertEquals(MEnum.MENU_HOST_WORLDS.getText(host), host.getOpenInventory().getTitle());
        PlayerActions.clickSlot(host, 0, ClickType.LEFT);
        // Menu slot 0 stands for the first game world, and the click teleports to exactly its
        // spawn location.
        assertEquals(first.getWorld().getSpawnLocation(), host.getLocation());
        assertTrue(got(host.getMessages(), MEnum.WORLD_TP_TO, host, first.getDisplayName()));
    }

    @Test
    void refusedToAPlayingPlayer() {
        say(host, "/openwl");
        CraftPlayer alice = TestHost.join("Alice");
        for (String command : new String[] {"/fakediamonds", "/tree", "/butcher", "/setspawn", "/worlds"}) {
            // The command is passed as the assertion message, so a failure names the command that
            // was not refused.
            assertTrue(got(say(alice, command), MEnum.NO_PERMISSION, alice), command);
        }
    }
}
