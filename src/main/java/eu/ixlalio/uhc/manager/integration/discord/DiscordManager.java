/*
 * Posts a text message to the Discord webhook set in config, using the configured username and an
 * optional avatar, with text-to-speech off. When the webhook check returns early, it logs the
 * problem and warns the sender if one was given. An IOException from the request is printed, and
 * no confirmation is sent.
 */
package eu.ixlalio.uhc.manager.integration.discord;

import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.players.UHCPlayer;
import eu.ixlalio.uhc.manager.settings.config.ConfigFile;
import eu.ixlalio.uhc.util.chat.ChatUtil;

import java.io.IOException;

public class DiscordManager {

    public static void sendMessage(UHCPlayer sender, String content) {

        String discordWebhook = ConfigFile.DISCORD_WEBHOOK.getString();

        if (discordWebhook == "") {
            if (sender != null) {
                MEnum.NO_CONFIG_DISCORD.send(sender);
            }

            System.out.println("DISCORD: NOT COMPLETED");

            return;
        }

        content = ChatUtil.convertText(content);

        DiscordWebhook webhook = new DiscordWebhook(discordWebhook);
        webhook.setContent(content);

        String avatar = ConfigFile.DISCORD_AVATAR.getString();

        if (avatar != "") {
            webhook.setAvatarUrl(avatar);
        }

        webhook.setUsername(ConfigFile.DISCORD_USERNAME.getString());
        webhook.setTts(false);

        try {
            webhook.execute();

            System.out.println("DISCORD: EXECUTE WEBHOOK - " + content);

            // Reached only when execute returned without throwing.
            MEnum.SEND_DISCORD.send(sender);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
