/*
 * Follows one kill through its effects. Damage opens at 10 seconds and PvP at 12, so a hit at 11
 * seconds is refused and the kill comes at 12. Carol, a third player, checks the custom death
 * message built from the team prefixes. The dropped diamonds and a golden head (a golden apple
 * with lore) are checked near the death spot. Alice leads the ranking with one kill. A second
 * later the victim is back as a spectator within two blocks of where he died.
 */
package eu.ixlalio.uhc.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import eu.ixlalio.uhc.UHC;
import eu.ixlalio.uhc.manager.players.UHCPlayer;
import eu.ixlalio.uhc.manager.players.UHCPlayerManager;
import eu.ixlalio.uhc.manager.settings.config.ConfigFile;
import eu.ixlalio.uhc.manager.settings.values.Values;
import eu.ixlalio.uhc.util.chat.DeathCause;

import java.util.List;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_8_R3.PlayerActions;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

/** A kill in game: custom death message, drops with the golden head, kill ranking, spectator respawn at the death spot. */
class GameDeathTest {

    @Test
    void killedPlayerDropsHeadAndSpectatesWhereHeDied() throws Exception {
        List<CraftPlayer> ps = Games.setup("Alice", "Bob", "Carol");
        CraftPlayer alice = ps.get(0);
        CraftPlayer bob = ps.get(1);
        Games.set(Values.TIMERS_DEGATS, 10);
        Games.set(Values.TIMERS_PVP, 12);
        Games.set(Values.RULES_SPECTATOR, true);
        Games.set(Values.RULES_GOLDEN_HEAD, true);
        ConfigFile.INGAME_CUSTOM_DEATH_MESSAGE.setValue(true);
        Games.launch();
        // After invincibility but before PvP, the hit is refused.
        Games.seconds(11);
        // At 11 seconds damage is on but PvP is not, so even a killing hit is refused.
        assertFalse(PlayerActions.attack(alice, bob, 100));
        Games.seconds(1);
        bob.getInventory().addItem(new ItemStack(Material.DIAMOND, 3));
        // The spot is read before the kill, so it is used both for the drop search and the respawn
        // check.
        Location spot = bob.getLocation();

        PlayerActions.attack(alice, bob, 100);
        UHCPlayer dead = UHCPlayerManager.getPlayer(bob);
        assertTrue(dead.isDead());
        // The expected text is built in Carol's language, with each name after its team prefix.
        String message = DeathCause.getDeathCauseMessage(DamageCause.ENTITY_ATTACK)
                .getText(ps.get(2), dead.getTeamPrefix() + "Bob", UHCPlayerManager.getPlayer(alice).getTeamPrefix() + "Alice");
        assertTrue(Games.got(ps.get(2), message));
        List<ItemStack> drops = Games.drops(spot, 3);
        assertTrue(drops.stream().anyMatch(i -> i.getType() == Material.DIAMOND));
        // Lore is what tells the golden head apart from a plain golden apple.
        assertTrue(drops.stream().anyMatch(i -> i.getType() == Material.GOLDEN_APPLE && i.getItemMeta().hasLore()), "golden head dropped");
        // Index 0 of getClassement() is the ranking leader.
        assertEquals(alice.getUniqueId(), UHC.getScoreboard().getClassement()[0]);
        assertEquals(1, UHCPlayerManager.getPlayer(alice).getInfos().getCurrentKills());

        // One second lets the respawn happen before the spectator checks.
        Games.seconds(1);
        assertFalse(bob.isDead());
        assertEquals(GameMode.SPECTATOR, bob.getGameMode());
        assertEquals(spot.getWorld(), bob.getWorld());
        assertTrue(bob.getLocation().distance(spot) < 2, "respawned at the death spot");
    }
}
