package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Image;

// Displays a tile over regions of a tilegrid and blinks it on updates
public final class BlinkingTileLayer extends ImageHolder {

    // Tile added to and removed from the grid over every region
    private ImageHolder tile;

    // Grid reference
    private TileGrid grid;

    // Blink control
    private boolean phase = true;

    // Regions where the tile appears
    private Vector regions = new Vector();


    /**
     * img is this layer's own image; solidTile is the separate holder that is put on and taken off
     * the grid cells.
     */
    public BlinkingTileLayer(Image img, ImageHolder solidTile, TileGrid g) {
        super(img);
        tile = solidTile;
        grid = g;
    }


    // Adds the tile to every cell of the regions, or removes it, alternating on each call
    public final void toggleRegions() {
        // Bounds are inclusive on every side. Cells outside the grid are skipped by the grid
        // itself.
        for (int i = 0; i < regions.size(); i++) {
            Bounds bounds = (Bounds) regions.elementAt(i);

            // For loop on x and y
            for (int y = bounds.top; y <= bounds.bottom; y++) {
                for (int x = bounds.left; x <= bounds.right; x++) {
                    // phase starts true, so the first call shows the tile. A region added while
                    // the tile is shown gets it only on the next showing call. Removing from a
                    // cell without the tile changes nothing.
                    if (phase) {
                        grid.addSprite(x, y, tile);
                    }
                    else {
                        grid.removeSprite(x, y, tile);
                    }
                }
            }
        }

        // Toggles highlight effect
        phase = !phase;
    }


    // Adds blink region
    public final void addRegion(int left, int top, int right, int bottom) {
        Bounds bounds = new Bounds();
        bounds.left = left;
        bounds.top = top;
        bounds.right = right;
        bounds.bottom = bottom;
        regions.addElement(bounds);
    }

}
