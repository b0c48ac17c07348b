/*
 * Whitelist states, each carrying a message key, plus one server-wide current status that starts
 * as CLOSE; changing it through setCurrentStatus also fires the server's status-change
 * notification.
 */
package eu.ixlalio.uhc.util.server.whitelist;

import eu.ixlalio.uhc.manager.langues.msg.UHCMessage;
import eu.ixlalio.uhc.util.server.ServerUtil;

public enum WhitelistStatus {

	OPEN("whitelist.status.open"), PRE_WHITELIST("whitelist.status.pre_whitelist"), CLOSE("whitelist.status.close");

	private String key;
	private static WhitelistStatus status = CLOSE;

	WhitelistStatus(String key) {
		this.key = key;
	}

	public String getKey() {
		return key;
	}

	public UHCMessage getMessage() {
		return UHCMessage.get(key);
	}

	public static WhitelistStatus getCurrentStatus() {
		return status;
	}

	public static void setCurrentStatus(WhitelistStatus value) {
		status = value;
		// The event is sent after the field is updated, so anything reacting to it already sees
		// the new status.
		ServerUtil.sendStatutChangeEvent();
	}
}
