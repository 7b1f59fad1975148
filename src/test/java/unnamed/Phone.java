package unnamed;

import java.awt.image.BufferedImage;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Vector;

import javax.microedition.lcdui.game.GameCanvas;

import org.microemu.app.Headless;
import org.microemu.device.DeviceFactory;
import org.microemu.device.j2se.J2SEButton;
import org.microemu.device.j2se.J2SEInputMethod;
import org.microemu.device.j2se.J2SEMutableImage;

// Runs the game in MicroEmulator's headless device and presses its keys as a player does
final class Phone {

    private Phone() {}

    // Starts the MIDlet; leaves the game at "Play sounds?"
    static void boot() {
        // The system class loader makes the MIDlet share statics such as PlayerHolder and KeyState
        // with the test.
        Headless.main(new String[] {"--usesystemclassloader", "unnamed.BlockLogicMIDlet"});
        waitFor(MenuScreen.class);
    }

    // Starts the MIDlet and answers "Play sounds?"; leaves the game at the main menu
    static void start(boolean sounds) {
        boot();
        if (!sounds) {
            // Down moves the answer to "no" before selecting.
            press("DOWN");
        }
        press("SELECT");
        waitFor(MainMenuScreen.class);
    }

    // From the main menu, with progress saved up to the level, starts it from the level select
    static GameScreen play(int level) {
        // Saving the level first makes the level select open on it, so one SELECT starts it.
        BlockLogicStore.setLevel(level);
        press("SELECT");
        waitFor(TitleScreen.class);
        press("SELECT");
        return (GameScreen) waitFor(GameScreen.class);
    }

    // From a level, through the pause menu's Exit Game and the level select's Back, to the main menu
    static void quitToMainMenu() {
        press("SELECT");
        waitFor(PauseScreen.class);
        // Down four times reaches Exit Game, the last pause entry.
        press("DOWN", 4);
        press("SELECT");
        waitFor(TitleScreen.class);
        press("DOWN");
        press("SELECT");
        waitFor(MainMenuScreen.class);
    }

    static int moves() {
        return ((Integer) field(waitFor(GameScreen.class), "moves")).intValue();
    }

    // Presses and releases a button of the device (UP, DOWN, LEFT, RIGHT, SELECT)
    // and waits until the game has polled the key down and then up again
    static void press(String name) {
        Vector buttons = DeviceFactory.getDevice().getButtons();
        J2SEInputMethod input = (J2SEInputMethod) DeviceFactory.getDevice().getInputMethod();
        // Indexed by the name's position in the list. An unknown name gives -1 and an
        // ArrayIndexOutOfBoundsException.
        int bit = new int[] {GameCanvas.UP_PRESSED, GameCanvas.DOWN_PRESSED, GameCanvas.LEFT_PRESSED,
            GameCanvas.RIGHT_PRESSED, GameCanvas.FIRE_PRESSED}[Arrays.asList("UP", "DOWN", "LEFT", "RIGHT", "SELECT").indexOf(name)];
        for (int i = 0; i < buttons.size(); i++) {
            J2SEButton button = (J2SEButton) buttons.elementAt(i);
            if (button.getName().equals(name)) {
                input.buttonPressed(button, '\0');
                // Waits up to a second for the game to poll the key down, so a press between two
                // polls is not lost. Then it waits for all keys up, so the next press reads as
                // new.
                for (int t = 0; t < 100 && (polledKeys() & bit) == 0; t++) {
                    sleep(10);
                }
                input.buttonReleased(button, '\0');
                for (int t = 0; t < 100 && polledKeys() != 0; t++) {
                    sleep(10);
                }
                return;
            }
        }
    }

    private static int polledKeys() {
        // A Class owner makes field read a static field.
        return ((Integer) field(KeyState.class, "lastKeys")).intValue();
    }

    static void press(String name, int times) {
        for (int i = 0; i < times; i++) {
            press(name);
        }
    }

    // Rolls the block and waits until it has settled
    static void roll(String moves) {
        for (int i = 0; i < moves.length(); i++) {
            press(new String[] {"UP", "DOWN", "LEFT", "RIGHT"}["UDLR".indexOf(moves.charAt(i))]);
            while (PlayerHolder.getCurrent().isAnimating()) {
                sleep(20);
            }
            // The extra pause lets the game act on the settled block before the next roll.
            sleep(150);
        }
    }

    static Screen screen() {
        return (Screen) field(ScreenManager.getInstance(), "currentScreen");
    }

    static Screen waitFor(Class type) {
        // Up to 300 × 20 ms. The 100 ms after lets the new screen finish setting up.
        for (int i = 0; i < 300 && !type.isInstance(screen()); i++) {
            sleep(20);
        }
        sleep(100);
        if (!type.isInstance(screen())) {
            throw new AssertionError("expected " + type.getName() + ", shown " + screen());
        }
        return screen();
    }

    // The rows of the current screen's menu
    static Vector lines() {
        return (Vector) field(menu(), "lines");
    }

    static String selected() {
        return menu().getSelectedLine();
    }

    static TextPager menu() {
        return (TextPager) field(screen(), "menu");
    }

    // The colour shown at the middle of the phone's display
    static int shownColour() {
        J2SEMutableImage display = (J2SEMutableImage) DeviceFactory.getDevice().getDeviceDisplay().getDisplayImage();
        // The mask drops the alpha byte, leaving 0xRRGGBB.
        return ((BufferedImage) display.getImage()).getRGB(display.getWidth() / 2, display.getHeight() / 2) & 0xffffff;
    }

    static Object field(Object owner, String name) {
        try {
            Class type = owner instanceof Class ? (Class) owner : owner.getClass();
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            // A static field is read with a null receiver.
            return field.get(owner instanceof Class ? null : owner);
        }
        catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    static void sleep(int ms) {
        try {
            Thread.sleep(ms);
        }
        catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }
}
