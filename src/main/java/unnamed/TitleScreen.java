/*
 * Level picker: menu row 0 holds a lock message or null, row 1 is the level chooser that left and
 * right move between 1 and 25, and row 2 returns to the main menu. onEnter reads the highest
 * reached level and the registration state from BlockLogicStore, caps unregistered play at
 * freeLevelLimit, and starts on that level. Fire on row 1 replaces this screen with a GameScreen
 * only when the chosen level is not above maxLevel.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

public final class TitleScreen extends Screen {
    private TextPager menu;
    private Image titleImage;
    private int selectedLevel = 1;
    private int maxLevel;
    // Highest level playable without registration
    private int freeLevelLimit = 10;
    private boolean registered;
    
    public final void render(Graphics g, boolean foreground) {
        g.setColor(0);
        g.fillRect(0, 0, canvas.getWidth(), canvas.getHeight());
        g.drawImage(titleImage, canvas.getWidth() / 2, 5, Graphics.HCENTER | Graphics.TOP);
        menu.paint(g);
    }
    
    public final void onFocus(boolean focused) {
        
    }
    
    public final void update() {
        KeyState.poll(canvas);
        
        if (KeyState.isPressed(GameCanvas.UP_PRESSED)) {
            menu.scrollUp();
            // Row 0 holds the lock message and cannot be selected
            if (menu.getAbsoluteIndex() == 0) {
                menu.setAbsoluteIndex(1);
            }
            SoundManager.playMenu();
            
        } else if (KeyState.isPressed(GameCanvas.DOWN_PRESSED)) {
            menu.scrollDown();
            SoundManager.playMenu();
            
        } else if (KeyState.isPressed(GameCanvas.LEFT_PRESSED)) {
            // Left and right act only while the level row is selected. Levels up to maxLevel are
            // open and clear row 0; above it, an unregistered choice past 10 asks for registration
            // and every other one shows Locked.
            if (menu.getAbsoluteIndex() == 1) {
                SoundManager.replayMenu();
                if (selectedLevel != 1) {
                    selectedLevel--;
                    if (selectedLevel <= maxLevel) {
                        menu.setLine(1, "<- Level " + selectedLevel + " ->");
                        menu.setLine(0, null);
                    } else if (!registered) {
                        // Example: unregistered with 14 stored, maxLevel is 10; moving right to 11
                        // shows "Please Register!" and fire then does nothing.
                        if (selectedLevel > freeLevelLimit) {
                            menu.setLine(1, "<- Level " + selectedLevel + " ->");
                            menu.setLine(0, "Please Register!");
                        } else {
                            menu.setLine(1, "<- Level " + selectedLevel + " Locked ->");
                            menu.setLine(0, "Locked");
                        }
                    } else {
                        menu.setLine(1, "<- Level " + selectedLevel + " Locked ->");
                        menu.setLine(0, "Locked");
                    }
                }
            }
            
        } else if (KeyState.isPressed(GameCanvas.RIGHT_PRESSED)) {
            if (menu.getAbsoluteIndex() == 1) {
                SoundManager.replayMenu();
                if (selectedLevel != 25) {
                    selectedLevel++;
                    if (selectedLevel <= maxLevel) {
                        menu.setLine(1, "<- Level " + selectedLevel + " ->");
                        menu.setLine(0, null);
                    } else if (!registered) {
                        if (selectedLevel > freeLevelLimit) {
                            menu.setLine(1, "<- Level " + selectedLevel + " ->");
                            menu.setLine(0, "Please Register!");
                        } else {
                            menu.setLine(1, "<- Level " + selectedLevel + " Locked ->");
                            menu.setLine(0, "Locked");
                        }
                    } else {
                        menu.setLine(1, "<- Level " + selectedLevel + " Locked ->");
                        menu.setLine(0, "Locked");
                    }
                }
            }
            
        } else if (KeyState.isPressed(GameCanvas.FIRE_PRESSED)) {
            int index;
            // index is read once and tested against the Back row and then the level row.
            if ((index = menu.getAbsoluteIndex()) == 2) {
                ScreenManager.getInstance().replaceScreen(new MainMenuScreen());
            } else if (index == 1 && selectedLevel <= maxLevel) {
                ScreenManager.getInstance().replaceScreen(new GameScreen(selectedLevel));
            }
        }
        
        KeyState.endPoll();
    }
    
    public final void onEnter() {
        maxLevel = BlockLogicStore.getLevel();
        registered = BlockLogicStore.isRegistered();
        // Unregistered play cannot go past freeLevelLimit even when the store holds a higher
        // level.
        if (!registered && maxLevel > freeLevelLimit) {
            maxLevel = freeLevelLimit;
        }
        selectedLevel = maxLevel;
        
        // The box starts at y 27, below the title image drawn from y 5.
        menu = new TextPager(5, 27, canvas.getWidth() - 5, canvas.getHeight() - 5);
        menu.setFilled(true);
        menu.setBordered(true);
        // Row 0 starts as null, so scrolling skips it until a lock message fills it.
        menu.addLine(null);
        menu.addLine("<- Level " + selectedLevel + " ->");
        menu.addLine("Back");
        // No wrapping, so scrolling stops at Back going down and at the level row going up.
        menu.setWrapAround(false);
        menu.setHighlightRows(true);
        menu.setHighlightFilled(true);
        // The selection starts on the level row.
        menu.setAbsoluteIndex(1);
        menu.setAlignment(2);
        
        titleImage = ImageLoader.load("/title.png");
    }
    
    public final void onExit() {
        titleImage = null;
        menu = null;
    }
}
