/*
 * Opens Instructions and then About from the main menu. It checks their first rows, that every
 * wrapped row fits the pager's width, and that paging stops at the last page. Leaving must keep
 * the menu highlight on the item that opened the screen.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import javax.microedition.lcdui.Font;

import org.junit.Test;

public class MessageTest {

    // Instructions and About show wrapped text, turn pages, and return to the main menu
    @Test
    public void instructionsAndAboutShowTheirTextAndReturn() {
        Phone.start(false);
        Phone.press("DOWN");
        Phone.press("SELECT");
        Phone.waitFor(MessageScreen.class);
        Vector lines = Phone.lines();
        assertEquals("Controls", lines.elementAt(0));
        for (int i = 0; i < lines.size(); i++) {
            String line = (String) lines.elementAt(i);
            // Empty rows are null and skipped; every other row must measure at most 176 - 5 - 5 -
            // 10 = 156 pixels in the default font.
            assertTrue(line, line == null || Font.getDefaultFont().stringWidth(line) <= 176 - 5 - 5 - 10);
        }
        // Two pages: down turns to the second and stays there, up turns back
        Phone.press("DOWN", 2);
        assertEquals(1, Phone.field(Phone.menu(), "currentPage"));
        Phone.press("UP");
        assertEquals(0, Phone.field(Phone.menu(), "currentPage"));
        Phone.press("SELECT");
        Phone.waitFor(MainMenuScreen.class);
        assertEquals("Instructions", Phone.selected());

        Phone.press("DOWN");
        Phone.press("SELECT");
        Phone.waitFor(MessageScreen.class);
        assertEquals("Block Logic v1.0", Phone.lines().elementAt(0));
        Phone.press("SELECT");
        Phone.waitFor(MainMenuScreen.class);
        assertEquals("About", Phone.selected());
    }
}
