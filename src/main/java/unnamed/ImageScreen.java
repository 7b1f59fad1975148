/*
 * Shows one image centred on a black screen until fire is pressed, then pops itself through
 * ScreenManager.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

public final class ImageScreen extends Screen {
    private Image image;
    private String path;
    
    public ImageScreen(String path) {
        this.path = path;
    }
    
    public final void render(Graphics g, boolean foreground) {
        g.setColor(0);
        g.fillRect(0, 0, canvas.getWidth(), canvas.getHeight());
        
        g.drawImage(image, canvas.getWidth() / 2, canvas.getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
    }
    
    public final void onFocus(boolean focused) {
        
    }
    
    public final void update() {
        KeyState.poll(canvas);
        
        if (KeyState.isPressed(GameCanvas.FIRE_PRESSED)) {
            ScreenManager.getInstance().popScreen();
            
        }
        
        KeyState.endPoll();
    }
    
    public final void onEnter() {
        // The image exists only between onEnter and onExit, so render relies on onEnter having
        // run.
        image = ImageLoader.load(path);
    }
    
    public final void onExit() {
        image = null;
    }
}
