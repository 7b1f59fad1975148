/*
 * Drives the main menu with key presses: the highlight wraps at both ends, New Game leads to the
 * level select and back, and Exit hands MicroEmulator back to its Launcher MIDlet.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.launcher.Launcher;

public class MainMenuTest {

    // The highlight moves and wraps, New Game opens the level select, Exit ends the MIDlet
    @Test
    public void menuMovesOpensNewGameAndExits() {
        Phone.start(false);
        Phone.press("DOWN");
        assertEquals("Instructions", Phone.selected());
        // From Instructions, two UP presses pass New Game and wrap round to Exit, the last item.
        Phone.press("UP", 2);
        assertEquals("Exit", Phone.selected());
        Phone.press("DOWN");
        assertEquals("New Game", Phone.selected());
        Phone.press("SELECT");
        Phone.waitFor(TitleScreen.class);
        Phone.press("DOWN");
        Phone.press("SELECT");
        Phone.waitFor(MainMenuScreen.class);

        Phone.press("UP");
        assertEquals("Exit", Phone.selected());
        Phone.press("SELECT");
        // Polls up to 100 times, 20 ms apart (about 2 s), for the emulator to switch to its
        // Launcher.
        for (int i = 0; i < 100 && !(MIDletBridge.getCurrentMIDlet() instanceof Launcher); i++) {
            Phone.sleep(20);
        }
        assertTrue(MIDletBridge.getCurrentMIDlet() instanceof Launcher);
    }
}
