/*
 * Pause menu over a running game: up and down move the highlight through five rows, and fire acts
 * on the selected row by its exact text, so the labels added in onEnter and the strings tested in
 * update must match. It keeps the GameScreen that opened it so Restart Level can rebuild that
 * level before the menu is popped.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;

public final class PauseScreen extends Screen {
    private GameScreen game;
    
    private TextPager menu;
    
    public PauseScreen(GameScreen game) {
        this.game = game;
    }
    
    public final void render(Graphics g, boolean foreground) {
        menu.paint(g);
    }
    
    public final void onFocus(boolean focused) {
        
    }
    
    public final void update() {
        
        KeyState.poll(canvas);
        
        if (KeyState.isPressed(GameCanvas.UP_PRESSED)) {
            menu.scrollUp();
            SoundManager.playMenu();
            
        } else if (KeyState.isPressed(GameCanvas.DOWN_PRESSED)) {
            menu.scrollDown();
            SoundManager.playMenu();
            
        } else if (KeyState.isPressed(GameCanvas.FIRE_PRESSED)) {
            String action = menu.getSelectedLine();
            
            if (action.equals("Return to Game")) {
                ScreenManager.getInstance().popScreen();
                
            } else if (action.equals("Restart Level")) {
                game.resetLevel();
                ScreenManager.getInstance().popScreen();
                
            } else if (action.equals("Exit Game")) {
                // Exit pops the menu, then calls replaceScreen with a new TitleScreen.
                ScreenManager.getInstance().popScreen();
                ScreenManager.getInstance().replaceScreen(new TitleScreen());
                
            } else if (action.equals("Show Controls")) {
                // The controls and titles images are pushed above the menu, so fire there comes
                // back here.
                ScreenManager.getInstance().pushScreen(new ImageScreen("/directions.png"));
                
            } else if (action.equals("Show Titles")) {
                ScreenManager.getInstance().pushScreen(new ImageScreen("/titles.png"));
                
            }
            
        }
        
        KeyState.endPoll();
    }
    
    public final void onEnter() {
        // A box inset 5 from each edge; alignment 2 centres the rows both across and down.
        menu = new TextPager(5, 5, canvas.getWidth() - 5, canvas.getHeight() - 5);
        menu.setHighlightRows(true);
        menu.setHighlightFilled(true);
        menu.setBordered(true);
        menu.setFilled(true);
        menu.setAlignment(2);
        
        menu.addLine("Return to Game");
        menu.addLine("Restart Level");
        menu.addLine("Show Controls");
        menu.addLine("Show Titles");
        menu.addLine("Exit Game");
    }
    
    public final void onExit() {
        menu = null;
    }
}
