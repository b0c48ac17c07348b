/*
 * Announces a game and its results on Twitter and a Discord webhook, each channel gated by its
 * config switches. setup must run first, because it builds and connects the shared TwitterManager
 * that publishGame and publishWinners call. The static isPublishGame flag records that an
 * announcement has already gone out. publishGame passes that flag to the TwitterManager, so a
 * repeat announcement replaces the earlier tweet instead of adding a second one. Result posts are
 * built from config templates, with placeholders filled in and colour codes stripped.
 */
package eu.ixlalio.uhc.manager.integration;

import eu.ixlalio.uhc.manager.integration.discord.DiscordManager;
import eu.ixlalio.uhc.manager.integration.twitter.TwitterManager;
import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.players.UHCPlayer;
import eu.ixlalio.uhc.manager.settings.config.ConfigFile;
import eu.ixlalio.uhc.util.chat.ChatUtil;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;

public class IntegrationManager {

    private static TwitterManager twitterManager = null;
    /**
     * Set to false by setup and to true after an announcement goes out on either channel; only
     * setup sets it back to false.
     */
    private static boolean isPublishGame;

    public static void setup() {

        twitterManager = new TwitterManager();
        twitterManager.connect();

        isPublishGame = false;

    }

    /**
     * Sends the publish message to each enabled channel. If neither channel's branch runs, the
     * player is told instead that no integration is configured.
     */
    public static void publishGame(UHCPlayer player, String moreInfos) {

        String twitterMessage = ConfigFile.TWITTER_PUBLISH_MESSAGE.getString();
        boolean published = false;

        if (ConfigFile.TWITTER_ENABLE.getBoolean() && twitterMessage != ""){
            if (ConfigFile.TWITTER_EXTERNAL_VALUE.getBoolean())
                twitterMessage = twitterMessage.replace("<more_infos>", moreInfos);

            // The flag is read before it is set below. The first call therefore only tweets, while
            // later calls delete the previous announcement tweet first.
            twitterManager.publishTweet(twitterMessage, player.getPlayer(), isPublishGame);

            isPublishGame = true;
            published = true;
        }

        String discordMessage = ConfigFile.DISCORD_PUBLISH_MESSAGE.getString().replace("<more_infos>", moreInfos);

        if (ConfigFile.DISCORD_ENABLE.getBoolean() && discordMessage != ""){
            if (ConfigFile.DISCORD_EXTERNAL_VALUE.getBoolean()) {
                discordMessage = discordMessage.replace("<more_infos>", moreInfos);
            }

            DiscordManager.sendMessage(player, discordMessage);

            isPublishGame = true;
            published = true;
        }

        if (!published) {
            MEnum.NO_CONFIG_INTEGRATION.send(player);
        }
    }

    /**
     * Fills <winners> and <kills> in each template (for example, kills 12 becomes the text "12").
     * It posts on each channel whose enable and auto-finish switches are both on.
     */
    public static void publishWinners(String winners, int kills){
        String twitterMessage = ConfigFile.TWITTER_FINISH_MESSAGE.getString();

        if (ConfigFile.TWITTER_ENABLE.getBoolean() && ConfigFile.TWITTER_AUTO_FINISH.getBoolean() && twitterMessage != ""){
            String formattedMessage = ChatColor.stripColor(ChatUtil.convertText(twitterMessage.replace("<winners>", winners).replace("<kills>", "" + kills)));

            twitterManager.finishTweet(formattedMessage, Bukkit.getConsoleSender());
        }

        String discordMessage = ConfigFile.DISCORD_FINISH_MESSAGE.getString();

        if (ConfigFile.DISCORD_ENABLE.getBoolean() && ConfigFile.DISCORD_AUTO_FINISH.getBoolean() && discordMessage != ""){
            String formattedMessage = ChatColor.stripColor(ChatUtil.convertText(discordMessage.replace("<winners>", winners).replace("<kills>", "" + kills)));

            DiscordManager.sendMessage(null, formattedMessage);
        }

        // Staff get the reminder when either channel has auto-finish off, even if that channel is
        // disabled.
        if (!ConfigFile.TWITTER_AUTO_FINISH.getBoolean() || !ConfigFile.DISCORD_AUTO_FINISH.getBoolean()) {
            MEnum.DO_SCREEN_FINISH.getMessage().sendStaff();
        }
    }

    public static TwitterManager getTwitterManager() {
        return twitterManager;
    }

    public static boolean isPublishGame() {
        return isPublishGame;
    }
}
