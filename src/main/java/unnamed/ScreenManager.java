/*
 * Keeps a stack of screens and applies push, pop and replace requests only when render runs, in
 * the order they were made. Each request appends an op code to pendingOps and, for push and
 * replace, the screen to pendingScreens; render drains both queues, calling onExit and onEnter,
 * then updates the top screen and draws every screen below it before the top one. For example,
 * push A, push B and pop in one frame leave A current after the next render.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

// A simple screen manager (singleton)
// Defers screen switches until the next paint
// Operation codes: 0 = none, 1 = push, 2 = pop, 3 = replace
public final class ScreenManager {
    private static ScreenManager instance = null;

    private Vector stack;

    private Vector pendingScreens;
    private Vector pendingOps;

    private Screen currentScreen;
    private Screen pendingScreen;

    private short pendingOp;

    private MainCanvas canvas;

    private ScreenManager(MainCanvas canvas) {
        stack = new Vector();
        pendingScreens = new Vector();
        pendingOps = new Vector();
        currentScreen = null;
        pendingScreen = null;
        pendingOp = 0;

        this.canvas = canvas;
    }

    public static synchronized void initialize(MainCanvas canvas) {
        if (instance == null) {
            instance = new ScreenManager(canvas);
        }
    }

    public static ScreenManager getInstance() {
        return instance;
    }

    // Pushes new screen
    public final void pushScreen(Screen screen) {
        pendingScreens.addElement(screen);
        pendingOps.addElement(new Integer(1));

        pendingScreen = screen;
        // The canvas is given at request time, so it is set before onEnter runs during render.
        pendingScreen.setCanvas(this.canvas);
        pendingOp = 1;
    }

    // Removes top (current) screen
    public final void popScreen() {
        pendingOp = 2;
        // No screen is queued for a pop; render takes a screen from pendingScreens only for codes
        // other than 2, which keeps the two queues in step.
        pendingOps.addElement(new Integer(2));
    }

    // Replace top screen
    public final void replaceScreen(Screen screen) {
        pendingScreens.addElement(screen);
        pendingOps.addElement(new Integer(3));

        pendingScreen = screen;
        pendingScreen.setCanvas(this.canvas);
        pendingOp = 3;
    }

    // Processes pending screen operations, then updates and paints the screens
    public final void render(Graphics g) {
        // Screen command flags
        while (!pendingOps.isEmpty()) {
            pendingOp = 0;
            if (!pendingOps.isEmpty()) {
                pendingOp = ((Integer) pendingOps.elementAt(0)).shortValue();

                pendingOps.removeElementAt(0);
                if (pendingOp != 2) {
                    pendingScreen = (Screen) pendingScreens.elementAt(0);
                    pendingScreens.removeElementAt(0);
                }
            }

            // Replace screen
            if (pendingOp == 3) {
                if (currentScreen != null) {
                    currentScreen.onExit();
                }

                // Overwrites the top of the stack, so a replace needs at least one pushed screen;
                // on an empty stack the index is -1 and setElementAt throws.
                stack.setElementAt(pendingScreen, stack.size() - 1);

                currentScreen = pendingScreen;
                currentScreen.onEnter();
                pendingOp = 0;

                continue;
            }

            // Pop screen
            if (pendingOp == 2) {
                if (currentScreen != null) {
                    currentScreen.onExit();

                    stack.removeElementAt(stack.size() - 1);
                    currentScreen = null;

                    if (stack.size() != 0) {
                        // The uncovered screen becomes current again without a new onEnter call.
                        currentScreen = (Screen) stack.elementAt(stack.size() - 1);
                    }
                }

                pendingOp = 0;

                continue;
            }

            // Push screen
            if (pendingOp == 1) {
                // The screen underneath gets no onExit; it stays on the stack and is drawn as
                // background.
                currentScreen = pendingScreen;
                currentScreen.onEnter();
                stack.addElement(currentScreen);

                pendingOp = 0;
            }
        }

        // End screen command flags

        // Update state and stack
        if (currentScreen != null) {
            currentScreen.update();
        }

        // Paint backgrounds first
        for (int i = 0; i < (stack.size() - 1); i++) {
            // Screens below the top are drawn from index 0 upward, so newer ones paint over older
            // ones; the top is left for currentScreen.
            Screen screen = (Screen) stack.elementAt(i);

            screen.onFocus(false);
            screen.render(g, false);
        }

        // Paint foregound
        if (currentScreen != null) {
            currentScreen.onFocus(true);
            currentScreen.render(g, true);
        }
    }

}
