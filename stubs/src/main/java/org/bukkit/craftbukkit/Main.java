// Stand-in for CraftBukkit's start class org.bukkit.craftbukkit.Main: the host's part of starting a plugin, and no more.
package org.bukkit.craftbukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.plugin.Plugin;

/**
 * Usage: {@code java -cp <stubs + libraries> org.bukkit.craftbukkit.Main <server folder> [plugin jar]}.
 * Lays out the server folder (server.properties, world container, plugins/), copies the plugin jar into
 * plugins/ and loads it (plugin.yml, main class), calls onLoad, creates the default world from
 * server.properties, enables the plugin, then ticks 20 times a second and runs the console lines read
 * from standard input; {@code stop} or the end of input disables the plugin and stops. Logs go to stdout.
 */
public final class Main {

    private static final String END_OF_INPUT = "\u0000eof";

    private Main() {
    }

    public static void main(String[] args) throws IOException, InterruptedException {
        if (args.length < 1) {
            System.out.println("Usage: Main <server folder> [plugin jar]");
            System.exit(2);
        }
        File folder = new File(args[0]).getAbsoluteFile();
        Server server = new Server(folder);
        Bukkit.setServer(server);
        server.saveProperties();
        server.getLogger().info("Server folder: " + folder);

        Plugin[] plugins;
        if (args.length > 1) {
            File jar = new File(args[1]).getAbsoluteFile();
            File installed = new File(server.getPluginsFolder(), jar.getName());
            if (!jar.equals(installed.getAbsoluteFile())) {
                Files.copy(jar.toPath(), installed.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
            Plugin plugin = null;
            try {
                plugin = server.getPluginManager().loadPlugin(installed);
            } catch (Exception ex) {
                server.getLogger().log(Level.SEVERE, "Could not load '" + installed.getPath() + "' in folder '"
                        + server.getPluginsFolder().getPath() + "'", ex);
            }
            plugins = plugin == null ? new Plugin[0] : new Plugin[] {plugin};
        } else {
            plugins = server.getPluginManager().loadPlugins(server.getPluginsFolder());
        }

        for (Plugin plugin : plugins) {
            try {
                plugin.getLogger().info("Loading " + plugin.getDescription().getFullName());
                plugin.onLoad();
            } catch (Throwable ex) {
                server.getLogger().log(Level.SEVERE, ex.getMessage() + " initializing " + plugin.getDescription().getFullName()
                        + " (Is it up to date?)", ex);
            }
        }

        server.loadDefaultWorld();

        for (Plugin plugin : plugins) {
            server.getPluginManager().enablePlugin(plugin);
        }
        server.getLogger().info("Done! For help, type \"help\" or \"?\"");

        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
                String line;
                while ((line = in.readLine()) != null) {
                    lines.add(line);
                }
            } catch (IOException ignored) {
                // treated as the end of input
            }
            lines.add(END_OF_INPUT);
        }, "Server console handler");
        reader.setDaemon(true);
        reader.start();

        long next = System.nanoTime();
        while (!server.isStopped()) {
            String line;
            while (!server.isStopped() && (line = lines.poll()) != null) {
                if (line.equals(END_OF_INPUT)) {
                    server.getLogger().info("End of input: stopping the server");
                    server.shutdown();
                    break;
                }
                line = line.trim();
                if (!line.isEmpty()) {
                    server.getLogger().info("> " + line);
                    server.dispatchServerCommand(server.getConsoleSender(), line);
                }
            }
            if (server.isStopped()) {
                break;
            }
            server.tick();
            next += TimeUnit.MILLISECONDS.toNanos(50);
            long wait = next - System.nanoTime();
            if (wait > 0) {
                TimeUnit.NANOSECONDS.sleep(wait);
            } else {
                next = System.nanoTime();
            }
        }
        server.getLogger().info("Stopping server");
        System.exit(0);
    }
}
