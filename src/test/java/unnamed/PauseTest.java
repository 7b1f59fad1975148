/*
 * From level 1 after one move, SELECT opens the pause menu, and the test takes each item in turn.
 * It reads the move count from GameScreen, the block from PlayerHolder, and each picture's centre
 * colour.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PauseTest {

    // The pause menu returns, restarts the level, shows its pictures and exits to the level select
    @Test
    public void pauseMenuChoices() {
        Phone.start(false);
        Phone.play(1);
        Phone.roll("R");
        Phone.press("SELECT");
        Phone.waitFor(PauseScreen.class);
        Phone.press("SELECT");
        // The first item resumes the level and keeps the move already made.
        assertEquals(1, Phone.moves());

        Phone.press("SELECT");
        Phone.waitFor(PauseScreen.class);
        Phone.press("DOWN");
        assertEquals("Restart Level", Phone.selected());
        Phone.press("SELECT");
        // Restart sets the moves back to 0 and stands the block on column 0, row 0.
        assertEquals(0, Phone.moves());
        Player player = PlayerHolder.getCurrent();
        assertEquals(0, player.getGridCol());
        assertEquals(0, player.getGridRow());
        assertEquals(1, player.getCellCount());

        Phone.press("SELECT");
        Phone.waitFor(PauseScreen.class);
        Phone.press("DOWN", 2);
        assertPicture(0x008080);
        Phone.press("DOWN");
        assertPicture(0x806040);
        Phone.press("DOWN");
        assertEquals("Exit Game", Phone.selected());
        Phone.press("SELECT");
        Phone.waitFor(TitleScreen.class);
    }

    /**
     * Opens the highlighted picture, checks its centre colour, and returns to the pause menu, so
     * the following DOWN presses act there.
     */
    private static void assertPicture(int colour) {
        Phone.press("SELECT");
        Phone.waitFor(ImageScreen.class);
        assertEquals(colour, Phone.shownColour());
        Phone.press("SELECT");
        Phone.waitFor(PauseScreen.class);
    }
}
