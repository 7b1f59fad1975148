/*
 * Lets the user build a numeric registration code one digit at a time and checks it, or shows a
 * thank-you note when already registered. onEnter reads the stored flag and builds one of two
 * menus. The entry menu has a digit spinner row followed by Backspace, Accept, Help and Back; the
 * other is a plain message. In entry mode, left and right change the spinner digit, fire on the
 * spinner appends it to the code, and fire on any other row acts by that row's text. A correct
 * code saves the registered flag and returns to the main menu with a confirmation message on top.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

public final class RegistrationScreen extends Screen
{
    private TextPager menu;
    private Image titleImage;
    /**
     * Read once in onEnter and never changed while the screen is shown; accepting a code leaves
     * the screen instead of updating it.
     */
    private boolean registered;

    /**
     * The spinner's current digit, kept in 0..9 by wrapping around.
     */
    private int digit = 0;
    /**
     * The digits entered so far, in order; the buffer has no length limit.
     */
    private StringBuffer code = new StringBuffer();

    public final void render(Graphics g, boolean foreground)
    {
        // Drawing ignores the foreground flag, so this screen also paints while a message screen
        // is shown over it.
        g.setColor(0x000000);
        g.fillRect(0, 0, canvas.getWidth(), canvas.getHeight());

        g.drawImage(titleImage, canvas.getWidth() / 2, 5, Graphics.HCENTER | Graphics.TOP);
        menu.paint(g);

        {
            // The code line is shown only in entry mode, since the registered layout has no
            // spinner.
            if (!registered)
            {
                g.setColor(0x999999);

                // The code is drawn at y 40, between the title image and the entry menu that
                // starts at y 50; an empty buffer shows a placeholder instead.
                if (code.length() != 0)
                    g.drawString(code.toString(), canvas.getWidth() / 2,
                            40, Graphics.HCENTER | Graphics.BASELINE);
                else
                    g.drawString("Nothing Entered", canvas.getWidth() / 2,
                            40, Graphics.HCENTER | Graphics.BASELINE);
            }
        }

    }

    public final void onFocus(boolean focused)
    {
    }

    public final void update()
    {
        KeyState.poll(canvas);

        // The registered layout has no spinner or options, so only fire, which returns to the main
        // menu, is handled.
        if (registered)
        {
            if (KeyState.isPressed(GameCanvas.FIRE_PRESSED))
            {
                ScreenManager.getInstance().replaceScreen(new MainMenuScreen());
            }
        }
        else
        {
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
            else if (KeyState.isPressed(GameCanvas.LEFT_PRESSED))
            {
                // getAbsoluteIndex gives the selected row across pages; only row 0, the spinner,
                // reacts to left and right.
                int sel = menu.getAbsoluteIndex();

                if (sel == 0)
                {
                    --digit;

                    // Wraps below 0 to 9, so 0 then left gives 9; the row text is then rebuilt so
                    // the pager shows the new digit.
                    if (digit < 0)
                        digit = 9;

                    menu.setLine(0, "<- " + digit + " ->");
                    // replayMenu restarts a click that is still playing, so quick presses each
                    // make a sound.
                    SoundManager.replayMenu();
                }
            }
            else if (KeyState.isPressed(GameCanvas.RIGHT_PRESSED))
            {
                int sel = menu.getAbsoluteIndex();

                if (sel == 0)
                {
                    ++digit;

                    // Wraps above 9 to 0, so 9 then right gives 0.
                    if (digit > 9)
                        digit = 0;

                    menu.setLine(0, "<- " + digit + " ->");
                    SoundManager.replayMenu();
                }
            }
            else if (KeyState.isPressed(GameCanvas.FIRE_PRESSED))
            {
                int sel = menu.getAbsoluteIndex();

                if (sel == 0)
                {
                    // append(int) adds the digit as decimal text, so digit 7 adds "7" to the end
                    // of the code.
                    code.append(digit);
                }
                else
                {
                    // Rows other than the spinner are matched by text, which must stay identical
                    // to the strings added in onEnter.
                    String s = menu.getSelectedLine();

                    if (s.equals("Back"))
                    {
                        ScreenManager.getInstance().replaceScreen(new MainMenuScreen());
                    }
                    else if (s.equals("Backspace"))
                    {
                        // Backspace on an empty code does nothing.
                        if (code.length() != 0)
                            code.deleteCharAt(code.length() - 1);
                    }
                    else if (s.equals("Accept"))
                    {
                        if (code.length() != 0)
                        {
                            String chk = code.toString();

                            // The entered digits are compared with one fixed string, character by
                            // character, so leading zeros and length both count.
                            if (chk.equals("14391410"))
                            {
                                MessageScreen ms = new MessageScreen();

                                ms.setAlignment(2);
                                ms.addLine("Code accepted!");
                                ms.addLine("Thank you for registering.");

                                // The main menu replaces this screen first and the message is
                                // pushed on top of it, so closing the message shows the menu, not
                                // this screen.
                                ScreenManager.getInstance().replaceScreen(new MainMenuScreen());
                                ScreenManager.getInstance().pushScreen(ms);

                                // The registered flag is saved here; onEnter reads it back the
                                // next time this screen is shown.
                                BlockLogicStore.markRegistered();
                            }
                            else
                            {
                                MessageScreen ms = new MessageScreen();

                                ms.setAlignment(2);
                                ms.addLine("Wrong code!");

                                ScreenManager.getInstance().pushScreen(ms);
                            }
                        }
                        else
                        {
                            // An empty code gets the same rejection message as a wrong one.
                            MessageScreen ms = new MessageScreen();

                            ms.setAlignment(2);
                            ms.addLine("Wrong code!");

                            ScreenManager.getInstance().pushScreen(ms);
                        }
                    }
                    else if (s.equals("Help"))
                    {
                        MessageScreen ms = new MessageScreen();

                        ms.setAlignment(0);
                        ms.addLine("How to enter the code");
                        ms.addLine("While on <- number -> item in menu, " +
                            "pressing 4/left or 6/right will switch the " +
                            "number. Pressing 5/fire will add selected " +
                            "number to the code.");
                        // Null lines separate the help paragraphs.
                        ms.addLine(null);
                        ms.addLine("Accepting the code.");
                        ms.addLine("To accept the code select 'Accept' " +
                            "menu item and press 5/fire.");
                        ms.addLine(null);
                        ms.addLine("Backspace.");
                        ms.addLine("Backspace will erase last number form " +
                            "code.");

                        ScreenManager.getInstance().pushScreen(ms);
                    }
                }
            }
        }

        KeyState.endPoll();
    }

    public final void onEnter()
    {
        // This flag decides which menu is built and how update behaves until the screen is left.
        registered = BlockLogicStore.isRegistered();

        if (!registered)
        {
            // The entry menu starts at y 50 to leave room for the code line drawn at y 40.
            menu = new TextPager(5, 50, canvas.getWidth() - 5,
                    canvas.getHeight() - 5);

            menu.setAlignment(2);
            menu.setHighlightRows(true);
            menu.setHighlightFilled(true);
            menu.setFilled(true);
            menu.setBordered(true);

            // Row 0 is built from digit and rewritten with setLine whenever digit changes.
            menu.addLine("<- " + digit + " ->");
            menu.addLine("Backspace");
            menu.addLine("Accept");
            menu.addLine("Help");
            menu.addLine("Back");
        }
        else
        {
            // For a registered user the pager has no fill, border or highlight, so it reads as
            // plain text under the title.
            menu = new TextPager(5, 27, canvas.getWidth() - 5,
                    canvas.getHeight() - 5);

            menu.setAlignment(2);
            menu.setHighlightRows(false);
            menu.setHighlightFilled(false);
            menu.setFilled(false);
            menu.setBordered(false);

            menu.addWrappedText("Thank you for registering");
            menu.addLine(null);
            menu.addWrappedText("Press fire/5 to continue");
        }
        
        // The title image is loaded on every entry and released in onExit.
        titleImage = ImageLoader.load("/title.png");
    }

    public final void onExit()
    {
        titleImage = null;
        menu = null;
    }
}
