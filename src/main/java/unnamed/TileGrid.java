package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

// Fake-3d tilegrid
// Supports multiple sprites per tile
public final class TileGrid {

    // Cell dimensions
    private static int cellWidth = 8;
    /**
     * Static, so these sizes are shared by every grid, and setCellSize changes them for all.
     */
    private static int cellHeight = 4;

    // Cells
    private Vector[][] cells;

    // Grid offset
    private int offsetX = 20;
    private int offsetY = 20;

    // Tilegrid viewport
    private int viewX;
    private int viewY;
    private int viewWidth;
    private int viewHeight;

    // Saved clipping region
    private int[] savedClip;


    public TileGrid(int cols, int rows) {
        // Indexed [row][col]. A cell's Vector is created on the first add and holds layers bottom
        // first.
        cells = new Vector[rows][cols];
    }


    // Sets fixed cell dimensions; the arguments are ignored
    public static void setCellSize(int width, int height) {
        cellWidth = 7;
        cellHeight = 4;
    }


    // Adds, removes or gets sprites from the tilegrid
    public final void addSprite(int col, int row, ImageHolder sprite) {
        // Out-of-grid cells are ignored. The sprite goes on top of the cell, and the same sprite
        // may be added more than once.
        if (!isValidCell(col, row)) {
            return;
        }
        if (cells[row][col] == null) {
            cells[row][col] = new Vector();
        }

        cells[row][col].addElement(sprite);
    }


    // Puts a sprite at the given layer of a cell, over the one that was there
    public final void addSprite(int col, int row, int layer, ImageHolder sprite) {
        // A layer past the top is not padded. The sprite is appended instead, so with one sprite
        // in the cell and layer 3 it ends up at layer 1.
        if (countSprites(col, row) > layer) {
            cells[row][col].setElementAt(sprite, layer);
        } else {
            addSprite(col, row, sprite);
        }
    }


    // Sets the tile of a cell
    public final void setTile(int col, int row, ImageHolder tile) {
        // Replaces layer 0 when the cell has sprites. On an empty cell the tile becomes the only
        // sprite.
        addSprite(col, row, 0, tile);
    }


    // Places a tile layer, such as a switch, on a cell
    public final void addLayer(int col, int row, BlinkingTileLayer layer) {
        addSprite(col, row, 0, layer);
    }


    public final void removeSprite(int col, int row, ImageHolder sprite) {
        if (!isValidCell(col, row)) {
            return;
        }
        if (cells[row][col] == null) {
            return;
        }

        // Removes only the first equal entry, so a sprite added twice needs two calls.
        cells[row][col].removeElement(sprite);
    }


    public final ImageHolder peekSprite(int col, int row, int layer) {
        if (!isValidCell(col, row)) {
            return null;
        }
        if (cells[row][col] == null) {
            return null;
        }
        if (cells[row][col].size() <= layer) {
            return null;
        }

        return (ImageHolder) cells[row][col].elementAt(layer);
    }


    public final int countSprites(int col, int row) {
        if (!isValidCell(col, row)) {
            return 0;
        }
        if (cells[row][col] == null) {
            return 0;
        }

        return cells[row][col].size();
    }


    public final boolean replaceSprite(int col, int row, int layer, ImageHolder src) {
        if (!isValidCell(col, row)) {
            return false;
        }
        if (cells[row][col] == null) {
            return false;
        }
        // Unlike addSprite with a layer, this never appends. It returns false when the layer is
        // absent.
        if (cells[row][col].size() <= layer) {
            return false;
        }

        cells[row][col].setElementAt(src, layer);

        return true;
    }


    // Checks if cell coordinates are within tilegrid bounds
    private boolean isValidCell(int col, int row) {
        if (col < 0) {
            return false;
        }
        if (row < 0) {
            return false;
        }
        // The column count is taken from row 0, so the grid is treated as rectangular.
        if (col >= cells[0].length) {
            return false;
        }
        if (row >= cells.length) {
            return false;
        }

        return true;
    }


    public final void clear() {
        int maxRows = cells.length;
        if (maxRows == 0) {
            return;
        }
        int maxCols = cells[0].length;

        for (int row = 0; row < maxRows; row++) {
            for (int col = 0; col < maxCols; col++) {
                if (cells[row][col] != null) {
                    cells[row][col].removeAllElements();
                }
            }
            cells[row] = null;
        }

        // After this, cells is null and any further call on this grid throws NullPointerException.
        // The grid cannot be reused.
        cells = null;
    }


    // Draws everything with a single offset, clipped to viewport
    public final void draw(Graphics g) {
        int maxRows = cells.length;
        if (maxRows == 0) {
            return;
        }
        int maxCols = cells[0].length;

        // Lazy initialization
        if (savedClip == null) {
            savedClip = new int[4];

            savedClip[0] = g.getClipX();
            savedClip[1] = g.getClipY();
            savedClip[2] = g.getClipWidth();
            savedClip[3] = g.getClipHeight();
        }

        // The clip is set before translating, so it is in canvas coordinates. Drawing positions
        // below are relative to the viewport origin.
        g.setClip(viewX, viewY, viewWidth, viewHeight);
        g.translate(viewX, viewY);

        // Draws rows first
        // This orders the faux 3d
        for (int row = 0; row < maxRows; row++) {
            // Reset per row and grown by cellHeight per column, so it equals col * cellHeight, as
            // in drawFrom, centerOn and cellToPoint.
            int verticalOffset = 0;

            // Then columns
            for (int col = 0; col < maxCols; col++) {
                // Skip null entries
                if (cells[row][col] != null) {
                    for (int i = 0; i < cells[row][col].size(); i++) {
                        // The anchor is x = offsetX + (col - row) * cellWidth, y = offsetY + (row
                        // + col) * cellHeight. With 8 by 4 cells and offsets of 20, col 2, row 1
                        // lands at (28, 32). Images hang up from their bottom-centre, and a cell's
                        // layers are drawn bottom first.
                        g.drawImage(((ImageHolder) cells[row][col].elementAt(i)).getImage(), 
                                    offsetX + (col * cellWidth) - (row * cellWidth), 
                                    offsetY + (row * cellHeight) + verticalOffset,
                                    Graphics.BOTTOM | Graphics.HCENTER);
                    }
                }

                // Each column is drawn one cell height lower
                verticalOffset += cellHeight;
            }
        }

        // Restore graphics state
        g.translate(-viewX, -viewY);
        g.setClip(savedClip[0], savedClip[1], savedClip[2], savedClip[3]);
    }


    // Draw only a subset of the tiles
    // With upToCell, draws from the first cell up to (not including) the given cell;
    // otherwise draws from the given cell to the end
    public final void drawFrom(Graphics g, int cellCol, int cellRow, boolean upToCell) {
        // Same setup as draw
        int maxRows = cells.length;
        if (maxRows == 0) {
            return;
        }
        int maxCols = cells[0].length;

        // Lazy initialization
        if (savedClip == null) {
            savedClip = new int[4];

            savedClip[0] = g.getClipX();
            savedClip[1] = g.getClipY();
            savedClip[2] = g.getClipWidth();
            savedClip[3] = g.getClipHeight();
        }

        if (upToCell) {
            // Nothing to draw
            if (cellRow < 0) {
                // Returns before the clip is changed, so nothing needs restoring.
                return;
            }

            if (cellCol < 0) {
                cellCol = 0;
            }

            // Past the last column, stop at the start of the next row
            if (cellCol >= maxCols) {
                cellCol = 0;
                cellRow++;
            }
        }


        g.setClip(viewX, viewY, viewWidth, viewHeight);
        g.translate(viewX, viewY);

        int fromCol = 0;
        int fromRow = 0;

        // Example: starting from col 3, row 2 draws row 2 from column 3, then every later row in
        // full.
        if (!upToCell) {
            fromCol = cellCol;
            fromRow = cellRow;

            // Start from beginning
            if (cellRow < 0) {
                fromRow = 0;
                fromCol = 0;
            }

            if (fromCol < 0) {
                fromCol = 0;
            }

            // Past the last column, start at the next row
            if (fromCol >= maxCols) {
                fromCol = 0;
                fromRow++;
            }

            // Stop cell that is never reached
            cellCol = 999999999;
            cellRow = 999999999;
        }


        // Draws rows first
        for (int row = fromRow; row < maxRows; row++) {
            // Then columns
            for (int col = fromCol; col < maxCols; col++) {
                int verticalOffset = col * cellHeight;

                // Checked before drawing, so the stop cell itself is not drawn, and the graphics
                // state is restored before this early return. A stop row past the grid is never
                // reached, so the whole grid is drawn.
                if ((col == cellCol) && (row == cellRow)) {
                    // Restore graphics state
                    g.translate(-viewX, -viewY);
                    g.setClip(savedClip[0], savedClip[1], savedClip[2], savedClip[3]);

                    return;
                }
                if (cells[row][col] != null) {
                    for (int i = 0; i < cells[row][col].size(); i++) {
                        g.drawImage(((ImageHolder) cells[row][col].elementAt(i)).getImage(), 
                                    offsetX + (col * cellWidth) - (row * cellWidth), 
                                    offsetY + (row * cellHeight) + verticalOffset,
                                    Graphics.BOTTOM | Graphics.HCENTER);
                    }
                }
            }
            // Only the first row starts at fromCol.
            fromCol = 0;
        }


        // Restore graphics state
        g.translate(-viewX, -viewY);
        g.setClip(savedClip[0], savedClip[1], savedClip[2], savedClip[3]);
    }


    // Sets the viewport; x and y are ignored
    public final void setViewport(int x, int y, int width, int height) {
        // The viewport always starts 10 pixels down and is 10 pixels shorter. setViewport(0, 0,
        // 176, 208) gives a clip of 0, 10, 176, 198.
        viewX = 0;
        viewY = 10;
        viewWidth = width;
        viewHeight = height - 10;
    }


    // Centers the grid on a given cell
    public final void centerOn(int col, int row) {
        int verticalOffset = cellHeight * col;

        // Solves the draw formula for the offsets, so the cell's anchor lands at the viewport
        // centre. With a 176 by 198 viewport and 7 by 4 cells, col 2, row 1 gives offsets 81 and
        // 87, and draw puts the anchor at (88, 99).
        offsetX = (viewWidth / 2) - ((col * cellWidth) - (row * cellWidth));
        offsetY = (viewHeight / 2) - ((row * cellHeight) + verticalOffset);
    }


    // Scrolls the grid
    public final void scroll(int deltaX, int deltaY) {
        // Shifts every cell by the delta. The next centerOn overwrites it.
        offsetX += deltaX;
        offsetY += deltaY;
    }


    // Returns the drawing position of a cell in pixel coordinates
    public final Cell cellToPoint(int col, int row) {
        Cell point = new Cell();

        int verticalOffset = cellHeight * col;

        // Adds the viewport origin that draw translates by, so the point is in canvas coordinates,
        // at the bottom-centre where the cell's images are anchored.
        point.x = offsetX + (col * cellWidth) - (row * cellWidth) + viewX;
        point.y = offsetY + (row * cellHeight) + verticalOffset + viewY;

        return point;
    }

}
