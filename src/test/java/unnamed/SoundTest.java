/*
 * Answers Yes to "Play sounds?" and reads SoundManager's menuPlayer field to check that menu moves
 * play a sound. Sound Options must turn that sound off and on again, and Volume must cycle through
 * High, Low and Medium.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import javax.microedition.media.Player;

import org.junit.Test;

public class SoundTest {

    // Yes to "Play sounds?", menu moves play, Sound Options turn the sounds off and cycle the volume
    @Test
    public void soundOptionsToggleSoundsAndCycleTheVolume() {
        Phone.start(true);
        Phone.press("DOWN", 3);
        assertEquals(Player.STARTED, menuPlayer().getState());
        assertEquals("Sound Options", Phone.selected());
        Phone.press("SELECT");
        Phone.waitFor(SoundOptionsScreen.class);
        assertEquals(Arrays.asList("Play Sounds : Yes", "Volume : Medium", null, "Back"), Phone.lines());

        Phone.press("SELECT");
        assertEquals("Play Sounds : No", Phone.selected());
        // After sounds are switched off and a second has passed, the next menu move must leave the
        // menu player not started.
        Phone.sleep(1000);
        Phone.press("DOWN");
        assertTrue(menuPlayer().getState() != Player.STARTED);
        Phone.press("UP");
        Phone.press("SELECT");
        assertEquals("Play Sounds : Yes", Phone.selected());

        Phone.press("DOWN");
        String[] cycle = {"Volume : High", "Volume : Low", "Volume : Medium"};
        for (int i = 0; i < cycle.length; i++) {
            Phone.press("SELECT");
            assertEquals(cycle[i], Phone.selected());
            // High, Low and Medium read 2, 0 and 1, which is (i + 2) % 3 for i = 0, 1, 2.
            assertEquals((i + 2) % 3, SoundManager.getVolume());
        }

        Phone.press("DOWN");
        assertEquals("Back", Phone.selected());
        Phone.press("SELECT");
        Phone.waitFor(MainMenuScreen.class);
    }

    /**
     * This Player is the Mobile Media API interface: the single-type import takes precedence over
     * the game's own Player class in the same package.
     */
    private static Player menuPlayer() {
        return (Player) Phone.field(SoundManager.class, "menuPlayer");
    }
}
