/*
 * Takes a four-player game with a host through the start from the menu button. First come two
 * refusals set by config; each flag is reset afterwards, or the next click would be refused again.
 * Then comes the two-click confirmation, which alone moves WAITING to COOLDOWN, followed by the
 * team draw. Teleportation is watched tick by tick for up to 80 ticks, counting how many players
 * have reached the arena world. Last, it checks IN_GAME, the messages, survival mode, the kit and
 * the spawn positions.
 */
package eu.ixlalio.uhc.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import eu.ixlalio.uhc.TestHost;
import eu.ixlalio.uhc.UHC;
import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.settings.config.ConfigFile;
import eu.ixlalio.uhc.manager.teams.UHCTeam;
import eu.ixlalio.uhc.util.chat.ChatUtil;
import eu.ixlalio.uhc.util.server.enums.Status;
import eu.ixlalio.uhc.util.world.monde.ArenaUtil;

import java.util.List;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.junit.jupiter.api.Test;

/** The start: MenuPrincipal's start button and its refusals, cooldown, teams, teleportation, IN_GAME with the kit. */
class GameStartTest {

    @Test
    void startButtonRunsCooldownTeamsTeleportAndKit() throws Exception {
        List<CraftPlayer> ps = Games.setup("Alice", "Bob", "Carol", "Dave");
        CraftPlayer host = Games.host;
        CraftPlayer alice = ps.get(0);
        Games.teamsOfTwo();

        // Refusals: not full, then pregeneration not done.
        ConfigFile.COOLDOWN_START_ONLY_FULL.setValue(true);
        // With only-full on, the start is refused as not full while four players are present.
        Games.clickStart();
        assertTrue(Games.got(host, MEnum.EVENTS_BLOCKED_GAME_START_NOT_FULL));
        ConfigFile.COOLDOWN_START_ONLY_FULL.setValue(false);
        ConfigFile.ARENA_PREGEN_BEFORE_START.setValue(true);
        Games.clickStart();
        assertTrue(Games.got(host, MEnum.PREGEN_BEFORE_START));
        ConfigFile.ARENA_PREGEN_BEFORE_START.setValue(false);
        // Neither refusal may leave WAITING.
        assertEquals(Status.WAITING, Status.getCurrentStatus());

        // First click asks for confirmation, the second one starts the cooldown.
        Games.clickStart();
        assertTrue(Games.got(host, MEnum.CONFIRM_TO_START));
        assertEquals(Status.WAITING, Status.getCurrentStatus());
        Games.clickStart();
        assertTrue(Games.got(host, MEnum.CONFIRM_SUCCESS));
        assertEquals(Status.COOLDOWN, Status.getCurrentStatus());

        // Random teams of two.
        UHCTeam team = UHC.getTeam(alice);
        assertNotNull(team);
        for (CraftPlayer p : ps) {
            // Four players in teams of two make two full teams, so each player's team must hold
            // exactly two.
            assertEquals(2, UHC.getTeam(p).getPlayers().size());
        }

        Games.seconds(3);
        // Three seconds into the cooldown, the player's level must be between 1 and 3.
        assertTrue(alice.getLevel() <= 3 && alice.getLevel() >= 1);
        // Teleportation: one player every 4 ticks.
        int arrived = 0;
        // The loop stops as soon as IN_GAME is reached, and after at most 80 ticks. At one player
        // every 4 ticks, four players need about 16 ticks.
        for (int i = 0; i < 80 && Status.getCurrentStatus() != Status.IN_GAME; i++) {
            TestHost.server.tick();
            int now = (int) ps.stream().filter(p -> p.getWorld() == ArenaUtil.getArenaWorld()).count();
            // Compares this tick's count with the previous tick's count, so a rise of 2 means two
            // arrivals in one tick.
            assertTrue(now - arrived <= 1, "two players teleported in one tick");
            arrived = now;
        }
        assertEquals(Status.IN_GAME, Status.getCurrentStatus());
        // Every second of the countdown, from 5 down to 1, must have been announced.
        for (int s = 5; s >= 1; s--) {
            assertTrue(Games.got(alice, MEnum.COOLDOWN_TIME, ChatUtil.getTime(alice, s)), "cooldown " + s);
        }
        assertTrue(Games.got(alice, MEnum.TELEPORTATION_INFO, 4, 4));
        assertTrue(Games.got(alice, MEnum.GAME_START));
        for (CraftPlayer p : ps) {
            assertEquals(ArenaUtil.getArenaWorld(), p.getWorld());
            assertEquals(GameMode.SURVIVAL, p.getGameMode());
            assertTrue(p.getInventory().contains(Material.COOKED_BEEF));
            // Each spawn lies within 150 of the centre on both axes, the initial border's half
            // side.
            assertTrue(Math.abs(p.getLocation().getX()) < 150 && Math.abs(p.getLocation().getZ()) < 150);
        }
        // The mate is the other player on Alice's team. With teams of two there is exactly one.
        CraftPlayer mate = ps.stream().filter(p -> p != alice && UHC.getTeam(p) == team).findFirst().get();
        assertTrue(mate.getLocation().distance(alice.getLocation()) < 12, "teammates start together");
        // The host watches as a spectator.
        assertEquals(GameMode.SPECTATOR, host.getGameMode());
    }
}
