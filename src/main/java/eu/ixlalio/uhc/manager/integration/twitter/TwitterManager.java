/*
 * Wraps a twitter4j client built from four OAuth values read from config. connect must run before
 * any posting call, since twitter stays null until it succeeds. lastId holds the id of the last
 * status this instance posted. publishTweet uses it to delete the previous announcement before
 * posting a new one, and finishTweet uses it to post the result as a reply. Errors are printed,
 * not rethrown.
 */
package eu.ixlalio.uhc.manager.integration.twitter;

import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.settings.config.ConfigFile;
import eu.ixlalio.uhc.util.chat.ChatUtil;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import twitter4j.Status;
import twitter4j.StatusUpdate;
import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.TwitterFactory;
import twitter4j.conf.ConfigurationBuilder;

public class TwitterManager {

    /**
     * Read once, when the instance is created, so new credentials take effect only in a new
     * TwitterManager.
     */
    private final String consumer_key = ConfigFile.TWITTER_CONSUMER_KEY.getRawString();
    private final String consumer_secret = ConfigFile.TWITTER_CONSUMER_SECRET.getRawString();
    private final String token_key = ConfigFile.TWITTER_TOKEN_KEY.getRawString();
    private final String token_secret = ConfigFile.TWITTER_TOKEN_SECRET.getRawString();

    private Twitter twitter;

    /**
     * Zero means nothing has been posted yet; finishTweet then posts a standalone status instead
     * of a reply.
     */
    private long lastId;

    public TwitterManager(){
        twitter = null;
        lastId = 0L;
    }

    /**
     * Leaves twitter null when Twitter is disabled, when the credential check returns early, or
     * when building the client throws.
     */
    public void connect() {

        if (!ConfigFile.TWITTER_ENABLE.getBoolean()) {
            return;
        }

        if (consumer_key == "" || consumer_secret == "" || token_key == "" || token_secret == "") {
            System.out.println("TWITTER: NOT COMPLETED");
            return;
        }

        try{

            ConfigurationBuilder cb = new ConfigurationBuilder();

            cb.setDebugEnabled(false);

            cb.setOAuthConsumerKey(consumer_key);
            cb.setOAuthConsumerSecret(consumer_secret);
            cb.setOAuthAccessToken(token_key);
            cb.setOAuthAccessTokenSecret(token_secret);

            TwitterFactory twitterFactory = new TwitterFactory(cb.build());

            twitter = twitterFactory.getInstance();

            // getScreenName can throw, which lands in the catch after twitter has already been
            // assigned.
            System.out.println("TWITTER: Connected with @" + twitter.getScreenName());

        } catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * With isPublishGame false this is a plain tweet. Otherwise the status stored in lastId is
     * deleted first, so each re-announcement replaces the one before it.
     */
    public void publishTweet(String tweet, CommandSender sender, boolean isPublishGame){
        if (!isPublishGame){
            tweet(tweet, sender);
            return;
        }

        removeLastTweet();
        tweet(tweet, sender);
    }

    /**
     * Expects already formatted text; IntegrationManager converts and strips the codes before
     * calling.
     */
    public void finishTweet(String tweet, CommandSender sender){

        System.out.println("TWITTER: Send finish tweet by " + sender.getName());

        // With no earlier status, the result is posted on its own. It still stores the new id, so
        // a second finish call would reply to this one.
        if (lastId == 0){

            try {

                Status status = twitter.updateStatus(tweet);

                String url = "https://twitter.com/" + status.getUser().getScreenName() + "/status/" + status.getId();

                lastId = status.getId();

                System.out.println("TWITTER: Success finish tweet by " + sender.getName());
                System.out.println(url);

            } catch (Exception e) {
                System.out.println("TWITTER: Error finish tweet by " + sender.getName());
                e.printStackTrace();
            }
            return;
        }

        // Threads the result under the last posted status, normally the game announcement.
        StatusUpdate stat = new StatusUpdate(tweet);

        stat.setInReplyToStatusId(lastId);

        try {
            Status status = twitter.updateStatus(stat);

            String url = "https://twitter.com/" + status.getUser().getScreenName() + "/status/" + status.getId();

            // Moves lastId to the reply, so the next publishTweet deletes the result rather than
            // the announcement.
            lastId = status.getId();

            System.out.println("TWITTER: Success finish tweet by " + sender.getName());
            System.out.println(url);
        }catch (Exception e){
            System.out.println("TWITTER: Error finish tweet by " + sender.getName());
            e.printStackTrace();
        }
    }

    /**
     * Console overload: no chat feedback, only log lines.
     */
    public Status tweet(String tweet){
        return tweet(tweet, Bukkit.getConsoleSender());
    }

    public Status tweet(String tweet, CommandSender sender){

        System.out.println("TWITTER: Send publish tweet by " + sender.getName());

        // Converts the text's codes and then strips colour, so the tweet carries plain text only.
        tweet = ChatColor.stripColor(ChatUtil.convertText(tweet));

        try {

            Status status = twitter.updateStatus(tweet);

            String url = "https://twitter.com/" + status.getUser().getScreenName() + "/status/" + status.getId();

            // Only a player sender gets a chat message with the text, screen name and link; a
            // console sender sees only the log.
            if (sender instanceof Player) {
                MEnum.SEND_TWEET.sendTo((Player)sender, status.getText(), twitter.getScreenName(), url);
            }

            // Updated only on success; a failed post keeps the old id, so the next republish tries
            // to delete the same status again.
            lastId = status.getId();

            System.out.println("TWITTER: Success publish tweet by " + sender.getName());
            System.out.println(url);

            return status;
        } catch (Exception e){
            if (sender instanceof Player) {
                MEnum.ERROR_TWEET.sendTo((Player)sender);
            }

            System.out.println("TWITTER: Error publish tweet by " + sender.getName());
            e.printStackTrace();

            return null;
        }
    }

    /**
     * The deletion error is printed and ignored. lastId is left unchanged until the next
     * successful tweet overwrites it.
     */
    public void removeLastTweet(){
        try {
            twitter.destroyStatus(lastId);
        } catch (TwitterException e) {
            e.printStackTrace();
        }
    }

    public long getLastId() {
        return lastId;
    }

    public Twitter getTwitter() {
        return twitter;
    }
}
