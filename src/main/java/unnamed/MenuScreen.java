package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;

// Text menu screen; closes itself when a choice is made
// and reports to the listener whether the selected line was chosen
public final class MenuScreen extends Screen {

    private TextPager menu;

    private Vector items;

    private int selectedIndex = 0;

    private String title;
    private String message;

    private String label;

    private LoadingScreen listener;


    public MenuScreen(String name, String title, String hint) {
        items = new Vector();

        this.title = title;
        message = hint;
        label = name;
    }


    // Handles menu input
    public final void update() {
        // Handle menu events
        KeyState.poll(canvas);
        if (KeyState.isPressed(GameCanvas.FIRE_PRESSED)) {
            ScreenManager.getInstance().popScreen();

            if (menu.getAbsoluteIndex() == selectedIndex) {
                if (listener != null) {
                    listener.setSoundEnabled(true);
                }
            }
            else {
                if (listener != null) {
                    listener.setSoundEnabled(false);
                }
            }
        }
        else if (KeyState.isPressed(GameCanvas.UP_PRESSED)) {
            menu.scrollUp();

            // Keeps the selection from moving above the first choice
            if (menu.getAbsoluteIndex() < selectedIndex) {
                menu.setSelectedIndex(selectedIndex);
            }
        }
        else if (KeyState.isPressed(GameCanvas.DOWN_PRESSED)) {
            menu.scrollDown();
        }
        KeyState.endPoll();
    }


    // Builds the menu from the added items
    public final void onEnter() {
        menu = new TextPager(5, 5, canvas.getWidth() - 5, canvas.getHeight() - 5);

        // Modify text options
        menu.setWrapAround(false);
        menu.setFilled(true);
        menu.setBordered(true);
        menu.setAlignment(2);
        menu.setHighlightRows(true);
        menu.setHighlightFilled(true);

        for (int i = 0; i < items.size(); i++) {
            String text = (String) items.elementAt(i);

            // Allow long text
            menu.addWrappedText(text);
        }
        menu.addWrappedText(null);

        // The title line is the first selectable one
        selectedIndex = menu.getLineCount();
        menu.addLine(title);
        menu.addLine(message);

        menu.setSelectedIndex(selectedIndex);

        // Frees menu items since TextPager will handle them now
        items.removeAllElements();
        items = null;
    }


    // Free resources on exit
    public final void onExit() {
        menu = null; 
    }


    public final void addItem(String text) {
        items.addElement(text);
    }


    public final void setListener(LoadingScreen scene) {
        this.listener = scene;
    }


    // Draw screen on foreground
    public final void render(Graphics g, boolean foreground) {
        if (foreground) {
            // Clear screen
            g.setColor(0x00000000);
            g.fillRect(0, 0, canvas.getWidth(), canvas.getHeight());

            menu.paint(g);
        }
    }


    public final void onFocus(boolean focused) {}

}
