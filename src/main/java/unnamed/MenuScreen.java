package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;

// Text menu screen; closes itself when a choice is made
// and reports to the listener whether the yes line was chosen
public final class MenuScreen extends Screen {

    private TextPager menu;

    private Vector items;

    private int yesIndex = 0;

    private String yesChoice;
    private String noChoice;

    private String label;

    private LoadingScreen listener;


    public MenuScreen(String name, String yesChoice, String noChoice) {
        items = new Vector();

        this.yesChoice = yesChoice;
        this.noChoice = noChoice;
        label = name;
    }


    // Handles menu input
    public final void update() {
        // Handle menu events
        KeyState.poll(canvas);
        if (KeyState.isPressed(GameCanvas.FIRE_PRESSED)) {
            // The pop is only queued and runs at the next render, so menu is still valid for the
            // check below.
            ScreenManager.getInstance().popScreen();

            // Upward moves are clamped at yesIndex, so any other index is the no line. With no
            // listener the choice is not reported.
            if (menu.getAbsoluteIndex() == yesIndex) {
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
            if (menu.getAbsoluteIndex() < yesIndex) {
                menu.setSelectedIndex(yesIndex);
            }
        }
        else if (KeyState.isPressed(GameCanvas.DOWN_PRESSED)) {
            menu.scrollDown();
        }
        KeyState.endPoll();
    }


    // Builds the menu from the added items
    public final void onEnter() {
        // canvas was set by the screen manager when this screen was queued, before onEnter runs.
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

        // The yes line is the first selectable one
        yesIndex = menu.getLineCount();
        menu.addLine(yesChoice);
        menu.addLine(noChoice);

        menu.setSelectedIndex(yesIndex);

        // Frees menu items since TextPager will handle them now
        items.removeAllElements();
        // items is null from here on, so addItem, or entering this screen a second time, throws
        // NullPointerException. All items must be added before the screen is entered.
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
        // Draws nothing while another screen is on top.
        if (foreground) {
            // Clear screen
            g.setColor(0x00000000);
            g.fillRect(0, 0, canvas.getWidth(), canvas.getHeight());

            menu.paint(g);
        }
    }


    public final void onFocus(boolean focused) {}

}
