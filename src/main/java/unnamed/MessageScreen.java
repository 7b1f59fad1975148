/*
 * Collects lines through addLine before it is shown, then on entry wraps them into a bordered
 * pager and discards the list. Fire pops the screen to reveal whatever is below it, and up and
 * down page through longer text.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;

public final class MessageScreen extends Screen
{
    private TextPager menu;

    private Vector lines = new Vector();
    private int alignment = 0;

    public final void render(Graphics g, boolean foreground)
    {
        if (foreground)
        {
            g.setColor(0x000000);
            g.fillRect(0, 0, canvas.getWidth(), canvas.getHeight());

            menu.paint(g);
        }
    }

    public final void onFocus(boolean focused)
    {
    }

    public final void update()
    {
        KeyState.poll(canvas);

        // Fire is tested first, so if fire and a direction go down on the same poll, the screen
        // closes without paging.
        if (KeyState.isPressed(GameCanvas.FIRE_PRESSED))
        {
            ScreenManager.getInstance().popScreen();
        }
        else if (KeyState.isPressed(GameCanvas.UP_PRESSED))
        {
            menu.previousPage();
        }
        else if (KeyState.isPressed(GameCanvas.DOWN_PRESSED))
        {
            menu.nextPage();
        }

        KeyState.endPoll();
    }

    public final void onEnter()
    {
        menu = new TextPager(5, 5, canvas.getWidth() - 5,
            canvas.getHeight() - 5);

        menu.setFilled(true);
        menu.setBordered(true);
        menu.setAlignment(alignment);
        menu.setHighlightRows(false);

        // Each queued line is word-wrapped into the pager in the order it was added.
        for (int i = 0; i < lines.size(); i++)
        {
            String s = (String)lines.elementAt(i);
            menu.addWrappedText(s);
        }

        lines.removeAllElements();
        // After this, lines is null, so addLine is only valid before the screen is entered.
        lines = null;
    }

    public final void onExit()
    {
        menu = null;
    }

    public final void addLine(String s)
    {
        lines.addElement(s);
    }

    public final void setAlignment(int alignment)
    {
        this.alignment = alignment;
    }
}
