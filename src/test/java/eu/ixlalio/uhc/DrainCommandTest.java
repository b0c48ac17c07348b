package eu.ixlalio.uhc;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.junit.jupiter.api.Test;

/** /drain, run by an operator standing in water, clears the water and lava around them in the world's blocks. */
class DrainCommandTest {

    @Test
    void drainRemovesFluidsAroundThePlayer() throws Exception {
        TestHost.start();
        // The host does not play, so the command's "not playing" condition lets him through.
        CraftPlayer player = TestHost.host("Drainer");
        World world = player.getWorld();
        Location at = world.getHighestBlockAt(0, 0).getLocation();
        int y = at.getBlockY();
        for (int x = -3; x <= 3; x++) {
            for (int z = -3; z <= 3; z++) {
                world.getBlockAt(x, y, z).setType(Material.STATIONARY_WATER);
            }
        }
        world.getBlockAt(5, y, 5).setType(Material.LAVA);
        world.getBlockAt(15, y, 15).setType(Material.STATIONARY_WATER);
        player.teleport(new Location(world, 0.5, y, 0.5));

        TestHost.say(player, "/drain");

        for (int x = -3; x <= 3; x++) {
            for (int z = -3; z <= 3; z++) {
                assertEquals(Material.AIR, world.getBlockAt(x, y, z).getType());
            }
        }
        assertEquals(Material.AIR, world.getBlockAt(5, y, 5).getType());
        // Outside the 10-block radius the water stays.
        assertEquals(Material.STATIONARY_WATER, world.getBlockAt(15, y, 15).getType());
    }
}
