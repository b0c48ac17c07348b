// Replaces the maker's library (eu.ixlalio.licence.Web): stand-in for the licence server, which refuses every request.
package eu.ixlalio.licence;

import java.io.File;
import java.util.Collections;
import java.util.List;

/**
 * The licence server. No server can be reached from here and none is imitated: every plugin
 * check is refused, no module is authorised and no file is downloaded. Nothing (key, setting,
 * date or caller) changes these answers.
 */
public final class Web {

    private Web() {
    }

    /** Asks whether the product may run; always refused. */
    public static boolean checkLicence(String product) {
        return false;
    }

    /** Modules the licence allows for a key; always none. */
    public static List<String> getAuthorizedModules(String key) {
        return Collections.emptyList();
    }

    /** Download of a product file; always refused, the target is not written. Returns false. */
    public static boolean downloadPluginFile(String product, String fileName, File target) {
        return false;
    }
}
