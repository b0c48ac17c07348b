/*
 * Keeps the static list of loaded languages. loadLangues rebuilds the list from every .yml file
 * under the data folder's languages directory, creating the directory if needed. If no file is
 * found, it creates French and English defaults. Message loading runs last, once the languages are
 * in place. The lookups match on the flag key and return null when no language matches.
 */
package eu.ixlalio.uhc.manager.langues;

import eu.ixlalio.uhc.UHC;
import eu.ixlalio.uhc.manager.langues.msg.UHCMessageManager;
import eu.ixlalio.uhc.manager.settings.config.ConfigFile;
import eu.ixlalio.utils.item.Flags;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class LangueManager {

    private static List<Langue> langues;

    public static void loadLangues() {
        List<File> files = getLanguesFiles();

        // Must exist before any Langue is constructed, because each constructor adds itself to
        // this list.
        langues = new ArrayList<Langue>();

        if (files.isEmpty()) {
            new Langue(Flags.FRANCE);
            new Langue(Flags.ENGLAND);
        } else {
            // A file that fails the format check builds a Langue that never registers, so it is
            // skipped silently.
            files.forEach(f -> new Langue(f));
        }

        UHCMessageManager.loadMessages();
    }

    public static void saveLangues() {
        langues.forEach(langue -> {
            langue.getFile().saveFile();
        });
    }

    /**
     * Files.walk also descends into subfolders, so .yml files in nested folders are returned too.
     */
    public static List<File> getLanguesFiles() {

        List<String> filesName = new ArrayList<String>();

        if (Files.notExists(Paths.get(UHC.getInstance().getDataFolder() + "/languages"))) {
            try {
                Files.createDirectories(Paths.get(UHC.getInstance().getDataFolder() + "/languages"));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        try (Stream<Path> walk = Files.walk(Paths.get(UHC.getInstance().getDataFolder() + "/languages"))) {
            filesName = walk
                            .map(x -> x.toString())
                            .filter(f -> f.endsWith(".yml"))
                            .collect(Collectors.toList());

        } catch (IOException e) {
            e.printStackTrace();
            // An empty result makes loadLangues fall back to creating the two default languages.
            return new ArrayList<File>();
        }


        ArrayList<File> files = new ArrayList<File>();

        filesName.forEach(name -> files.add(new File(name)));

        return files;

    }

    public static List<Langue> getLangues() {
        return langues;
    }

    /**
     * Returns the first language whose flag key equals key, or null.
     */
    public static Langue getLangue(String key) {
        return langues.stream().filter(langue -> langue.getFlag().getKey().equals(key)).findFirst().orElse(null);
    }

    /**
     * Returns the language whose flag key equals LANGUE_DEFAULT from config, or null when none of
     * the loaded languages has it.
     */
    public static Langue getDefaultLangue() {
        return langues.stream().filter(langue -> langue.getFlag().getKey().equals(ConfigFile.LANGUE_DEFAULT.getString())).findFirst().orElse(null);
    }

    public static boolean containsLangue(Flags flag) {

        return langues.stream().anyMatch(langue -> langue.getFlag().equals(flag));

    }

}
