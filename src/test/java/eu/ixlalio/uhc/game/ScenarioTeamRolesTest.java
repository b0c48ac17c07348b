package eu.ixlalio.uhc.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import eu.ixlalio.uhc.TestHost;
import eu.ixlalio.uhc.UHC;
import eu.ixlalio.uhc.manager.langues.msg.UHCMessage;
import eu.ixlalio.uhc.manager.settings.values.Values;
import eu.ixlalio.uhc.util.server.enums.Metadata;

import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_8_R3.PlayerActions;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.Test;

/**
 * SuperHeroes (one power per team member, from the powers left on in its menu) and Assault&Battery
 * (an Assault without ranged items, a Battery without melee weapons, Jokers once the partner dies),
 * both shown in the host's profile view of a player.
 */
class ScenarioTeamRolesTest {

    private static boolean got(CraftPlayer p, String key) {
        return Games.got(p, UHCMessage.get(key).getText(p));
    }

    private static CraftPlayer withRole(List<CraftPlayer> team, String role) {
        return team.stream().filter(p -> got(p, "scenario.assaultbattery." + role + "Message")).findFirst().orElseThrow(AssertionError::new);
    }

    @Test
    void powersAndRolesAreDealtPerTeam() throws Exception {
        List<CraftPlayer> ps = Games.setup("Alice", "Bob", "Carol", "Dave");
        Games.teamsOfTwo();
        Games.toggleScenarios("SuperHeroes", "Assault&Battery");
        assertFalse(Values.NETHER_ACCESS.getBoolean());
        Games.configureScenario("SuperHeroes");
        // One power per team member; speed, strength and resistance off: jump IV and +10 hearts are left.
        for (int slot : new int[] {4, 18, 19, 20}) {
            TestHost.click(Games.host, slot, ClickType.LEFT);
        }
        Games.launchToPvp();

        List<CraftPlayer> team = ps.stream().filter(p -> UHC.getTeam(p) == UHC.getTeam(ps.get(0))).collect(Collectors.toList());
        List<CraftPlayer> others = ps.stream().filter(p -> !team.contains(p)).collect(Collectors.toList());
        assertEquals(2, team.size());
        for (CraftPlayer p : team) {
            boolean jumper = p.hasPotionEffect(PotionEffectType.JUMP);
            assertEquals(jumper, Metadata.NO_FALL.has(p));
            assertEquals(jumper ? 20.0 : 40.0, p.getMaxHealth());
        }
        assertNotEquals(team.get(0).getMaxHealth(), team.get(1).getMaxHealth());

        CraftPlayer assault = withRole(team, "assault");
        CraftPlayer battery = withRole(team, "battery");
        assertNotEquals(assault, battery);
        assault.setItemInHand(new ItemStack(Material.BOW));
        assertEquals(Event.Result.DENY, PlayerActions.interact(assault, Action.RIGHT_CLICK_AIR, null).useItemInHand());
        assertTrue(got(assault, "scenario.assaultbattery.assaultBlocked"));
        battery.setItemInHand(new ItemStack(Material.IRON_SWORD));
        assertFalse(PlayerActions.attack(battery, others.get(0), 1));
        assertTrue(got(battery, "scenario.assaultbattery.batteryBlocked"));

        // The host's profile view lists the role and the power.
        TestHost.say(Games.host, "/profile " + battery.getName());
        List<String> lore = Games.host.getOpenInventory().getTopInventory().getItem(11).getItemMeta().getLore();
        assertTrue(lore.stream().anyMatch(l -> l.contains("Assault&Battery") && l.contains("Battery")), lore.toString());
        assertTrue(lore.stream().anyMatch(l -> l.contains("SuperHeroes")), lore.toString());

        // The Assault dies: the Battery becomes a Joker and may hit with a sword.
        PlayerActions.attack(others.get(0), assault, 100);
        assertTrue(got(battery, "scenario.assaultbattery.jokerMessage"));
        assertTrue(PlayerActions.attack(battery, others.get(0), 1));
    }
}
