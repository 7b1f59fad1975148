/*
 * Walks the level select from a freshly started phone's main menu, reading its three rows through
 * Phone.lines. The first row is empty for a playable level, "Locked" for a level past the saved
 * one, and "Please Register!" for the level after 10. LEFT does not go below level 1.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

public class LevelSelectTest {

    // A new phone offers level 1; a level above the unlocked one is locked, above 10 it asks for registration
    @Test
    public void levelsAboveTheUnlockedOneAreLocked() {
        Phone.start(false);
        Phone.press("SELECT");
        Phone.waitFor(TitleScreen.class);
        assertEquals(Arrays.asList(null, "<- Level 1 ->", "Back"), Phone.lines());
        Phone.press("LEFT");
        assertEquals("<- Level 1 ->", Phone.selected());
        Phone.press("RIGHT");
        assertEquals(Arrays.asList("Locked", "<- Level 2 Locked ->", "Back"), Phone.lines());
        Phone.press("SELECT");
        // SELECT on a refused level keeps the level select; the 200 ms sleep comes before that is
        // checked.
        Phone.sleep(200);
        Phone.waitFor(TitleScreen.class);
        Phone.press("LEFT");
        assertEquals(Arrays.asList(null, "<- Level 1 ->", "Back"), Phone.lines());
        Phone.press("DOWN");
        Phone.press("SELECT");
        Phone.waitFor(MainMenuScreen.class);

        // Saved progress is read when the level select opens, so level 10 is the one offered.
        BlockLogicStore.setLevel(10);
        Phone.press("SELECT");
        Phone.waitFor(TitleScreen.class);
        assertEquals("<- Level 10 ->", Phone.selected());
        Phone.press("RIGHT");
        assertEquals(Arrays.asList("Please Register!", "<- Level 11 ->", "Back"), Phone.lines());
        Phone.press("SELECT");
        Phone.sleep(200);
        Phone.waitFor(TitleScreen.class);
    }
}
