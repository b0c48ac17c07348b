// Stand-in for the Bukkit 1.8.8 API type org.bukkit.command.SimpleCommandMap: commands by label (and "prefix:label"), dispatched from chat and console.
package org.bukkit.command;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import org.bukkit.Server;

public class SimpleCommandMap implements CommandMap {

    private static final Pattern PATTERN_ON_SPACE = Pattern.compile(" ", Pattern.LITERAL);
    protected final Map<String, Command> knownCommands = new HashMap<>();
    private final Server server;
    /** The server's own commands: a plugin command of the same label takes the bare label from them. */
    private final Set<Command> serverCommands = new HashSet<>();

    public SimpleCommandMap(Server server) {
        // No default commands are registered here; Bukkit's constructor registers its own, such as
        // version, plugins and reload.
        this.server = server;
    }

    /** Registers one of the server's own commands under the "minecraft" prefix. */
    public void registerServerCommand(Command command) {
        serverCommands.add(command);
        register("minecraft", command);
    }

    @Override
    public boolean register(String fallbackPrefix, Command command) {
        return register(command.getName(), fallbackPrefix, command);
    }

    @Override
    public boolean register(String label, String fallbackPrefix, Command command) {
        label = label.toLowerCase().trim();
        fallbackPrefix = fallbackPrefix.toLowerCase().trim();
        boolean registered = register(label, command, false, fallbackPrefix);
        Iterator<String> iterator = command.getAliases().iterator();
        while (iterator.hasNext()) {
            if (!register(iterator.next(), command, true, fallbackPrefix)) {
                iterator.remove();
            }
        }
        if (!registered) {
            command.setLabel(fallbackPrefix + ":" + label);
        }
        command.register(this);
        return registered;
    }

    private synchronized boolean register(String label, Command command, boolean isAlias, String fallbackPrefix) {
        label = label.toLowerCase().trim();
        knownCommands.put(fallbackPrefix + ":" + label, command);
        Command conflict = knownCommands.get(label);
        boolean conflictIsServer = conflict != null && serverCommands.contains(conflict);
        // Bukkit rejects an alias whenever its label is already taken and keeps an existing
        // command that holds the label; here both checks give way to a server command.
        if (isAlias && conflict != null && !conflictIsServer) {
            return false;
        }
        if (conflict != null && conflict.getLabel().equals(label) && !conflictIsServer) {
            return false;
        }
        if (!isAlias) {
            command.setLabel(label);
        }
        knownCommands.put(label, command);
        return true;
    }

    @Override
    public boolean dispatch(CommandSender sender, String commandLine) throws CommandException {
        String[] args = PATTERN_ON_SPACE.split(commandLine);
        if (args.length == 0) {
            return false;
        }
        String sentCommandLabel = args[0].toLowerCase();
        Command target = getCommand(sentCommandLabel);
        if (target == null) {
            return false;
        }
        // A PluginIdentifiableCommand of a disabled plugin is skipped and reported as handled;
        // Bukkit's dispatch has no such check, and PluginCommand.execute throws a CommandException
        // instead.
        if (target instanceof PluginIdentifiableCommand && !((PluginIdentifiableCommand) target).getPlugin().isEnabled()) {
            return true;
        }
        try {
            target.execute(sender, sentCommandLabel, Arrays.copyOfRange(args, 1, args.length));
        } catch (CommandException ex) {
            throw ex;
        } catch (Throwable ex) {
            throw new CommandException("Unhandled exception executing '" + commandLine + "' in " + target, ex);
        }
        return true;
    }

    @Override
    public synchronized Command getCommand(String name) {
        return knownCommands.get(name.toLowerCase());
    }
}
