/*
 * Boots the MIDlet without answering the first dialog and checks that its highlight stops at Yes
 * and at No instead of wrapping. It then picks No and expects sounds off and the five main menu
 * items.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.Arrays;

import org.junit.Test;

public class StartTest {

    // The game starts, and the "Play sounds?" dialog: the selection stays on Yes or No
    @Test
    public void gameAsksForSoundsThenShowsTheMainMenu() {
        Phone.boot();
        assertEquals("Play sounds?", Phone.lines().elementAt(0));
        assertEquals("Yes", Phone.selected());
        Phone.press("UP");
        assertEquals("Yes", Phone.selected());
        Phone.press("DOWN", 2);
        assertEquals("No", Phone.selected());
        Phone.press("UP");
        assertEquals("Yes", Phone.selected());
        // From Yes, one DOWN selects No, which SELECT then answers.
        Phone.press("DOWN");

        Phone.press("SELECT");
        Phone.waitFor(MainMenuScreen.class);
        assertFalse(SoundManager.isEnabled());
        assertEquals(Arrays.asList("New Game", "Instructions", "About", "Register", "Exit"), Phone.lines());
        assertEquals("New Game", Phone.selected());
    }
}
