// Stand-in for the Bukkit 1.8.8 API type org.bukkit.plugin.messaging.MessageTooLargeException.
package org.bukkit.plugin.messaging;

public class MessageTooLargeException extends RuntimeException {

    public MessageTooLargeException(byte[] message) {
        super("Attempted to send a plugin message that was too large. The maximum length a plugin message may be is "
                + Messenger.MAX_MESSAGE_SIZE + " bytes (tried to send one that is " + message.length + " bytes long).");
    }
}
