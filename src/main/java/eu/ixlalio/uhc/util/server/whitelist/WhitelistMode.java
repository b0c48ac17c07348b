/*
 * Three whitelist modes keyed by their lower-case names; getMode maps a key back and returns null
 * when nothing matches.
 */
package eu.ixlalio.uhc.util.server.whitelist;

public enum WhitelistMode {

	PUBLIC, PERMISSION, PRIVATE;

	public String getKey() {
		return name().toLowerCase();
	}

	public static WhitelistMode getMode(String key) {
		for (WhitelistMode mode : WhitelistMode.values())
			if (mode.getKey().equals(key))
				return mode;
		return null;
	}

}
