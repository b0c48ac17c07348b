// Replaces the maker's library (eu.ixlalio.utils.RankUtils): whether the tab list shows the network ranks (no rank system here, the switch is kept).
package eu.ixlalio.utils;

public final class RankUtils {

    private static volatile boolean linkTab = true;

    private RankUtils() {
    }

    /** false: the tab list stops showing ranks. */
    public static void setLinkTab(boolean link) {
        linkTab = link;
    }
}
