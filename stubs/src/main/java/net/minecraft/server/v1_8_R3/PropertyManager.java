// Stand-in for the Minecraft 1.8.8 server type net.minecraft.server.v1_8_R3.PropertyManager: server.properties in memory and on disk.
package net.minecraft.server.v1_8_R3;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

public class PropertyManager {

    public final Properties properties = new Properties();
    private final File file;

    public PropertyManager(File file) {
        this.file = file;
        if (file.exists()) {
            try (InputStream in = new FileInputStream(file)) {
                properties.load(in);
            } catch (IOException e) {
                a();
            }
        } else {
            a();
        }
    }

    /** Starts a new, empty properties file. */
    public void a() {
        savePropertiesFile();
    }

    public void savePropertiesFile() {
        if (file.getAbsoluteFile().getParentFile() != null) {
            file.getAbsoluteFile().getParentFile().mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            properties.store(out, "Minecraft server properties");
        } catch (IOException e) {
            // A failed save is only printed to standard output here, whereas the server's
            // PropertyManager reports it through its logger.
            System.out.println("Failed to save " + file + ": " + e);
        }
    }

    public String getString(String key, String def) {
        if (!properties.containsKey(key)) {
            properties.setProperty(key, def);
            savePropertiesFile();
        }
        return properties.getProperty(key, def);
    }

    public int getInt(String key, int def) {
        try {
            return Integer.parseInt(getString(key, "" + def));
        } catch (NumberFormatException e) {
            properties.setProperty(key, "" + def);
            savePropertiesFile();
            return def;
        }
    }

    public boolean getBoolean(String key, boolean def) {
        return Boolean.parseBoolean(getString(key, "" + def));
    }

    public void setProperty(String key, Object value) {
        properties.setProperty(key, "" + value);
    }
}
