/*
 * Reports a key as pressed only on the poll where it first goes down, and also delivers one
 * injected key set through setPendingKey. Screens call poll, then isPressed, then endPoll on each
 * update.
 */
package unnamed;

import javax.microedition.lcdui.game.GameCanvas;

public final class KeyState
{
    private static int lastKeys = 0;
    private static int keys = 0;
    private static int pendingKey = 0;

    private KeyState() {}

    public static void poll(GameCanvas canvas)
    {
        keys = canvas.getKeyStates();
    }

    public static synchronized boolean isPressed(int key)
    {
        // Edge detection: the bit must be set now and must have been clear at the last endPoll.
        if ((keys & key) != 0 && (lastKeys & key) == 0) return true;

        // The injected key fires once and is then cleared.
        if (key == pendingKey)
        {
            pendingKey = 0;
            return true;
        }

        return false;
    }

    public static void endPoll()
    {
        lastKeys = keys;
    }

    static synchronized void setPendingKey(int key)
    {
        pendingKey = key;
    }
}
