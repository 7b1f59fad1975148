/*
 * Game canvas whose constructor sets up the singleton ScreenManager and starts a thread that
 * repeatedly calls repaint and FrameTimer.waitFrame while the canvas is shown. Each paint hands
 * the Graphics to ScreenManager.render. hideNotify and showNotify pause and resume that loop, and
 * quit ends it. Key events only record a pending key code in KeyState for screens to poll.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.midlet.MIDlet;

// Forwards key events and repaints through the screen manager
public final class MainCanvas extends GameCanvas implements Runnable {

    // Instance control
    private volatile boolean running = true;

    private volatile boolean paused;

    // Thread and time control
    private Thread thread;

    private int frameDelay;

    private MIDlet midlet;

    // Screen mananger
    private ScreenManager screenManager;


    public MainCanvas(boolean suppressKeyEvents, MIDlet midlet, int fps) {
        super(false);
        this.midlet = midlet;

        frameDelay = FrameTimer.roundFrameInterval(fps);

        // Creates singleton screen mananger
        ScreenManager.initialize(this);
        // initialize builds the manager only on its first call, so a second canvas would share the
        // first one's manager.
        screenManager = ScreenManager.getInstance();

        // Starts animation thread
        if (thread == null) {
            // Started last so that screenManager is already set when the first paint arrives.
            thread = new Thread(this);
            thread.start();
        }
    }


    protected final void hideNotify() {
        paused = true;
    }


    protected final void showNotify() {
        paused = false;
    }


    public final void quit() {
        running = false;
        midlet.notifyDestroyed();
    }


    public final void run() {
        try {
            while (running) {
                if (!paused) {
                    // Redraw
                    repaint();
                    FrameTimer.waitFrame(frameDelay);
                }
            }
        }
        catch (Exception ex) {
            System.out.println("App exception: " + ex);
            ex.printStackTrace();
        }
    }


    public final void paint(Graphics g) {
        screenManager.render(g);
    }


    protected final void keyPressed(int keyCode) {
        KeyState.setPendingKey(keyCode);
    }


    protected final void keyReleased(int keyCode) {
        // Any release clears the pending key, even if another key is still held.
        KeyState.setPendingKey(0);
    }

}
