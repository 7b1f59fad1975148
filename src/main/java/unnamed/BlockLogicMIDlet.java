/*
 * Builds the canvas and queues a loading screen on the first start, then shows the canvas on every
 * start or resume.
 */
package unnamed;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

// The MIDlet the phone starts
public final class BlockLogicMIDlet extends MIDlet {

    private MainCanvas canvas;

    protected final void startApp() {
        // The null check stops a resume after pauseApp from building a second canvas or pushing
        // another loading screen.
        if (canvas == null) {
            canvas = new MainCanvas(false, this, 60);
            ScreenManager.getInstance().pushScreen(new LoadingScreen());
        }
        Display.getDisplay(this).setCurrent(canvas);
    }

    protected final void pauseApp() {}

    protected final void destroyApp(boolean unconditional) {}
}
