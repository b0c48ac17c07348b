/*
 * Lists the game's lifecycle states, each with a message key and two flags. isStart is true for
 * IN_GAME, FINISH and RESTART, and isFinish only for FINISH and RESTART. The current state is one
 * static value starting at LAUNCH. setCurrentStatus stores it, prints a yellow banner to standard
 * output and then fires the status change event through ServerUtil.
 */
package eu.ixlalio.uhc.util.server.enums;

import eu.ixlalio.uhc.manager.langues.msg.UHCMessage;
import eu.ixlalio.uhc.util.server.ServerUtil;

import org.fusesource.jansi.Ansi;

public enum  Status {
    LAUNCH("status.launch", false, false),
    WAITING("status.waiting", false, false),
    COOLDOWN("status.cooldown", false, false),
    IN_GAME("status.ingame", true, false),
    FINISH("status.finish", true, true),
    RESTART("status.restart", true, true);

    private static Status currentStatus = LAUNCH;

    private String key;
    private boolean isStart;
    private boolean isFinish;

    Status(String key, boolean isStart, boolean isFinish) {
        this.key = key;
        this.isStart = isStart;
        this.isFinish = isFinish;
    }

    public String getKey() {
        return key;
    }
    public boolean isStart() {
        return isStart;
    }
    public boolean isFinish() {
        return isFinish;
    }
    public UHCMessage getMessage() {
        return UHCMessage.get(key);
    }

    public static Status getCurrentStatus() {
        return currentStatus;
    }
    public static void setCurrentStatus(Status status) {
        currentStatus = status;

        String yellow = Ansi.ansi().fg(Ansi.Color.YELLOW).boldOff().toString();
        String white = Ansi.ansi().fg(Ansi.Color.WHITE).boldOff().toString();

        System.out.println(yellow + "-----------------" + white);
        System.out.println(yellow + "NEW STATUS: " + status.name() + white);
        System.out.println(yellow + "-----------------" + white);
        // Fired after the assignment, so getCurrentStatus inside a listener already returns the
        // new state; setting the same state again fires the event again.
        ServerUtil.sendStatutChangeEvent();
    }
}
