/*
 * Lets the user switch sound effects on or off and cycle the volume level, with a Back entry to
 * the main menu. The two option rows are found by index, 0 and 1, and rewritten in place after
 * each change so their text matches SoundManager's state. Up and down move the highlight with a
 * click, and fire acts on the selected row.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

public final class SoundOptionsScreen extends Screen
{
    private TextPager menu;
    private Image titleImage;

    public final void render(Graphics g, boolean foreground)
    {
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
            String s = menu.getSelectedLine();

            // Back is matched by text, but the option rows by position, since their text changes.
            if (s.equals("Back"))
            {
                ScreenManager.getInstance().replaceScreen(new MainMenuScreen());
            }
            else
            {
                int sel = menu.getAbsoluteIndex();

                if (sel == 0)
                {
                    // Toggling only flips the preference; the players stay loaded and the play
                    // calls check this flag.
                    SoundManager.setSoundOn(!SoundManager.isSoundOn());

                    // The label is read from SoundManager after the change, so it shows the stored
                    // value.
                    if (SoundManager.isSoundOn())
                        menu.setLine(0, "Play Sounds : Yes");
                    else
                    {
                        menu.setLine(0, "Play Sounds : No");
                    }
                }

                if (sel == 1)
                {
                    int volume = SoundManager.getVolume();
                    ++volume;
                    // Cycles 0, 1, 2, 0, so from High (2) the next press gives Low (0).
                    if (volume == 3) volume = 0;
                    // setVolume ignores the request when sound was never initialised, which is why
                    // the label is read back through getVolume and may stay the same.
                    SoundManager.setVolume(volume);

                    if (SoundManager.getVolume() == 0)
                        menu.setLine(1, "Volume : Low");
                    else if (SoundManager.getVolume() == 1)
                        menu.setLine(1, "Volume : Medium");
                    else if (SoundManager.getVolume() == 2)
                        menu.setLine(1, "Volume : High");
                }
            }
        }

        KeyState.endPoll();
    }

    public final void onEnter()
    {
        // The title image is reloaded each time the screen is entered and dropped in onExit.
        titleImage = ImageLoader.load("/title.png");
        menu = new TextPager(5, 27, canvas.getWidth() - 5,
                canvas.getHeight() - 5);

        menu.setFilled(true);
        menu.setBordered(true);
        menu.setHighlightRows(true);
        menu.setHighlightFilled(true);
        menu.setAlignment(2);

        if (SoundManager.isSoundOn())
        {
            menu.addLine("Play Sounds : Yes");
        }
        else
        {
            menu.addLine("Play Sounds : No");
        }

        if (SoundManager.getVolume() == 0)
            menu.addLine("Volume : Low");
        else if (SoundManager.getVolume() == 1)
            menu.addLine("Volume : Medium");
        else if (SoundManager.getVolume() == 2)
            menu.addLine("Volume : High");

        // Only rows 0 and 1 act by index, so this spacer and Back do not affect how the options
        // are handled.
        menu.addWrappedText(null);
        menu.addLine("Back");
    }

    public final void onExit()
    {
        // Both are recreated on the next onEnter.
        titleImage = null;
        menu = null;
    }
}
