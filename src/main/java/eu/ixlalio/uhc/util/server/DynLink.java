/*
 * Holds one shared game id, which stays -1 until setId stores another.
 */
package eu.ixlalio.uhc.util.server;

public class DynLink {
    private static int id = -1;
    public static void setId(int game_id) {
        id = game_id;
    }
    public static int getId() {
        return id;
    }
}
