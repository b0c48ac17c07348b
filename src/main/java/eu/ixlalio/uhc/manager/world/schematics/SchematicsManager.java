/*
 * Ensures a schematics folder exists inside the plugin data folder and returns that folder's path,
 * ending in a separator.
 */
package eu.ixlalio.uhc.manager.world.schematics;

import eu.ixlalio.uhc.UHC;

import java.io.File;

public class SchematicsManager {

    public static void loadSchematics() {
        File schematicsFolder = new File(UHC.getInstance().getDataFolder() + "/schematics/");
        schematicsFolder.mkdir();
    }

    public static String getDirectoryPath() {
        return UHC.getInstance().getDataFolder() + "/schematics/";
    }
}
