/*
 * Opens Register, the fourth main menu item, and edits the code through the digit row: LEFT and
 * RIGHT change the digit, and SELECT appends it. Backspace drops the last digit, and Accept on a
 * wrong or empty code shows "Wrong code!". The help item opens its own message.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class RegisterTest {

    // Digits change and add to the code, Backspace removes one, a wrong or empty code is refused
    @Test
    public void codeIsEnteredEditedAndRefused() {
        Phone.start(false);
        Phone.press("DOWN", 3);
        Phone.press("SELECT");
        Phone.waitFor(RegistrationScreen.class);
        assertEquals("<- 0 ->", Phone.selected());
        Phone.press("RIGHT");
        assertEquals("<- 1 ->", Phone.selected());
        // From 1, two LEFT presses go through 0 to 9, so the digit wraps.
        Phone.press("LEFT", 2);
        assertEquals("<- 9 ->", Phone.selected());
        Phone.press("SELECT");
        Phone.press("RIGHT");
        Phone.press("SELECT");
        assertEquals("90", code());

        Phone.press("DOWN");
        assertEquals("Backspace", Phone.selected());
        Phone.press("SELECT");
        assertEquals("9", code());
        Phone.press("DOWN");
        assertWrongCode();
        // Back up to Backspace: a second delete empties the code, and Accept must refuse the empty
        // code too.
        Phone.press("UP");
        Phone.press("SELECT");
        assertEquals("", code());
        Phone.press("DOWN");
        assertWrongCode();

        Phone.press("DOWN");
        Phone.press("SELECT");
        Phone.waitFor(MessageScreen.class);
        assertEquals("How to enter the code", Phone.lines().elementAt(0));
        Phone.press("SELECT");
        Phone.waitFor(RegistrationScreen.class);
        Phone.press("DOWN");
        assertEquals("Back", Phone.selected());
        Phone.press("SELECT");
        Phone.waitFor(MainMenuScreen.class);
        // Neither refused attempt may have registered the phone.
        assertFalse(BlockLogicStore.isRegistered());
    }

    /**
     * Reads the screen's code field and turns it into a String with toString.
     */
    private static String code() {
        return Phone.field(Phone.screen(), "code").toString();
    }

    private static void assertWrongCode() {
        assertEquals("Accept", Phone.selected());
        Phone.press("SELECT");
        Phone.waitFor(MessageScreen.class);
        assertEquals("Wrong code!", Phone.lines().elementAt(0));
        Phone.press("SELECT");
        Phone.waitFor(RegistrationScreen.class);
    }
}
