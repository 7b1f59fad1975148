/*
 * Loads an image resource by path, printing the stack trace when reading fails.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Image;

// Loads image resources
public final class ImageLoader {

    private ImageLoader() {}

    public static Image load(String path) {
        try {
            return Image.createImage(path);
        }
        catch (IOException ioe) {
            ioe.printStackTrace();
        }
        // Callers get null when createImage threw an IOException.
        return null;
    }
}
