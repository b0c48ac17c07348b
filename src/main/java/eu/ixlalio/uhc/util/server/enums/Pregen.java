/*
 * Tracks the pregeneration state in one static field, starting at NOT_DONE, and maps each state to
 * a message key resolved through UHCMessage.
 */
package eu.ixlalio.uhc.util.server.enums;

import eu.ixlalio.uhc.manager.langues.msg.UHCMessage;

public enum Pregen {
    NOT_DONE("pregen.not_done"),
    PROGRESS("pregen.progress"),
    DONE("pregen.done");

    private static Pregen currentPregen = NOT_DONE;

    private String key;

    Pregen(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
    public UHCMessage getMessage() {
        return UHCMessage.get(key);
    }

    public static Pregen getCurrentPregen() {
        return currentPregen;
    }
    /**
     * Plain assignment, with no event and no check of the previous state.
     */
    public static void setCurrentPregen(Pregen status) {
        currentPregen = status;
    }
}
