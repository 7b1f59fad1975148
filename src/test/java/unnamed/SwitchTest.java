/*
 * Plays level 10, counting the bridge as the sprites at column 1, row 4 of the game's board. Each
 * roll onto the switch lays or lifts the bridge. Finishing the level unregistered shows a picture
 * and then the main menu.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

public class SwitchTest {

    // Level 10: the switch lays and lifts its bridge; finishing it unregistered leads to the main menu
    @Test
    public void switchTogglesTheBridgeAndLevelTenEndsTheFreeGame() {
        Phone.start(false);
        GameScreen game = Phone.play(10);
        Phone.roll("DLURD");
        assertEquals(0, bridge(game));
        Phone.roll("R");
        assertEquals(1, bridge(game));
        Phone.roll("LR");
        assertEquals(0, bridge(game));
        Phone.roll("LR");
        assertEquals(1, bridge(game));

        Phone.roll("LULDRDDRDLUR");
        Phone.waitFor(ImageScreen.class);
        assertEquals(0x6000a0, Phone.shownColour());
        Phone.press("SELECT");
        Phone.waitFor(MainMenuScreen.class);
        // The saved level stays 10, so level 11 is still refused.
        assertEquals(10, BlockLogicStore.getLevel());
        Phone.press("SELECT");
        Phone.waitFor(TitleScreen.class);
        Phone.press("RIGHT");
        assertEquals(Arrays.asList("Please Register!", "<- Level 11 ->", "Back"), Phone.lines());
    }

    private static int bridge(GameScreen game) {
        return ((TileGrid) Phone.field(game, "board")).countSprites(1, 4);
    }
}
