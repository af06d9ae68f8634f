/*
 * Package-private static ints read through getters: primary starts at 0, secondary at 1.
 */
package app.core;

final class FlowState {

    private static int primary;
    private static int secondary = 1;

    private FlowState() {
    }

    static int primary() {
        return primary;
    }

    static int secondary() {
        return secondary;
    }
}
