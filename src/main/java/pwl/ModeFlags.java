/*
 * Exposes two static int flags through checkMode and strictMode; strict starts at one.
 */
package pwl;

final class ModeFlags {

    private static int check;
    private static int strict = 1;

    private ModeFlags() {
    }

    static int checkMode() {
        return check;
    }

    static int strictMode() {
        return strict;
    }
}
