/*
 * Shows the title image and a list of menu entries, and handles key input on each update. Up and
 * down move the highlight with a click sound, and fire acts on the selected entry's text. Each
 * choice either replaces this screen with another one or pushes a message screen on top of it. The
 * menu and image are built in onEnter and dropped in onExit, so render and update depend on
 * onEnter having run.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

public final class MainMenuScreen extends Screen
{
    private TextPager menu;
    private Image titleImage;

    public final void render(Graphics g, boolean foreground)
    {
        // Nothing is drawn while another screen is on top.
        if (foreground)
        {
            g.setColor(0x000000);
            g.fillRect(0, 0, canvas.getWidth(), canvas.getHeight());

            g.drawImage(titleImage, canvas.getWidth() / 2, 5, Graphics.HCENTER | Graphics.TOP);
            menu.paint(g);
        }
    }

    public final void onFocus(boolean focused)
    {
    }

    public final void update()
    {
        KeyState.poll(canvas);

        if (KeyState.isPressed(GameCanvas.UP_PRESSED))
        {
            menu.scrollUp();
            SoundManager.playMenu();
        }
        else if (KeyState.isPressed(GameCanvas.DOWN_PRESSED))
        {
            menu.scrollDown();
            SoundManager.playMenu();
        }
        else if (KeyState.isPressed(GameCanvas.FIRE_PRESSED))
        {
            // Entries are matched by their displayed text, so these strings must stay identical to
            // the ones added in onEnter.
            String s = menu.getSelectedLine();

            if (s.equals("Exit"))
            {
                canvas.quit();
            }
            else if (s.equals("New Game"))
            {
                ScreenManager.getInstance().replaceScreen(new TitleScreen());
            }
            else if (s.equals("About"))
            {
                MessageScreen messageScreen = new MessageScreen();

                messageScreen.setAlignment(2);
                messageScreen.addLine("Block Logic v1.0");
                messageScreen.addLine("www.blocklogic.example");
                messageScreen.addLine(null);
                messageScreen.addLine("Programming and Grapics");
                messageScreen.addLine("Alex Carter");

                ScreenManager.getInstance().pushScreen(messageScreen);
            }
            else if (s.equals("Instructions"))
            {
                MessageScreen messageScreen = new MessageScreen();

                messageScreen.setAlignment(0);
                messageScreen.addLine("Controls");
                messageScreen.addLine("You move using joystic or 2,4,6,8 buttons. Pressing fire/5 button will brings in-game menu.");
                messageScreen.addLine(null);
                messageScreen.addLine("Goal");
                messageScreen.addLine("Goal of this game is to move your block in such way that it will stand on yellow title.");

                ScreenManager.getInstance().pushScreen(messageScreen);
            }
            else if (s.equals("Register"))
            {
                ScreenManager.getInstance().replaceScreen(new RegistrationScreen());
            }
            else if (s.equals("Sound Options"))
            {
                ScreenManager.getInstance().replaceScreen(new SoundOptionsScreen());
            }
        }

        // endPoll runs after every branch, including screen changes, so the current key bits
        // become the baseline for the next press test.
        KeyState.endPoll();
    }

    public final void onEnter()
    {
        // The pager starts at y 27 to leave room for the title image drawn from y 5, and it keeps
        // a 5 pixel margin at the sides and bottom.
        menu = new TextPager(5, 27, canvas.getWidth() - 5,
                canvas.getHeight() - 5);

        menu.setFilled(true);
        menu.setBordered(true);
        menu.addLine("New Game");
        menu.addLine("Instructions");
        menu.addLine("About");

        // The sound entry is listed only when SoundManager finished initialising, so the positions
        // of later entries vary; that is why selection goes by text.
        if (SoundManager.isEnabled())
            menu.addLine("Sound Options");

        menu.addLine("Register");
        menu.addLine("Exit");

        menu.setHighlightRows(true);
        menu.setHighlightFilled(true);
        menu.setAlignment(2);
        titleImage = ImageLoader.load("/title.png");
    }

    public final void onExit()
    {
        // Dropping the image and pager frees them while the screen is not shown; onEnter builds
        // both again.
        titleImage = null;
        menu = null;
    }
}
