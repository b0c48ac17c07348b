package eu.ixlalio.uhc.integration;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import eu.ixlalio.uhc.TestHost;
import eu.ixlalio.uhc.manager.integration.OpenTime;
import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.util.server.whitelist.WhitelistStatus;

import java.time.ZoneOffset;
import java.time.ZonedDateTime;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.junit.jupiter.api.Test;

/**
 * Open time: the whitelist menu's time item is PRO-only; the time it takes (HH:MM, UTC) makes
 * OpenTime run /openwl once when the clock reaches it, and a new time replaces the old one.
 */
class OpenTimeTest {

    @Test
    void theWhitelistOpensOnceAtTheChosenUtcTime() throws Exception {
        TestHost.start();
        CraftPlayer host = TestHost.host("Host");
        TestHost.configMenu(host, 51, 44);
        assertTrue(host.getMessages().contains(MEnum.NO_PRO_VERSION.getText(host)));

        // Behind the PRO check, as the anvil does with "HH:MM". Not yet: two hours from now.
        ZonedDateTime now = ZonedDateTime.now(ZoneOffset.UTC);
        if (now.getSecond() >= 58) {
            Thread.sleep(2500);
            now = ZonedDateTime.now(ZoneOffset.UTC);
        }
        ZonedDateTime later = now.plusHours(2);
        new OpenTime(later.getHour(), later.getMinute());
        TestHost.server.tick(20);
        assertEquals(WhitelistStatus.CLOSE, WhitelistStatus.getCurrentStatus());

        // The time typed again as the current minute: /openwl runs at the next poll.
        new OpenTime(now.getHour(), now.getMinute());
        TestHost.server.tick(1);
        assertEquals(WhitelistStatus.OPEN, WhitelistStatus.getCurrentStatus());

        // Only once: closed again within the same minute, it stays closed.
        TestHost.say(host, "/closewl");
        TestHost.server.tick(20);
        assertEquals(WhitelistStatus.CLOSE, WhitelistStatus.getCurrentStatus());
    }
}
