/*
 * Starts a server with an empty data folder and checks that both bundled language files were
 * copied, with every registered message key present and non-blank in the bundled file and the same
 * text in the copy. It then checks French texts in a command reply and in a menu item name.
 */
package eu.ixlalio.uhc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import eu.ixlalio.uhc.manager.langues.LangueManager;
import eu.ixlalio.uhc.manager.langues.msg.UHCMessage;
import eu.ixlalio.uhc.manager.langues.msg.UHCMessageManager;

import java.io.File;
import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.junit.jupiter.api.Test;

/** A first start copies the two bundled language files; every key the program registers has a text in both. */
class LanguageFilesTest {

    @Test
    void everyRegisteredKeyHasATextInBothCopiedFiles() throws Exception {
        TestHost.start(); // empty data folder
        // Exactly two languages are loaded: france and england.
        assertEquals(2, LangueManager.getLangues().size());
        List<String> keys = UHCMessageManager.getMessages().stream().map(UHCMessage::getKey).collect(Collectors.toList());
        // The lower bound keeps an empty key registry from letting the loop below pass without
        // checking anything.
        assertTrue(keys.size() > 500, "keys registered: " + keys.size());
        for (String name : new String[] {"france", "england"}) {
            YamlConfiguration bundled = YamlConfiguration.loadConfiguration(new File("target/classes/languages/" + name + ".yml"));
            YamlConfiguration copied = YamlConfiguration.loadConfiguration(new File(TestHost.plugin.getDataFolder(), "languages/" + name + ".yml"));
            // The "" default turns a missing key into a blank one. A key absent from the copy
            // yields null, which never equals the bundled text, so that key is listed too.
            List<String> blank = keys.stream()
                    .filter(key -> bundled.getString(key, "").isEmpty() || !bundled.getString(key).equals(copied.getString(key)))
                    .collect(Collectors.toList());
            assertTrue(blank.isEmpty(), name + ": " + blank);
        }

        // A command's reply and a menu item's name show their French text (the default language).
        CraftPlayer player = TestHost.joinOp("Alice");
        assertTrue(String.join("\n", TestHost.say(player, "/ping")).contains("Ping : "));
        TestHost.say(player, "/rules");
        // Slot 8 of the /rules menu: a red colour code, §c, before the French word.
        assertEquals("\u00a7cFermer", player.getOpenInventory().getTopInventory().getItem(8).getItemMeta().getDisplayName());
    }
}
