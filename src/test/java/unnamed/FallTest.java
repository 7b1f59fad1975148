package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class FallTest {

    // Off the board, or upright on a light tile, the block falls and the level starts again
    @Test
    public void blockFallsOffTheBoardAndThroughALightTile() {
        Phone.start(false);
        Phone.play(1);
        Phone.roll("U");
        assertFalls();

        Phone.quitToMainMenu();
        // On level 6 the first right roll stays on the board, counting one move; the second falls.
        Phone.play(6);
        Phone.roll("R");
        assertEquals(1, Phone.moves());
        Phone.roll("R");
        assertFalls();
    }

    private static void assertFalls() {
        Phone.waitFor(ImageScreen.class);
        // 0xa00000 at the display centre marks the fall picture. SELECT restarts the level with no
        // moves and the block standing.
        assertEquals(0xa00000, Phone.shownColour());
        Phone.press("SELECT");
        assertEquals(0, Phone.moves());
        assertEquals(1, PlayerHolder.getCurrent().getCellCount());
    }
}
