/*
 * Wraps an optional Image; the no-argument constructor leaves it null.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public class ImageHolder {
    private Image image;
    
    public ImageHolder() { }
    
    public ImageHolder(Image image) {
        this.image = image;
    }
    
    public final Image getImage() {
        return image;
    }
}
