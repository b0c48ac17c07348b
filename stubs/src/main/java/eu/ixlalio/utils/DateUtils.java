// Replaces the maker's library (eu.ixlalio.utils.DateUtils): formats a count of seconds as a clock.
package eu.ixlalio.utils;

public final class DateUtils {

    private DateUtils() {
    }

    /** Seconds (the project passes seconds) as "mm:ss", or "h:mm:ss" from one hour. Example: 3725 gives "1:02:05". */
    public static String ticksToString(int seconds) {
        int s = Math.max(0, seconds);
        int hours = s / 3600;
        int minutes = (s % 3600) / 60;
        int secs = s % 60;
        if (hours > 0) {
            return String.format("%d:%02d:%02d", hours, minutes, secs);
        }
        return String.format("%02d:%02d", minutes, secs);
    }
}
