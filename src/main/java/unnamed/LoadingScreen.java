/*
 * Loads game resources in five stages, one per onFocus(true) call, and shows the progress as a
 * percentage. When audio is supported, onEnter first pushes a yes/no sound menu with this screen
 * as its listener. setSoundEnabled records the answer before stage 3 decides whether to initialise
 * sound. The last stage loads the player sprite and replaces this screen with the main menu.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class LoadingScreen extends Screen
{
    private int progress = 0;
    private int step = 0;
    private boolean soundEnabled = false;

    public final void render(Graphics g, boolean foreground)
    {
        g.setColor(0x000000);
        g.fillRect(0, 0, canvas.getWidth(), canvas.getHeight());
        g.setColor(0x666329);
        g.drawString("Loading : " + progress +"%",
            canvas.getWidth() / 2, canvas.getHeight() / 2,
            Graphics.HCENTER | Graphics.BASELINE);
    }

    public final void onFocus(boolean focused)
    {
        if (focused)
        {
            if (step == 0)
            {
                LevelBuilder.loadTiles(step);
                // Each of the five stages adds 20, so progress reaches 100.
                progress += 20;
                ++step;
            }
            else if (step == 1)
            {
                LevelBuilder.loadTiles(step);
                progress += 20;
                ++step;
            }
            else if (step == 2)
            {
                LevelBuilder.loadTiles(step);
                progress += 20;
                ++step;
            }
            else if (step == 3)
            {
                LevelBuilder.loadTiles(step);
                progress += 20;

                // soundEnabled stays false unless setSoundEnabled set it, so sound is not
                // initialised here when the answer was no or audio is unsupported.
                if (soundEnabled)
                    SoundManager.init();

                ++step;
            }
            else if (step == 4)
            {
                Player.loadSprite();
                progress += 20;
                ++step;

                // After this step reaches 5, no branch matches, so later focus events do nothing.
                ScreenManager.getInstance().replaceScreen(new MainMenuScreen());
            }
        }
    }

    public final void update()
    {
    }

    public final void onEnter()
    {
        if (AudioSupport.isSupported())
        {
            MenuScreen yesNoMenu = new MenuScreen("Sounds", "Yes", "No");

            yesNoMenu.setListener(this);
            yesNoMenu.addItem("Play sounds?");
            ScreenManager.getInstance().pushScreen(yesNoMenu);
        }
    }

    public final void onExit()
    {
    }

    public final void setSoundEnabled(boolean soundEnabled)
    {
        this.soundEnabled = soundEnabled;
    }
}
