/*
 * Plays level 1 to its goal in six rolls and checks the centre colour of the picture shown. Level
 * 2 must then start with zero moves, be saved, and be offered by the level select after leaving.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PlayTest {

    // Level 1 is solved by R D R D R D; level 2 follows and stays unlocked
    @Test
    public void solvingLevelOneUnlocksLevelTwo() {
        Phone.start(false);
        Phone.play(1);
        Phone.roll("RDRDR");
        assertEquals(5, Phone.moves());
        Phone.roll("D");
        Phone.waitFor(ImageScreen.class);
        assertEquals(0x00a000, Phone.shownColour());
        Phone.press("SELECT");
        assertEquals(0, Phone.moves());
        // levelNumber is read reflectively from the game screen now shown.
        assertEquals(2, Phone.field(Phone.screen(), "levelNumber"));
        assertEquals(2, BlockLogicStore.getLevel());

        Phone.quitToMainMenu();
        Phone.press("SELECT");
        Phone.waitFor(TitleScreen.class);
        assertEquals("<- Level 2 ->", Phone.selected());
    }
}
