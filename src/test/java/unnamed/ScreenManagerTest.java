/*
 * Checks ScreenManager's queue of screen changes with screens that only append their calls to a
 * shared log. Pushes, pops and replaces take effect at the next render, in the order they were
 * made.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Graphics;

import org.junit.Test;

// Without the game: screens that write down what the screen manager asks of them
public class ScreenManagerTest {

    private static StringBuffer log = new StringBuffer();

    private static final class Named extends Screen {
        private String name;

        Named(String name) {
            this.name = name;
        }

        public void render(Graphics g, boolean redraw) {
            log.append(" render" + name + (redraw ? "+" : "-"));
        }

        public void onFocus(boolean is) {
        }

        public void update() {
            log.append(" update" + name);
        }

        public void onEnter() {
            log.append(" enter" + name);
        }

        public void onExit() {
            log.append(" exit" + name);
        }
    }

    @Test
    public void operationsWaitForTheNextRenderAndApplyInOrder() {
        // Sets the manager up without the game; render(null) passes no Graphics, which Named never
        // uses.
        ScreenManager.initialize(null);
        ScreenManager manager = ScreenManager.getInstance();
        manager.pushScreen(new Named("A"));
        manager.pushScreen(new Named("B"));
        assertEquals("", log.toString());
        manager.render(null);
        // Screens are entered in push order. Only the top one is updated, and lower screens render
        // with redraw false before the top one with true.
        assertEquals(" enterA enterB updateB renderA- renderB+", log.toString());

        log.setLength(0);
        manager.replaceScreen(new Named("C"));
        manager.render(null);
        assertEquals(" exitB enterC updateC renderA- renderC+", log.toString());

        log.setLength(0);
        manager.popScreen();
        manager.replaceScreen(new Named("D"));
        manager.render(null);
        // The pop takes C off, then the replace swaps the new top, A, for D, so D is the only
        // screen left.
        assertEquals(" exitC exitA enterD updateD renderD+", log.toString());
    }
}
