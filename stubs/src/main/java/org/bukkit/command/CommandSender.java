// Stand-in for the Bukkit 1.8.8 API type org.bukkit.command.CommandSender (with the Permissible checks it inherits).
package org.bukkit.command;

import org.bukkit.Server;

public interface CommandSender {

    void sendMessage(String message);

    Server getServer();

    String getName();

    boolean hasPermission(String name);

    boolean isOp();

    void setOp(boolean value);
}
