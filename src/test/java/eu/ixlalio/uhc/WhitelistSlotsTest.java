/*
 * Checks two login refusals in a game limited to two slots: the plain slot limit, then the
 * pre-whitelist mode, where a player needs an entry given by /giveprewl. The steps build on each
 * other. The host opens the whitelist and two players fill the slots. One slot is freed, then the
 * status switch makes that free slot depend on pre-whitelist entries.
 */
package eu.ixlalio.uhc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import eu.ixlalio.uhc.manager.langues.Langue;
import eu.ixlalio.uhc.manager.langues.LangueManager;
import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.players.UHCPlayerManager;
import eu.ixlalio.uhc.manager.settings.values.Values;
import eu.ixlalio.uhc.util.server.whitelist.WhitelistStatus;

import org.bukkit.craftbukkit.v1_8_R3.PlayerActions;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.junit.jupiter.api.Test;

/** Logins refused by a full game and by the pre-whitelist; /giveprewl lets one player in. */
class WhitelistSlotsTest {

    @Test
    void fullGameAndPreWhitelistRefuseLogins() throws Exception {
        TestHost.start();
        Langue fr = LangueManager.getDefaultLangue();
        CraftPlayer host = TestHost.host("Host");
        TestHost.say(host, "/openwl");
        // Ivy and Hana fill both slots, so Jack, the third joiner, is refused; the host is not
        // counted against the two slots here.
        Values.SERVER_SLOTS.getSettings().setValue(2);

        TestHost.join("Ivy");
        CraftPlayer hana = TestHost.join("Hana");
        // A refused login returns null, and the kick text is then compared in the default
        // language.
        assertNull(PlayerActions.join("Jack"));
        assertEquals(MEnum.KICK_GAME_FULL.getText(fr), PlayerActions.lastKickMessage("Jack"));
        // Freeing Hana's slot means the later refusals come from the pre-whitelist, not from the
        // slot count.
        PlayerActions.quit(hana);

        // Pre-whitelist: 20 % of 2 slots; a login needs a pre-whitelist entry.
        WhitelistStatus.setCurrentStatus(WhitelistStatus.PRE_WHITELIST);
        assertNull(PlayerActions.join("Hana"));
        assertTrue(TestHost.say(host, "/giveprewl Hana 1").contains(MEnum.GIVE_PREWL_PLAYER.getText(host, "Hana", 1)));
        hana = PlayerActions.join("Hana");
        assertNotNull(hana);
        // The single entry is spent by the login itself, so once Hana is in she no longer holds a
        // pre-whitelist entry.
        assertFalse(UHCPlayerManager.getInfos(hana.getUniqueId()).hasPreWhitelist());
        PlayerActions.quit(hana);
        // The one pre-whitelist place is used up.
        assertNull(PlayerActions.join("Jack"));
        assertEquals(MEnum.KICK_PREWHITELIST_FULL.getText(fr), PlayerActions.lastKickMessage("Jack"));
    }
}
