package eu.ixlalio.uhc;

import static eu.ixlalio.uhc.TestHost.got;
import static eu.ixlalio.uhc.TestHost.say;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.world.GameWorldManager;
import eu.ixlalio.uhc.util.server.enums.Metadata;

import java.io.File;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.junit.jupiter.api.Test;

/** /tphere, /tpto, /tploc, /tpaway, /randomtp and /near, run by a host. */
class TeleportCommandsTest {

    @Test
    void teleportsMoveTheRightPlayer() throws Exception {
        TestHost.start();
        CraftPlayer host = TestHost.host("Host");
        say(host, "/openwl");
        assertTrue(got(say(host, "/randomtp"), MEnum.NO_PLAYERS, host)); // nobody plays yet
        CraftPlayer alice = TestHost.join("Alice");
        TestHost.server.tick(10); // the join teleports to the lobby run 5 ticks later
        World lobby = host.getWorld();
        alice.teleport(new Location(lobby, 30.5, 70, 30.5));

        assertTrue(got(say(host, "/tphere Alice"), MEnum.TPHERE_PLAYER, host, "Alice"));
        assertTrue(got(alice.getMessages(), MEnum.TPHERE_TARGET, alice, "Host"));
        assertEquals(host.getLocation(), alice.getLocation());

        alice.teleport(new Location(lobby, -20.5, 70, 10.5));
        say(host, "/tpto Alice");
        assertEquals(alice.getLocation(), host.getLocation());

        say(host, "/tploc 10 80 -5 arena");
        assertEquals(new Location(Bukkit.getWorld("arena"), 10, 80, -5), host.getLocation());
        assertTrue(got(say(host, "/tploc 1 70 2 nowhere"), MEnum.TPLOC_POSITION, host, 1, 70, 2, "arena"));
        assertTrue(got(say(host, "/tploc 1 up 2"), MEnum.NOT_NUMBER, host));

        // Alice is the only playing player: /randomtp always picks her.
        assertTrue(got(say(host, "/randomtp"), MEnum.RANDOMTP_PLAYER, host, "Alice"));
        assertEquals(alice.getLocation(), host.getLocation());

        List<String> near = say(host, "/near");
        assertTrue(got(near, MEnum.NEAR_PLAYER, host, "Host"));
        assertTrue(got(near, MEnum.NEAR_SHOW_PLAYER, host, "Alice", 0L));
        // Around Alice only the host stands, and he does not play.
        assertTrue(got(say(host, "/near Alice"), MEnum.NEAR_NONE, host, "Alice"));

        say(host, "/tpaway Alice");
        assertTrue(GameWorldManager.getTeleportationBukkitWorlds().contains(alice.getWorld()));
        assertTrue(Metadata.FIRST_FALL.has(alice));
    }

    @Test
    void tptoFollowsItsOwnPermission() throws Exception {
        // permissions.yml lets a host use /tpto without the node; /tploc still needs it.
        TestHost.start(data -> TestHost.write(new File(data, "game/permissions.yml"),
                "permissions:\n  uhc:\n    tpto:\n      hasNeededPermission: false\n      hasHost: true\n"
                        + "      hasCoHost: false\n      hasSpec: false\n      hasNotPlaying: true\n"));
        CraftPlayer op = TestHost.joinOp("Op");
        say(op, "/openwl");
        CraftPlayer bob = TestHost.join("Bob");
        CraftPlayer alice = TestHost.join("Alice");
        assertTrue(got(say(bob, "/tpto Alice"), MEnum.NO_PERMISSION, bob));
        say(op, "/sethost Bob");
        TestHost.server.tick(10);
        alice.teleport(new Location(alice.getWorld(), 12.5, 70, 12.5));

        say(bob, "/tpto Alice");
        assertEquals(alice.getLocation(), bob.getLocation());
        assertTrue(got(say(bob, "/tploc 0 70 0"), MEnum.NO_PERMISSION, bob));
        assertTrue(got(say(bob, "/tpto Nobody"), MEnum.NO_CONNECTED, bob));
    }
}
