// Replaces the maker's library (eu.ixlalio.database.Data): a player's shared network profile, read from the Redis hash "supplayer:<uuid>".
package eu.ixlalio.database;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;

/**
 * Hash fields: "username", "twitter", "lang" (plain strings) and one JSON object per game
 * ("uhc", ...). Missing fields read as the profile defaults: the player's known name (else
 * "Unknown"), "Unknown", "FR", and an empty object.
 */
public class Data {

    private final Map<String, String> fields;
    private final String defaultName;

    public Data(Map<String, String> fields, String defaultName) {
        this.fields = fields;
        this.defaultName = defaultName;
    }

    /** The JSON object stored under that field (a new empty object when absent or not an object). */
    public JsonObject getData(String key) {
        String raw = fields.get(key);
        if (raw == null) {
            return new JsonObject();
        }
        try {
            JsonElement element = JsonParser.parseString(raw);
            return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    public String getUsername() {
        String name = fields.get("username");
        return name != null ? name : defaultName != null ? defaultName : "Unknown";
    }

    public String getTwitter() {
        String twitter = fields.get("twitter");
        return twitter != null ? twitter : "Unknown";
    }

    public String getLang() {
        String lang = fields.get("lang");
        return lang != null ? lang : "FR";
    }
}
