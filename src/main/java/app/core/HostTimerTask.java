/*
 * A timer task that completes its TaskHost's work when it fires. On each run it polls TaskHost
 * state; with state present it either stops because the owner is closed or logs a fixed warning
 * first.
 */
package app.core;

import java.util.TimerTask;

class HostTimerTask extends TimerTask {
    private static final String MESSAGE;
    final TaskHost host;

    // Decodes the warning message
    static {
        char[] masked = new char[1];
        masked[0] ^= 0x427e;
        char[] chars = StringDecoder.decode(masked, (short) 23280, (short) 2, false).toCharArray();
        int i = 0;
        do {
            int key;
            switch (i % 7) {
                case 0:
                    key = 114;
                    break;
                case 1:
                    key = 48;
                    break;
                case 2:
                    key = 4;
                    break;
                case 3:
                    key = 62;
                    break;
                case 4:
                    key = 30;
                    break;
                case 5:
                    key = 58;
                    break;
                default:
                    key = 32;
                    break;
            }
            // Each character is XORed with 42 combined with a key chosen by position modulo 7;
            // index 0 uses mask 42 ^ 114 = 88, and index 7 reuses it.
            chars[i] = (char) (chars[i] ^ (42 ^ key));
            i++;
        } while (i < chars.length);
        MESSAGE = new String(chars).intern();
    }

    HostTimerTask(TaskHost host) {
        this.host = host;
    }

    @Override
    public void run() {
        int[] state = TaskHost.pollState();
        TaskHost target = this.host;
        // A null state skips both checks and finishes directly, while a closed owner returns
        // without ever calling finish.
        if (state != null) {
            if (TaskHost.getOwner(target).isClosed()) {
                return;
            }
            Diagnostics.log.warn(MESSAGE);
            target = this.host;
        }
        TaskHost.finish(target);
    }

    /**
     * The holder defers creating the logger until the first warning is logged.
     */
    static final class Diagnostics {
        static final MessageLogger2 log = LogHub.getLogger(HostTimerTask.class);
    }
}
