/*
 * Base for every screen: subclasses supply the five callbacks, and setCanvas, reachable only
 * within the package, gives them the canvas they draw on and poll keys from.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public abstract class Screen {
    protected MainCanvas canvas;
    
    public abstract void render(Graphics g, boolean foreground);
    
    public abstract void onFocus(boolean focused);
    
    public abstract void update();
    
    public abstract void onEnter();
    
    public abstract void onExit();
    
    final void setCanvas(MainCanvas canvas) {
        this.canvas = canvas;
    }
}
