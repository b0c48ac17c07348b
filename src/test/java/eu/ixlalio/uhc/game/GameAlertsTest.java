package eu.ixlalio.uhc.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import eu.ixlalio.uhc.TestHost;
import eu.ixlalio.uhc.events.alert.CombatLog;
import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.players.UHCPlayerManager;
import eu.ixlalio.uhc.manager.settings.config.ConfigFile;
import eu.ixlalio.uhc.util.server.enums.Metadata;

import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_8_R3.PlayerActions;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.junit.jupiter.api.Test;

/** Staff alerts in a game: a fight starts the combat-log countdown, one alert per diamond vein, fake diamonds, strip mining at one height. */
class GameAlertsTest {

    private static long alerts(String text) {
        return Games.host.getMessages().stream().filter(m -> ChatColor.stripColor(m).contains(text)).count();
    }

    /** The player was shown this action-bar message. */
    private static boolean bar(CraftPlayer p, MEnum message, Object... args) {
        String text = message.getText(p, args);
        return p.getActionBars().stream().anyMatch(a -> !a.isEmpty() && text.contains(a));
    }

    @Test
    void combatLogDiamondVeinsAndStripMiningAlertTheStaff() throws Exception {
        List<CraftPlayer> ps = Games.setup("Alice", "Bob");
        CraftPlayer alice = ps.get(0);
        CraftPlayer bob = ps.get(1);
        ConfigFile.COMBATLOG_TIME.setValue(2);
        Games.launchToPvp();

        // Combat log: both are in combat, the staff is told once, the countdown ends the combat.
        assertTrue(PlayerActions.attack(alice, bob, 1));
        PlayerActions.attack(bob, alice, 1);
        assertTrue(CombatLog.isInCombat(UHCPlayerManager.getPlayer(alice)) && CombatLog.isInCombat(UHCPlayerManager.getPlayer(bob)));
        assertEquals(1, alerts("Fight Alice » Bob"));
        assertEquals(0, alerts("Fight Bob"));
        Games.seconds(1);
        assertTrue(bar(bob, MEnum.EVENTS_COMBATLOG, 2));
        Games.seconds(2);
        assertTrue(bar(bob, MEnum.EVENTS_NO_COMBATLOG));
        assertFalse(CombatLog.isInCombat(UHCPlayerManager.getPlayer(bob)));

        // Diamonds: a vein of three (one touching at a corner) gives one alert.
        World world = alice.getWorld();
        Location spot = alice.getLocation().getBlock().getLocation().add(0, -10, 0);
        world.getBlockAt(spot).setType(Material.DIAMOND_ORE);
        world.getBlockAt(spot.clone().add(1, 0, 0)).setType(Material.DIAMOND_ORE);
        world.getBlockAt(spot.clone().add(2, 0, 1)).setType(Material.DIAMOND_ORE);
        PlayerActions.breakBlock(alice, world.getBlockAt(spot));
        PlayerActions.breakBlock(alice, world.getBlockAt(spot.clone().add(1, 0, 0)));
        assertEquals(1, alerts("Alice » 3 diamonds"));
        assertEquals(1, alerts("diamonds"));

        // Fake diamonds (/fakediamonds): mined, they vanish with no drop and no count, and the alert says FAKE.
        Games.host.teleport(spot.clone().add(-8.5, 0, 0.5));
        TestHost.say(Games.host, "/fakediamonds");
        Block fake = world.getBlockAt(spot.clone().add(-9, 0, 0));
        int diamonds = UHCPlayerManager.getPlayer(alice).getInfos().getCurrentDiamonds();
        alice.getInventory().setItemInHand(new org.bukkit.inventory.ItemStack(Material.IRON_PICKAXE));
        PlayerActions.breakBlock(alice, fake);
        assertEquals(Material.AIR, fake.getType());
        assertFalse(Metadata.FAKE_DIAMONDS.has(fake));
        assertTrue(Games.drops(fake.getLocation(), 1.5).isEmpty());
        assertEquals(diamonds, UHCPlayerManager.getPlayer(alice).getInfos().getCurrentDiamonds());
        assertEquals(1, alerts("Alice » 8 diamonds (FAKE)"));

        // Strip mining: a 1x2 tunnel at y 20 facing south, 11 breaks ahead at that height.
        Location tunnel = new Location(world, spot.getBlockX() + 0.5, 20, spot.getBlockZ() + 20.5, 0, 0);
        for (int dz = -1; dz <= 12; dz++) {
            for (int dy = -1; dy <= 2; dy++) {
                for (int dx = -1; dx <= 1; dx++) {
                    boolean inside = dx == 0 && (dy == 0 || dy == 1) && dz <= 0;
                    world.getBlockAt(tunnel.clone().add(dx, dy, dz)).setType(inside ? Material.AIR : Material.STONE);
                }
            }
        }
        alice.teleport(tunnel);
        for (int dz = 1; dz <= 10; dz++) {
            PlayerActions.breakBlock(alice, world.getBlockAt(tunnel.clone().add(0, 0, dz)));
        }
        assertEquals(0, alerts("StripMining"));
        PlayerActions.breakBlock(alice, world.getBlockAt(tunnel.clone().add(0, 0, 11)));
        assertEquals(1, alerts("StripMining » Alice"));
    }
}
