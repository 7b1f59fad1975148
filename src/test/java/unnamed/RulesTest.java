/*
 * Tests game classes directly rather than through key presses: the block's rolling, the tile
 * grid's per-cell sprite stacks, switch regions, the saved level and the record store helper. It
 * also covers animation frames, frame timing and the text pager. The phone is started once for the
 * whole class so that fonts, images and record stores are available. The block tests drive
 * Player.update themselves instead of waiting on the game loop.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

// The rules the game rests on, run on the phone that the game has started
public class RulesTest {

    @BeforeClass
    public static void startPhone() {
        Phone.start(false);
    }

    @Test
    public void blockRollsBetweenStandingAndLying() {
        Player player = new Player();
        // As the asserts trace, 6 raises the column, 4 lowers it, 8 raises the row and 2 lowers
        // it.
        player.setGridPosition(2, 2);
        // A move while the block still rolls is ignored
        player.move(6);
        // The 8 arrives while the roll right still animates, so the block still covers columns 3
        // and 4 on row 2.
        player.move(8);
        // A roll from standing at (2,2) gives the cell next to the old one, column 3, as grid
        // position and the farther one, column 4, as pivot.
        assertCovers(player, 3, 2, 4, 2);
        settle(player);
        roll(player, 8);
        assertCovers(player, 3, 3, 4, 3);
        roll(player, 4);
        // Rolling a lying block along its length stands it on the cell beyond: moving left from
        // columns 3 and 4, it stands on column 2.
        assertStands(player, 2, 3);

        roll(player, 8);
        assertCovers(player, 2, 4, 2, 5);
        roll(player, 6);
        assertCovers(player, 3, 4, 3, 5);
        roll(player, 2);
        assertStands(player, 3, 3);

        roll(player, 4);
        assertCovers(player, 2, 3, 1, 3);
        roll(player, 6);
        assertStands(player, 3, 3);
        roll(player, 2);
        assertCovers(player, 3, 2, 3, 1);
        roll(player, 2);
        assertStands(player, 3, 0);
    }

    @Test
    public void tileGridLayers() {
        TileGrid grid = new TileGrid(3, 2);
        ImageHolder floor = new ImageHolder();
        ImageHolder goal = new ImageHolder();
        ImageHolder bridge = new ImageHolder();
        grid.setTile(2, 1, floor);
        assertSame(floor, grid.peekSprite(2, 1, 0));
        // addSprite at index 0 puts goal on top, and countSprites then gives 1.
        grid.addSprite(2, 1, 0, goal);
        assertSame(goal, grid.peekSprite(2, 1, 0));
        assertEquals(1, grid.countSprites(2, 1));
        grid.addSprite(2, 1, 1, bridge);
        assertEquals(2, grid.countSprites(2, 1));
        assertSame(goal, grid.peekSprite(2, 1, 0));
        assertSame(bridge, grid.peekSprite(2, 1, 1));
        // Adding at index 1 leaves index 0 unchanged, and an index past the stack gives null.
        assertNull(grid.peekSprite(2, 1, 2));
        // replaceSprite returns true for an index that holds a sprite and false for one that holds
        // none.
        assertTrue(grid.replaceSprite(2, 1, 1, floor));
        assertSame(floor, grid.peekSprite(2, 1, 1));
        assertSame(goal, grid.peekSprite(2, 1, 0));
        assertFalse(grid.replaceSprite(2, 1, 2, floor));
        grid.removeSprite(2, 1, goal);
        // Removing goal by identity moves floor down from index 1 to 0.
        assertSame(floor, grid.peekSprite(2, 1, 0));

        BlinkingTileLayer layer = new BlinkingTileLayer(null, floor, grid);
        grid.addLayer(0, 0, layer);
        assertSame(layer, grid.peekSprite(0, 0, 0));
        // The tile set at column 3 adds nothing that countSprites(3, 0) counts, and cell (0, 1)
        // stays empty.
        grid.setTile(3, 0, floor);
        assertEquals(0, grid.countSprites(3, 0));
        assertNull(grid.peekSprite(0, 1, 0));
    }

    @Test
    public void switchLayerAddsAndRemovesItsTiles() {
        TileGrid grid = new TileGrid(4, 4);
        ImageHolder floor = new ImageHolder();
        BlinkingTileLayer layer = new BlinkingTileLayer(null, floor, grid);
        // Regions are given as two corner cells, both included: (1,2)-(2,2) covers two cells and
        // (3,3)-(3,3) covers one. A second toggle takes all three tiles away again.
        layer.addRegion(1, 2, 2, 2);
        layer.addRegion(3, 3, 3, 3);
        layer.toggleRegions();
        assertEquals(1, grid.countSprites(1, 2));
        assertEquals(1, grid.countSprites(2, 2));
        assertEquals(1, grid.countSprites(3, 3));
        assertEquals(0, grid.countSprites(1, 1));
        layer.toggleRegions();
        assertEquals(0, grid.countSprites(1, 2) + grid.countSprites(2, 2) + grid.countSprites(3, 3));
    }

    @Test
    public void levelRecordStartsAtOneAndKeepsTheLastLevel() {
        // setLevel stores exactly the level given, so 3 replaces 7 even though it is lower.
        assertEquals(1, BlockLogicStore.getLevel());
        BlockLogicStore.setLevel(7);
        assertEquals(7, BlockLogicStore.getLevel());
        BlockLogicStore.setLevel(3);
        assertEquals(3, BlockLogicStore.getLevel());
        assertFalse(BlockLogicStore.isRegistered());
    }

    @Test
    public void recordStoreReadsAndWritesTheRecordAsked() throws Exception {
        assertTrue(RecordStoreHelper.openStore("BL_Rules", true));
        // Records are numbered from 1: the second addRecord is record 2, which writeRecord
        // overwrites with 5 while record 1 keeps 1.
        RecordStoreHelper.addRecord(intRecord(1));
        RecordStoreHelper.addRecord(intRecord(2));
        RecordStoreHelper.writeRecord(intRecord(5), 2);
        assertEquals(1, RecordStoreHelper.readRecord(1).readInt());
        assertEquals(5, RecordStoreHelper.readRecord(2).readInt());
        RecordStoreHelper.closeStore();
    }

    @Test
    public void animationShowsTheFrameAsked() {
        Animation animation = new Animation("/klocek.png", 64, 64);
        animation.setFrame(0);
        // Draws frame 0 of the 64-by-64 frames of /klocek.png onto a new 64-by-64 image; the test
        // passes if nothing throws.
        animation.draw(Image.createImage(64, 64).getGraphics(), 32, 64, 0);
    }

    @Test
    public void frameIntervalIsTheNearestWholeMillisecond() {
        // Expected values are 1000 / fps rounded to the nearest millisecond: 1000 / 60 = 16.67
        // gives 17, and 1000 / 30 = 33.33 gives 33.
        assertEquals(20, FrameTimer.roundFrameInterval(50));
        assertEquals(17, FrameTimer.roundFrameInterval(60));
        assertEquals(33, FrameTimer.roundFrameInterval(30));
        // 0 and 61 must throw IllegalArgumentException; reaching fail means the value was
        // accepted.
        int[] refused = {0, 61};
        for (int i = 0; i < refused.length; i++) {
            try {
                FrameTimer.roundFrameInterval(refused[i]);
                fail(refused[i] + " fps accepted");
            }
            catch (IllegalArgumentException expected) {
            }
        }
    }

    @Test
    public void pagerSelectionSkipsEmptyRowsAndTurnsPages() {
        TextPager pager = new TextPager(5, 5, 171, 5 + 20 + 3 * Font.getDefaultFont().getHeight());
        pager.addLine("a");
        // The null row is never selected: scrolling down from "a" goes straight to "b", while
        // getAbsoluteIndex still counts it, so "d" is 4.
        pager.addLine(null);
        pager.addLine("b");
        pager.addLine("c");
        pager.addLine("d");
        pager.setWrapAround(false);
        // With wrap-around off, the selection stays on "d" at the bottom and on "a" at the top.
        String[] down = {"b", "c", "d", "d"};
        for (int i = 0; i < down.length; i++) {
            pager.scrollDown();
            assertEquals(down[i], pager.getSelectedLine());
        }
        assertEquals(4, pager.getAbsoluteIndex());
        String[] up = {"c", "b", "a", "a"};
        for (int i = 0; i < up.length; i++) {
            pager.scrollUp();
            assertEquals(up[i], pager.getSelectedLine());
        }

        pager.setWrapAround(true);
        // With wrap-around on, UP from "a" goes to "d", and DOWN from "d" back to "a".
        pager.scrollUp();
        assertEquals("d", pager.getSelectedLine());
        pager.scrollDown();
        assertEquals("a", pager.getSelectedLine());

        // With this box height, two nextPage calls from "a" land on "c", and previousPage then
        // selects "b".
        pager.nextPage();
        pager.nextPage();
        assertEquals("c", pager.getSelectedLine());
        pager.previousPage();
        assertEquals("b", pager.getSelectedLine());
    }

    @Test(timeout = 10000)
    public void pagerWrapsTextInsideItsBox() {
        TextPager pager = new TextPager(5, 5, 60, 100);
        // addWrappedText gives false for text that fits one row and true for text split over
        // several.
        assertFalse(pager.addWrappedText("short"));
        assertTrue(pager.addWrappedText("one two three four five six"));
        Vector lines = (Vector) Phone.field(pager, "lines");
        StringBuffer joined = new StringBuffer();
        // Row 0 holds "short"; every later row must be at most 60 - 5 - 5 - 5 = 45 pixels wide,
        // and the rows must join with spaces back into the text.
        for (int i = 1; i < lines.size(); i++) {
            String line = (String) lines.elementAt(i);
            assertTrue(line, Font.getDefaultFont().stringWidth(line) <= 60 - 5 - 5 - 5);
            joined.append(i > 1 ? " " : "").append(line);
        }
        assertTrue(lines.size() > 2);
        assertEquals("one two three four five six", joined.toString());

        // A word wider than the box stands on a row of its own
        int rows = lines.size();
        pager.addWrappedText("unbreakablewordwiderthanthebox next");
        // A word too wide for any row stays whole on its own row, and the following word starts a
        // new one.
        assertEquals("unbreakablewordwiderthanthebox", lines.elementAt(rows));
        assertEquals("next", lines.elementAt(rows + 1));
    }

    private static ByteArrayOutputStream intRecord(int value) throws IOException {
        ByteArrayOutputStream record = new ByteArrayOutputStream();
        new DataOutputStream(record).writeInt(value);
        return record;
    }

    private static void roll(Player player, int direction) {
        player.move(direction);
        settle(player);
    }

    /**
     * Advances the animation with update(60) until isAnimating is false, so each roll finishes
     * without the game loop or any waiting.
     */
    private static void settle(Player player) {
        while (player.isAnimating()) {
            player.update(60);
        }
    }

    private static void assertStands(Player player, int x, int y) {
        assertEquals(1, player.getCellCount());
        assertEquals(x, player.getGridCol());
        assertEquals(y, player.getGridRow());
    }

    private static void assertCovers(Player player, int x, int y, int pivotX, int pivotY) {
        assertEquals(2, player.getCellCount());
        assertEquals(x, player.getGridCol());
        assertEquals(y, player.getGridRow());
        assertEquals(pivotX, player.getPivotCol());
        assertEquals(pivotY, player.getPivotRow());
    }
}
