/*
 * Runs a publish and a win against a local Twitter API server and a local HTTP server acting as
 * the Discord webhook. Both servers are up and config.yml is written before the plugin starts, so
 * the plugin reads their addresses and the messages at startup. The test tries the PRO-gated menu
 * item first, then calls publishGame directly twice. It then sends a win and checks the tweets and
 * the webhook bodies in order. Both servers are stopped in finally.
 */
package eu.ixlalio.uhc.integration;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpServer;

import eu.ixlalio.uhc.TestHost;
import eu.ixlalio.uhc.manager.integration.IntegrationManager;
import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.players.UHCPlayerManager;
import eu.ixlalio.uhc.manager.settings.config.ConfigFile;
import eu.ixlalio.uhc.util.server.ServerUtil;

import java.io.File;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.junit.jupiter.api.Test;

import standin.twitter.TwitterApiServer;

/**
 * Publishing a game: the whitelist menu's publish item is PRO-only; behind it, publishGame tweets the
 * announcement (a repeat deletes the previous tweet) and posts it to the Discord webhook; a win then
 * posts the finish tweet as a reply and the Discord finish message (left empty here: nothing posted), both
 * without colour codes.
 */
class PublishGameTest {

    @Test
    void publishGameAndWinnersGoToTwitterAndDiscord() throws Exception {
        TwitterApiServer twitter = new TwitterApiServer();
        // Points twitter4j's REST base URL at the local server before the plugin starts.
        System.setProperty("twitter4j.restBaseURL", twitter.getRestBaseURL());
        List<String> webhook = new CopyOnWriteArrayList<>();
        // Port 0 lets the system choose a free port; the chosen port is read back when the webhook
        // URL is written into the config.
        HttpServer discord = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        discord.createContext("/webhook", ex -> {
            try (InputStream in = ex.getRequestBody()) {
                webhook.add(new String(readAll(in), StandardCharsets.UTF_8));
            }
            // 204 with length -1 sends no response body; each request body is kept in order in
            // webhook.
            ex.sendResponseHeaders(204, -1);
            ex.close();
        });
        discord.start();
        try {
            TestHost.start(dataFolder -> TestHost.write(new File(dataFolder, "config.yml"), "config:\n"
                    + "  twitter:\n    enable: true\n    consumer_key: ck\n    consumer_secret: cs\n"
                    + "    token_key: tk\n    token_secret: ts\n"
                    + "    publish_message: 'UHC hosted by <host_name>'\n"
                    + "    finish_message: '&6<winners> won with <kills> kills'\n"
                    + "  discord:\n    enable: true\n"
                    + "    webhook: 'http://127.0.0.1:" + discord.getAddress().getPort() + "/webhook'\n"
                    + "    avatar: ''\n    publish_message: 'Game open, host <host_name>'\n    finish_message: ''\n"));
            CraftPlayer host = TestHost.host("Host");
            TestHost.say(host, "/openwl");
            // Alice is the only player joined, so the later win names her.
            TestHost.join("Alice");

            // The menu's publish item: PRO only.
            TestHost.configMenu(host, 51, 36);
            assertTrue(host.getMessages().contains(MEnum.NO_PRO_VERSION.getText(host)));
            assertTrue(twitter.getPosted().isEmpty());

            // Behind the PRO check, as the menu would call it.
            IntegrationManager.publishGame(UHCPlayerManager.getPlayer(host), "");
            TwitterApiServer.Tweet first = twitter.getPosted().get(0);
            assertEquals("UHC hosted by Host", first.text);
            assertTrue(host.getMessages().contains(MEnum.SEND_TWEET.getText(host, first.text, "standin",
                    "https://twitter.com/standin/status/" + first.id)));
            // The username comes from the plugin, not the config, and the empty avatar adds no
            // field to the JSON.
            assertEquals("{\"content\":\"Game open, host Host\",\"username\":\"SupUHC\",\"tts\":false}", webhook.get(0));
            assertTrue(host.getMessages().contains(MEnum.SEND_DISCORD.getText(host)));

            // The second publish posts a new tweet and deletes the first.
            IntegrationManager.publishGame(UHCPlayerManager.getPlayer(host), "");
            assertEquals(2, twitter.getPosted().size());
            assertFalse(twitter.isLive(first.id), "the repeated publish deletes the previous tweet");
            long second = twitter.getPosted().get(1).id;

            ServerUtil.sendWinRequest();
            // 25 ticks give the win handling time to post the finish tweet.
            TestHost.server.tick(25);
            TwitterApiServer.Tweet finish = twitter.getPosted().get(2);
            // The "&6" colour code is stripped before posting.
            assertEquals("Alice won with 0 kills", finish.text);
            // The finish tweet replies to the latest publish tweet, not the deleted one.
            assertEquals(second, finish.inReplyToStatusId);
            // Only the two publish posts are present, because the finish message is empty.
            assertEquals(2, webhook.size(), "an empty Discord finish message is not posted: " + webhook);
            ConfigFile.DISCORD_FINISH_MESSAGE.setValue("&aWinner <winners>");
            // Called directly with the new message; "&a" is stripped in the posted content.
            IntegrationManager.publishWinners("Alice", 0);
            assertEquals("{\"content\":\"Winner Alice\",\"username\":\"SupUHC\",\"tts\":false}", webhook.get(2));
        } finally {
            // Runs even when an assertion fails, so neither server keeps its port.
            twitter.stop();
            discord.stop(0);
        }
    }

    private static byte[] readAll(InputStream in) throws java.io.IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        // Reads until read returns -1 at end of stream; with a 4096-byte buffer it never returns
        // 0.
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
