// Stand-in for the Bukkit 1.8.8 API type org.bukkit.command.CommandSender (with the Permissible checks it inherits).
package org.bukkit.command;

public interface CommandSender {

    void sendMessage(String message);

    String getName();

    boolean hasPermission(String name);

    boolean isOp();

    void setOp(boolean value);
}
