/*
 * Builds the tile layout for a numbered level from hard-coded data. buildLevel picks the branch
 * for the id, sizes a TileGrid and sets its viewport from the stored screen size. It then paints
 * inclusive rectangles of floor images through fillArea, marks one cell with the floor2 image,
 * attaches any BlinkingTileLayer objects and places a new Player through PlayerHolder. The images
 * live in static fields filled by loadTiles in stages 0 to 3, and the screen size comes from
 * setScreenSize, so both must run before buildLevel or the grid gets null images and a zero-sized
 * viewport. Unknown ids return null and leave the current player alone.
 */
package unnamed;

import javax.microedition.lcdui.Image;

/**
 * Static-only helper: the private constructor blocks instances, and all state is class-wide, so
 * every build reads whatever images and screen size were stored last.
 */
public final class LevelBuilder {

    /**
     * Main floor image, set by loadTiles(0); every level except 17 uses it, and most blinking
     * layers take it as their tile.
     */
    private static ImageHolder floorTile;
    /**
     * Set by loadTiles(2); first used in level 6, and also handed to the blinking layers of levels
     * 12 and 25.
     */
    private static ImageHolder lightFloorTile;
    /**
     * Loaded together with switchImage in stage 3; only levels 17 and later use it.
     */
    private static ImageHolder floor3Tile;
    /**
     * Set by loadTiles(1). Each level places it on one cell through addSprite or setTile, except
     * level 18, which passes it to a BlinkingTileLayer instead.
     */
    private static ImageHolder floor2Tile;
    /**
     * Kept as a raw Image rather than an ImageHolder because it is the first constructor argument
     * of every BlinkingTileLayer built here. It loads only in stage 3, so levels 10 to 15 need
     * that stage even though they use no floor3Tile.
     */
    private static Image switchImage;
    /**
     * Both sizes are zero until setScreenSize runs, because static ints default to 0; they are
     * read only by placeAtOffset.
     */
    private static int screenWidth;
    private static int screenHeight;

    private LevelBuilder() {
    }

    /**
     * Returns a new grid for ids 1 to 25 and null for any other id, including 0 and negatives. The
     * TileGrid arguments act as column count then row count: for example, level 3's TileGrid(10,
     * 5) is filled across columns 0-9 and rows 0-4. Each non-null result also replaces the current
     * player in PlayerHolder as a side effect.
     */
    public static TileGrid buildLevel(int levelId) {
        TileGrid grid;
        if (levelId == 1) {
            // Level 1 is a 5 by 5 grid; the single fill below covers all 25 cells.
            grid = new TileGrid(5, 5);
            // Each branch sets the viewport right after construction, before any tile is placed.
            placeAtOffset(grid);

            fillArea(grid, 0, 0, 4, 4, floorTile);
            // The floor2 sprite goes on the far corner (4, 4), which the fill has already floored.
            // In levels 1 to 9 and 17 the sprite cell always lies inside an earlier fill. The
            // third argument is always 0 in these calls.
            grid.addSprite(4, 4, 0, floor2Tile);

            placePlayer(grid, 0, 0);
            return grid;
        }

        if (levelId == 2) {
            // Level 2 is 6 columns by 11 rows. Its fills touch edge to edge from (0, 0) through to
            // the single cell (3, 10), where the sprite goes.
            grid = new TileGrid(6, 11);
            placeAtOffset(grid);

            fillArea(grid, 0, 0, 0, 3, floorTile);
            fillArea(grid, 1, 3, 2, 3, floorTile);
            fillArea(grid, 3, 2, 5, 3, floorTile);
            // A fill whose min and max are equal sets exactly one tile; here (3, 4, 3, 4) touches
            // only column 3, row 4.
            fillArea(grid, 3, 4, 3, 4, floorTile);
            fillArea(grid, 2, 5, 5, 6, floorTile);
            fillArea(grid, 0, 5, 1, 5, floorTile);
            fillArea(grid, 0, 6, 0, 8, floorTile);
            fillArea(grid, 1, 8, 2, 10, floorTile);
            fillArea(grid, 3, 10, 3, 10, floorTile);

            grid.addSprite(3, 10, 0, floor2Tile);
            placePlayer(grid, 0, 0);
            return grid;
        }

        if (levelId == 3) {
            grid = new TileGrid(10, 5);
            placeAtOffset(grid);

            fillArea(grid, 0, 0, 2, 3, floorTile);
            fillArea(grid, 3, 1, 4, 1, floorTile);
            fillArea(grid, 4, 2, 9, 3, floorTile);
            fillArea(grid, 8, 4, 9, 4, floorTile);
            fillArea(grid, 8, 0, 9, 1, floorTile);
            fillArea(grid, 7, 1, 7, 1, floorTile);

            grid.addSprite(8, 0, 0, floor2Tile);
            // Unlike levels 1 and 2, the player starts at (1, 2), inside the first 3 by 4 fill,
            // not at the origin.
            placePlayer(grid, 1, 2);
            return grid;
        }

        if (levelId == 4) {
            grid = new TileGrid(10, 7);
            placeAtOffset(grid);

            fillArea(grid, 0, 0, 2, 3, floorTile);
            // The sprite is added before the remaining fills. None of those fills covers (1, 2),
            // so moving this line lower would call the grid with the same cells.
            grid.addSprite(1, 2, 0, floor2Tile);
            fillArea(grid, 3, 1, 7, 1, floorTile);
            fillArea(grid, 7, 2, 7, 3, floorTile);
            fillArea(grid, 5, 4, 9, 6, floorTile);

            // The start cell (8, 5) lies in the last fill, on the far side of the grid from the
            // sprite at (1, 2).
            placePlayer(grid, 8, 5);
            return grid;
        }

        if (levelId == 5) {
            grid = new TileGrid(7, 9);
            placeAtOffset(grid);

            fillArea(grid, 0, 0, 2, 3, floorTile);
            fillArea(grid, 4, 0, 6, 3, floorTile);
            fillArea(grid, 3, 3, 3, 3, floorTile);
            fillArea(grid, 2, 4, 2, 5, floorTile);
            fillArea(grid, 3, 5, 5, 5, floorTile);
            fillArea(grid, 5, 6, 5, 8, floorTile);
            fillArea(grid, 2, 8, 4, 8, floorTile);

            grid.addSprite(4, 2, 0, floor2Tile);
            placePlayer(grid, 2, 8);
            return grid;
        }

        if (levelId == 6) {
            grid = new TileGrid(9, 6);
            placeAtOffset(grid);

            fillArea(grid, 0, 0, 2, 3, floorTile);
            // This is the first use of lightFloorTile, so level 6 also needs loadTiles(2) to have
            // run.
            fillArea(grid, 3, 1, 5, 2, lightFloorTile);
            fillArea(grid, 5, 3, 5, 3, floorTile);
            fillArea(grid, 6, 2, 8, 5, floorTile);

            grid.addSprite(7, 4, 0, floor2Tile);
            placePlayer(grid, 1, 1);
            return grid;
        }

        if (levelId == 7) {
            grid = new TileGrid(7, 8);
            placeAtOffset(grid);

            fillArea(grid, 0, 0, 2, 3, floorTile);
            fillArea(grid, 3, 2, 3, 2, floorTile);
            // Two light areas overlap no floor fill here: columns 4-5 over rows 2-7, and the 2 by
            // 2 block at columns 2-3, rows 5-6.
            fillArea(grid, 4, 2, 5, 7, lightFloorTile);
            fillArea(grid, 2, 5, 3, 6, lightFloorTile);
            fillArea(grid, 6, 5, 6, 7, floorTile);
            fillArea(grid, 2, 7, 2, 7, floorTile);

            grid.addSprite(2, 7, 0, floor2Tile);
            placePlayer(grid, 1, 1);
            return grid;
        }

        if (levelId == 8) {
            grid = new TileGrid(13, 9);
            placeAtOffset(grid);

            fillArea(grid, 0, 0, 2, 2, floorTile);
            fillArea(grid, 1, 3, 2, 5, floorTile);
            fillArea(grid, 0, 5, 0, 5, floorTile);
            // A light strip two columns wide runs down columns 3-4 for rows 0-5, joining the left
            // block to the floor at row 5.
            fillArea(grid, 3, 0, 4, 5, lightFloorTile);
            fillArea(grid, 5, 5, 9, 5, floorTile);
            fillArea(grid, 7, 6, 9, 8, floorTile);
            fillArea(grid, 7, 2, 7, 4, floorTile);
            fillArea(grid, 8, 2, 9, 2, floorTile);
            fillArea(grid, 10, 0, 12, 3, floorTile);

            grid.addSprite(11, 1, 0, floor2Tile);
            placePlayer(grid, 0, 5);
            return grid;
        }

        if (levelId == 9) {
            grid = new TileGrid(14, 13);
            placeAtOffset(grid);

            fillArea(grid, 0, 0, 2, 2, floorTile);
            fillArea(grid, 11, 0, 13, 2, floorTile);
            fillArea(grid, 5, 3, 8, 3, floorTile);
            // Light rows 0-1 across columns 3-10 join the two 3 by 3 corner blocks; the light
            // columns at rows 3-9 and 3-7 further down do the same on each side.
            fillArea(grid, 3, 0, 10, 1, lightFloorTile);
            fillArea(grid, 8, 4, 8, 4, floorTile);
            fillArea(grid, 5, 4, 5, 6, floorTile);
            fillArea(grid, 2, 6, 4, 6, floorTile);
            fillArea(grid, 7, 5, 9, 7, floorTile);
            fillArea(grid, 10, 6, 11, 6, floorTile);
            fillArea(grid, 0, 3, 1, 9, lightFloorTile);
            fillArea(grid, 12, 3, 13, 7, lightFloorTile);
            fillArea(grid, 0, 10, 2, 12, floorTile);
            fillArea(grid, 3, 9, 3, 11, floorTile);
            fillArea(grid, 4, 9, 8, 9, floorTile);
            fillArea(grid, 6, 10, 8, 12, floorTile);

            grid.addSprite(7, 10, 0, floor2Tile);
            // The start cell (8, 6) lies inside the 3 by 3 fill at columns 7-9, rows 5-7.
            placePlayer(grid, 8, 6);
            return grid;
        }

        if (levelId == 10) {
            grid = new TileGrid(5, 8);
            placeAtOffset(grid);

            // Row 1 is filled one cell per call; together the three calls give the same tiles as a
            // single (0, 1, 2, 1) fill.
            fillArea(grid, 0, 0, 2, 0, floorTile);
            fillArea(grid, 0, 1, 0, 1, floorTile);
            fillArea(grid, 1, 1, 1, 1, floorTile);
            fillArea(grid, 2, 1, 2, 1, floorTile);
            fillArea(grid, 0, 2, 2, 2, floorTile);
            fillArea(grid, 0, 3, 2, 3, floorTile);
            fillArea(grid, 0, 5, 3, 5, floorTile);
            fillArea(grid, 0, 6, 1, 6, floorTile);
            fillArea(grid, 3, 6, 3, 6, floorTile);
            fillArea(grid, 0, 7, 3, 7, floorTile);

            // Level 10 is the first with a BlinkingTileLayer, so it needs switchImage from stage 3
            // along with stages 0 and 1. The layer takes the grid itself, gets a region through
            // addRegion, and is attached at the cell given to addLayer. Here that cell is (3, 2),
            // which no fill of this level covers, and the region (1, 4) sits in row 4, which no
            // fill covers either.
            BlinkingTileLayer blinkingLayer = new BlinkingTileLayer(switchImage, floorTile, grid);
            blinkingLayer.addRegion(1, 4, 1, 4);
            grid.addLayer(3, 2, blinkingLayer);

            // From this level on, floor2Tile is set with setTile instead of addSprite, except in
            // level 17. Here (2, 6) is the gap left between the row-6 fills (0-1, 6) and (3, 6).
            grid.setTile(2, 6, floor2Tile);
            placePlayer(grid, 1, 1);
            return grid;
        }

        if (levelId == 11) {
            grid = new TileGrid(8, 11);
            placeAtOffset(grid);

            // Only one plain fill exists here, column 0 for rows 0-2; the rest of the walkable
            // cells come from the four layers' regions.
            fillArea(grid, 0, 0, 0, 2, floorTile);

            BlinkingTileLayer blinkingLayer = new BlinkingTileLayer(switchImage, floorTile, grid);
            blinkingLayer.addRegion(1, 2, 3, 5);
            // This first layer is attached at (0, 3), the cell just below the end of the column-0
            // fill.
            grid.addLayer(0, 3, blinkingLayer);

            BlinkingTileLayer blinkingLayer2 = new BlinkingTileLayer(switchImage, floorTile, grid);
            blinkingLayer2.addRegion(2, 7, 2, 9);
            // A layer may carry several regions; this one gets three, including the single cell
            // (3, 9).
            blinkingLayer2.addRegion(3, 9, 3, 9);
            blinkingLayer2.addRegion(4, 8, 7, 10);
            grid.addLayer(2, 6, blinkingLayer2);

            BlinkingTileLayer blinkingLayer3 = new BlinkingTileLayer(switchImage, floorTile, grid);
            // Layers 3 and 4 are attached before their regions are added, while layers 1 and 2 get
            // their regions first; both orders appear in this level.
            grid.addLayer(6, 7, blinkingLayer3);
            blinkingLayer3.addRegion(6, 5, 6, 6);
            blinkingLayer3.addRegion(5, 1, 7, 4);

            BlinkingTileLayer blinkingLayer4 = new BlinkingTileLayer(switchImage, floorTile, grid);
            grid.addLayer(5, 0, blinkingLayer4);
            blinkingLayer4.addRegion(3, 0, 4, 0);
            // The floor2 cell (2, 0) is not covered by the column-0 fill or by layer 4's region at
            // columns 3-4 of row 0.
            grid.setTile(2, 0, floor2Tile);
            placePlayer(grid, 0, 0);
            return grid;
        }

        if (levelId == 12) {
            grid = new TileGrid(10, 11);
            placeAtOffset(grid);

            fillArea(grid, 0, 0, 2, 0, floorTile);

            fillArea(grid, 4, 0, 7, 0, floorTile);
            fillArea(grid, 0, 1, 0, 1, floorTile);
            fillArea(grid, 1, 1, 2, 1, floorTile);
            fillArea(grid, 4, 1, 4, 1, floorTile);
            fillArea(grid, 6, 1, 7, 1, floorTile);
            fillArea(grid, 0, 2, 2, 2, floorTile);
            fillArea(grid, 4, 2, 7, 2, floorTile);
            fillArea(grid, 0, 3, 0, 3, floorTile);
            fillArea(grid, 6, 3, 6, 3, floorTile);
            // The light cells at rows 4-5, columns 0-2, sit beside the first layer's region at
            // columns 3-5 of the same rows.
            fillArea(grid, 0, 4, 2, 4, lightFloorTile);
            fillArea(grid, 6, 4, 6, 4, floorTile);
            fillArea(grid, 0, 5, 2, 5, lightFloorTile);
            fillArea(grid, 6, 5, 6, 5, floorTile);
            fillArea(grid, 6, 7, 8, 7, floorTile);
            fillArea(grid, 6, 8, 8, 8, floorTile);
            fillArea(grid, 3, 9, 4, 9, lightFloorTile);
            fillArea(grid, 5, 9, 8, 9, floorTile);
            fillArea(grid, 3, 10, 4, 10, floorTile);
            fillArea(grid, 6, 10, 8, 10, floorTile);

            // This layer's tile is lightFloorTile rather than floorTile, matching the light cells
            // next to its region.
            BlinkingTileLayer blinkingLayer = new BlinkingTileLayer(switchImage, lightFloorTile, grid);
            grid.addLayer(2, 6, blinkingLayer);
            blinkingLayer.addRegion(3, 4, 5, 5);

            BlinkingTileLayer blinkingLayer2 = new BlinkingTileLayer(switchImage, floorTile, grid);
            grid.addLayer(5, 1, blinkingLayer2);
            blinkingLayer2.addRegion(8, 0, 9, 0);
            // Together the two regions form an L: columns 8-9 of row 0, then column 9 down through
            // row 8.
            blinkingLayer2.addRegion(9, 1, 9, 8);

            // (2, 10) sits just left of the fill (3-4, 10) in the bottom row.
            grid.setTile(2, 10, floor2Tile);
            placePlayer(grid, 0, 1);
            return grid;
        }

        if (levelId == 13) {
            grid = new TileGrid(9, 6);
            placeAtOffset(grid);

            fillArea(grid, 0, 0, 0, 0, floorTile);
            fillArea(grid, 1, 0, 1, 0, floorTile);
            fillArea(grid, 2, 0, 3, 0, floorTile);
            fillArea(grid, 0, 1, 0, 1, floorTile);
            fillArea(grid, 3, 1, 3, 1, floorTile);
            fillArea(grid, 0, 2, 0, 2, floorTile);
            fillArea(grid, 3, 2, 3, 2, floorTile);
            fillArea(grid, 6, 2, 8, 2, floorTile);
            fillArea(grid, 0, 3, 3, 3, floorTile);
            fillArea(grid, 6, 3, 6, 3, floorTile);
            fillArea(grid, 8, 3, 8, 3, floorTile);
            fillArea(grid, 2, 4, 2, 4, floorTile);
            fillArea(grid, 6, 4, 6, 4, floorTile);
            fillArea(grid, 8, 4, 8, 4, floorTile);
            fillArea(grid, 2, 5, 8, 5, floorTile);

            // In levels 13 to 15 the floor2 cell and the player are set before the layers are
            // added, while the other levels add layers first.
            grid.setTile(7, 1, floor2Tile);
            placePlayer(grid, 1, 0);

            BlinkingTileLayer blinkingLayer = new BlinkingTileLayer(switchImage, floorTile, grid);
            // The layer cell (4, 0) lies just right of the row-0 fill (2-3, 0), and its region
            // (1-2, 1-2) fills the gap inside the ring of single cells above.
            grid.addLayer(4, 0, blinkingLayer);
            blinkingLayer.addRegion(1, 1, 2, 2);

            BlinkingTileLayer blinkingLayer2 = new BlinkingTileLayer(switchImage, floorTile, grid);
            grid.addLayer(5, 2, blinkingLayer2);
            blinkingLayer2.addRegion(7, 3, 7, 4);
            return grid;
        }

        if (levelId == 14) {
            grid = new TileGrid(13, 9);
            placeAtOffset(grid);

            fillArea(grid, 0, 0, 3, 0, floorTile);

            fillArea(grid, 6, 0, 9, 0, floorTile);
            fillArea(grid, 0, 1, 1, 1, floorTile);
            fillArea(grid, 2, 1, 2, 1, floorTile);
            fillArea(grid, 3, 1, 3, 1, floorTile);
            fillArea(grid, 6, 1, 9, 1, floorTile);
            fillArea(grid, 0, 2, 3, 2, floorTile);
            fillArea(grid, 6, 2, 9, 2, floorTile);
            fillArea(grid, 1, 3, 1, 3, floorTile);
            // Two light rows at columns 9-11, rows 3-4, lead from the upper-right block toward the
            // single floor cell (11, 5).
            fillArea(grid, 9, 3, 11, 3, lightFloorTile);
            fillArea(grid, 1, 4, 1, 4, floorTile);
            fillArea(grid, 9, 4, 11, 4, lightFloorTile);
            fillArea(grid, 1, 5, 1, 5, lightFloorTile);
            fillArea(grid, 11, 5, 11, 5, floorTile);
            fillArea(grid, 1, 6, 1, 6, lightFloorTile);
            fillArea(grid, 5, 6, 6, 6, floorTile);
            fillArea(grid, 9, 6, 12, 6, floorTile);
            fillArea(grid, 9, 7, 12, 7, floorTile);
            fillArea(grid, 8, 8, 12, 8, floorTile);

            // (7, 8) is just left of the row-8 fill (8-12, 8).
            grid.setTile(7, 8, floor2Tile);
            placePlayer(grid, 2, 1);

            BlinkingTileLayer blinkingLayer = new BlinkingTileLayer(switchImage, floorTile, grid);
            grid.addLayer(1, 7, blinkingLayer);
            blinkingLayer.addRegion(2, 5, 4, 7);

            BlinkingTileLayer blinkingLayer2 = new BlinkingTileLayer(switchImage, floorTile, grid);
            grid.addLayer(7, 6, blinkingLayer2);
            // This second layer has two regions: row 4 at columns 2-4, and column 6 over rows 3-5.
            blinkingLayer2.addRegion(2, 4, 4, 4);
            blinkingLayer2.addRegion(6, 3, 6, 5);
            return grid;
        }

        if (levelId == 15) {
            grid = new TileGrid(10, 10);
            placeAtOffset(grid);

            fillArea(grid, 0, 0, 5, 0, floorTile);

            fillArea(grid, 7, 0, 8, 0, floorTile);
            fillArea(grid, 0, 1, 0, 1, floorTile);
            fillArea(grid, 2, 1, 2, 1, floorTile);
            fillArea(grid, 3, 1, 5, 1, floorTile);
            fillArea(grid, 7, 1, 9, 1, floorTile);
            fillArea(grid, 0, 2, 0, 2, floorTile);
            fillArea(grid, 2, 2, 4, 2, floorTile);
            fillArea(grid, 7, 2, 9, 2, floorTile);
            fillArea(grid, 7, 3, 7, 3, floorTile);
            fillArea(grid, 2, 4, 4, 4, floorTile);
            fillArea(grid, 7, 4, 7, 4, floorTile);
            fillArea(grid, 0, 5, 0, 5, floorTile);
            fillArea(grid, 2, 5, 4, 5, floorTile);
            fillArea(grid, 6, 5, 9, 5, floorTile);
            fillArea(grid, 0, 6, 4, 6, floorTile);
            fillArea(grid, 6, 6, 9, 6, floorTile);
            fillArea(grid, 3, 7, 4, 7, lightFloorTile);
            fillArea(grid, 6, 7, 9, 7, floorTile);
            fillArea(grid, 3, 8, 4, 8, lightFloorTile);
            fillArea(grid, 8, 8, 8, 8, floorTile);
            fillArea(grid, 3, 9, 4, 9, floorTile);
            fillArea(grid, 6, 9, 8, 9, floorTile);

            // (9, 0) is just right of the row-0 fill (7-8, 0).
            grid.setTile(9, 0, floor2Tile);
            placePlayer(grid, 2, 1);

            BlinkingTileLayer blinkingLayer = new BlinkingTileLayer(switchImage, floorTile, grid);
            grid.addLayer(5, 2, blinkingLayer);
            blinkingLayer.addRegion(0, 3, 0, 4);

            BlinkingTileLayer blinkingLayer2 = new BlinkingTileLayer(switchImage, floorTile, grid);
            grid.addLayer(2, 7, blinkingLayer2);
            // A one-cell region at (5, 9) lies between the bottom-row fills (3-4, 9) and (6-8, 9).
            blinkingLayer2.addRegion(5, 9, 5, 9);
            return grid;
        }

        if (levelId == 16) {
            grid = new TileGrid(12, 9);
            placeAtOffset(grid);

            // Level 16 adds no layers, so switchImage is never read; it still needs lightFloorTile
            // from stage 2.
            fillArea(grid, 4, 0, 6, 0, floorTile);

            fillArea(grid, 0, 1, 2, 1, floorTile);
            fillArea(grid, 4, 1, 11, 1, floorTile);
            fillArea(grid, 0, 2, 0, 2, floorTile);
            fillArea(grid, 1, 2, 1, 2, floorTile);
            fillArea(grid, 2, 2, 2, 2, floorTile);
            fillArea(grid, 6, 2, 6, 2, floorTile);
            fillArea(grid, 8, 2, 11, 2, floorTile);
            fillArea(grid, 0, 3, 3, 3, floorTile);
            fillArea(grid, 4, 3, 5, 3, lightFloorTile);
            fillArea(grid, 6, 3, 6, 3, floorTile);
            fillArea(grid, 8, 3, 11, 3, floorTile);
            fillArea(grid, 0, 4, 2, 4, floorTile);
            fillArea(grid, 10, 4, 11, 4, lightFloorTile);
            fillArea(grid, 5, 5, 8, 5, floorTile);
            fillArea(grid, 10, 5, 11, 5, lightFloorTile);
            fillArea(grid, 0, 6, 3, 6, floorTile);
            fillArea(grid, 5, 6, 5, 6, floorTile);
            fillArea(grid, 8, 6, 8, 6, lightFloorTile);
            fillArea(grid, 9, 6, 11, 6, floorTile);
            fillArea(grid, 0, 7, 1, 7, floorTile);
            fillArea(grid, 3, 7, 3, 7, floorTile);
            fillArea(grid, 5, 7, 5, 7, floorTile);
            fillArea(grid, 8, 7, 8, 7, lightFloorTile);
            fillArea(grid, 9, 7, 11, 7, floorTile);
            fillArea(grid, 0, 8, 5, 8, floorTile);
            fillArea(grid, 9, 8, 11, 8, floorTile);

            // (2, 7) is the gap between the row-7 fills (0-1, 7) and (3, 7).
            grid.setTile(2, 7, floor2Tile);
            placePlayer(grid, 1, 2);
            return grid;
        }

        if (levelId == 17) {
            grid = new TileGrid(5, 5);
            placeAtOffset(grid);

            // Same as level 1 except that floor3Tile covers all 25 cells. This is the first use of
            // floor3Tile, so stage 3 must have run.
            fillArea(grid, 0, 0, 4, 4, floor3Tile);
            grid.addSprite(4, 4, 0, floor2Tile);

            placePlayer(grid, 0, 0);
            return grid;
        }

        if (levelId == 18) {
            grid = new TileGrid(8, 9);
            placeAtOffset(grid);

            // Rows 0-3 at columns 0-2 use floor3Tile, while the matching block at rows 5-8 uses
            // floorTile.
            fillArea(grid, 0, 0, 2, 0, floor3Tile);
            fillArea(grid, 5, 0, 7, 0, floorTile);
            fillArea(grid, 0, 1, 2, 1, floor3Tile);
            fillArea(grid, 5, 1, 5, 1, floorTile);
            fillArea(grid, 7, 1, 7, 1, floorTile);
            fillArea(grid, 0, 2, 2, 2, floor3Tile);
            fillArea(grid, 3, 2, 4, 2, lightFloorTile);
            fillArea(grid, 5, 2, 5, 2, floorTile);
            fillArea(grid, 7, 2, 7, 2, floorTile);
            fillArea(grid, 0, 3, 2, 3, floor3Tile);
            fillArea(grid, 3, 3, 4, 3, lightFloorTile);
            fillArea(grid, 5, 3, 7, 3, floorTile);
            fillArea(grid, 7, 4, 7, 4, floor3Tile);
            fillArea(grid, 0, 5, 2, 5, floorTile);
            fillArea(grid, 7, 5, 7, 5, floor3Tile);
            fillArea(grid, 0, 6, 2, 6, floorTile);
            fillArea(grid, 3, 6, 7, 6, floor3Tile);
            fillArea(grid, 0, 7, 2, 7, floorTile);
            fillArea(grid, 0, 8, 2, 8, floorTile);

            BlinkingTileLayer blinkingLayer = new BlinkingTileLayer(switchImage, floorTile, grid);
            grid.addLayer(3, 8, blinkingLayer);
            blinkingLayer.addRegion(1, 2, 1, 4);

            BlinkingTileLayer blinkingLayer2 = new BlinkingTileLayer(switchImage, floorTile, grid);
            grid.addLayer(5, 4, blinkingLayer2);
            blinkingLayer2.addRegion(6, 1, 6, 2);

            // The third layer takes floor2Tile as its tile. This is the only place floor2Tile
            // appears in level 18, since no setTile or addSprite marks a cell.
            BlinkingTileLayer blinkingLayer3 = new BlinkingTileLayer(switchImage, floor2Tile, grid);
            grid.addLayer(3, 5, blinkingLayer3);
            blinkingLayer3.addRegion(1, 1, 1, 1);

            // The start cell (1, 1) is the same cell this layer's one-cell region covers.
            placePlayer(grid, 1, 1);
            return grid;
        }

        if (levelId == 19) {
            grid = new TileGrid(7, 10);
            placeAtOffset(grid);

            fillArea(grid, 4, 0, 6, 0, floor3Tile);

            // Columns 4 and 5 of row 1 are filled separately; the player starts on the single
            // floor cell (5, 1).
            fillArea(grid, 4, 1, 4, 1, floorTile);
            fillArea(grid, 5, 1, 5, 1, floorTile);
            fillArea(grid, 6, 1, 6, 1, floor3Tile);
            fillArea(grid, 1, 2, 3, 2, floor3Tile);
            fillArea(grid, 4, 2, 5, 2, floorTile);
            fillArea(grid, 6, 2, 6, 2, floor3Tile);
            fillArea(grid, 1, 3, 1, 3, floor3Tile);
            fillArea(grid, 4, 3, 5, 3, floorTile);
            fillArea(grid, 6, 3, 6, 3, floor3Tile);
            fillArea(grid, 1, 4, 1, 4, floor3Tile);
            fillArea(grid, 4, 4, 6, 4, floor3Tile);
            fillArea(grid, 1, 5, 1, 5, floor3Tile);
            fillArea(grid, 1, 6, 1, 6, floor3Tile);
            fillArea(grid, 0, 7, 0, 7, floor3Tile);
            fillArea(grid, 1, 7, 4, 7, floorTile);
            fillArea(grid, 0, 8, 0, 8, floor3Tile);
            fillArea(grid, 1, 8, 3, 8, floorTile);
            fillArea(grid, 0, 9, 3, 9, floor3Tile);

            // (5, 7) is just right of the row-7 floor fill (1-4, 7).
            grid.setTile(5, 7, floor2Tile);
            placePlayer(grid, 5, 1);
            return grid;
        }

        if (levelId == 20) {
            grid = new TileGrid(7, 10);
            placeAtOffset(grid);

            fillArea(grid, 0, 0, 1, 0, floorTile);

            // Row 0 mixes all three fill images: floor at columns 0-1, light at 2-3 and floor3 at
            // 4-6.
            fillArea(grid, 2, 0, 3, 0, lightFloorTile);
            fillArea(grid, 4, 0, 6, 0, floor3Tile);
            fillArea(grid, 0, 1, 2, 1, floorTile);
            fillArea(grid, 5, 1, 6, 1, floor3Tile);
            fillArea(grid, 1, 2, 2, 2, floorTile);
            fillArea(grid, 4, 2, 4, 2, floorTile);
            fillArea(grid, 5, 2, 6, 2, floor3Tile);
            fillArea(grid, 1, 3, 1, 3, floorTile);
            fillArea(grid, 2, 3, 2, 3, floorTile);
            fillArea(grid, 4, 3, 4, 3, floorTile);
            fillArea(grid, 4, 4, 4, 4, floorTile);
            fillArea(grid, 3, 5, 6, 5, floorTile);
            fillArea(grid, 3, 6, 3, 6, floorTile);
            fillArea(grid, 4, 6, 5, 6, floor3Tile);
            fillArea(grid, 6, 6, 6, 6, floorTile);
            fillArea(grid, 3, 7, 3, 7, floorTile);
            fillArea(grid, 4, 7, 5, 7, floor3Tile);
            fillArea(grid, 6, 7, 6, 7, floorTile);
            fillArea(grid, 0, 8, 1, 8, floorTile);
            fillArea(grid, 4, 8, 6, 8, floorTile);
            fillArea(grid, 0, 9, 1, 9, lightFloorTile);
            fillArea(grid, 2, 9, 4, 9, floorTile);
            fillArea(grid, 5, 9, 5, 9, floor3Tile);

            // (2, 8) is the gap between the row-8 fills (0-1, 8) and (4-6, 8); the player starts
            // on the single floor cell (2, 3).
            grid.setTile(2, 8, floor2Tile);
            placePlayer(grid, 2, 3);
            return grid;
        }

        if (levelId == 21) {
            grid = new TileGrid(14, 14);
            placeAtOffset(grid);

            fillArea(grid, 0, 0, 3, 0, floorTile);

            fillArea(grid, 6, 0, 9, 0, floorTile);
            fillArea(grid, 0, 1, 0, 1, floorTile);
            fillArea(grid, 1, 1, 1, 1, floorTile);
            fillArea(grid, 2, 1, 3, 1, floorTile);
            fillArea(grid, 6, 1, 9, 1, floorTile);
            fillArea(grid, 0, 2, 3, 2, floorTile);
            fillArea(grid, 6, 2, 9, 2, floorTile);
            fillArea(grid, 0, 3, 0, 3, floor3Tile);
            // Light columns 6-7 run down rows 3-6 below the upper-right floor block.
            fillArea(grid, 6, 3, 7, 3, lightFloorTile);
            fillArea(grid, 0, 4, 2, 4, floor3Tile);
            fillArea(grid, 3, 4, 5, 4, floorTile);
            fillArea(grid, 6, 4, 7, 4, lightFloorTile);
            fillArea(grid, 9, 4, 12, 4, floor3Tile);
            fillArea(grid, 3, 5, 5, 5, floorTile);
            fillArea(grid, 6, 5, 7, 5, lightFloorTile);
            fillArea(grid, 9, 5, 12, 5, floor3Tile);
            fillArea(grid, 3, 6, 5, 6, floorTile);
            fillArea(grid, 6, 6, 7, 6, lightFloorTile);
            fillArea(grid, 9, 6, 12, 6, floor3Tile);
            fillArea(grid, 9, 7, 12, 7, floor3Tile);
            fillArea(grid, 12, 8, 12, 8, floorTile);
            fillArea(grid, 0, 9, 1, 9, floor3Tile);
            fillArea(grid, 3, 9, 5, 9, floor3Tile);
            fillArea(grid, 6, 9, 12, 9, floorTile);
            fillArea(grid, 0, 10, 5, 10, floor3Tile);
            fillArea(grid, 6, 10, 9, 10, floorTile);
            fillArea(grid, 6, 11, 9, 11, floorTile);
            fillArea(grid, 4, 13, 6, 13, floorTile);

            // (3, 13) is just left of the bottom-row fill (4-6, 13).
            grid.setTile(3, 13, floor2Tile);

            BlinkingTileLayer blinkingLayer = new BlinkingTileLayer(switchImage, floorTile, grid);
            grid.addLayer(10, 1, blinkingLayer);
            blinkingLayer.addRegion(9, 3, 9, 3);

            BlinkingTileLayer blinkingLayer2 = new BlinkingTileLayer(switchImage, floorTile, grid);
            grid.addLayer(2, 9, blinkingLayer2);
            // A one-cell region at (6, 12) bridges the gap between the row-11 fill (6-9, 11) and
            // the row-13 fill.
            blinkingLayer2.addRegion(6, 12, 6, 12);

            placePlayer(grid, 1, 1);
            return grid;
        }

        if (levelId == 22) {
            grid = new TileGrid(14, 14);
            placeAtOffset(grid);

            fillArea(grid, 9, 0, 13, 0, floor3Tile);

            fillArea(grid, 9, 1, 13, 1, floor3Tile);
            fillArea(grid, 2, 2, 2, 2, floorTile);
            fillArea(grid, 4, 2, 7, 2, floor3Tile);
            fillArea(grid, 9, 2, 11, 2, floor3Tile);
            // (12, 2) is a single floorTile cell between the floor3 fills (9-11, 2) and (13, 2);
            // the player starts there.
            fillArea(grid, 12, 2, 12, 2, floorTile);
            fillArea(grid, 13, 2, 13, 2, floor3Tile);
            fillArea(grid, 1, 3, 4, 3, floorTile);
            fillArea(grid, 5, 3, 6, 3, lightFloorTile);
            fillArea(grid, 7, 3, 7, 3, floor3Tile);
            fillArea(grid, 9, 3, 13, 3, floor3Tile);
            fillArea(grid, 1, 4, 4, 4, floorTile);
            fillArea(grid, 5, 4, 6, 4, lightFloorTile);
            fillArea(grid, 7, 4, 7, 4, floor3Tile);
            fillArea(grid, 10, 4, 10, 4, floor3Tile);
            fillArea(grid, 1, 5, 4, 5, floorTile);
            fillArea(grid, 7, 5, 10, 5, floor3Tile);
            fillArea(grid, 1, 7, 3, 7, floor3Tile);
            fillArea(grid, 1, 8, 3, 8, floor3Tile);
            fillArea(grid, 1, 9, 6, 9, floor3Tile);
            fillArea(grid, 12, 9, 12, 11, floor3Tile);
            fillArea(grid, 1, 10, 3, 10, floor3Tile);
            fillArea(grid, 6, 10, 8, 10, floor3Tile);
            fillArea(grid, 6, 11, 11, 11, floor3Tile);
            fillArea(grid, 6, 12, 8, 12, floor3Tile);
            fillArea(grid, 6, 13, 8, 13, floor3Tile);

            // (12, 8) sits directly above the floor3 column (12, 9-11).
            grid.setTile(12, 8, floor2Tile);

            BlinkingTileLayer blinkingLayer = new BlinkingTileLayer(switchImage, floorTile, grid);
            grid.addLayer(2, 1, blinkingLayer);
            blinkingLayer.addRegion(1, 6, 1, 6);

            placePlayer(grid, 12, 2);
            return grid;
        }

        if (levelId == 23) {
            grid = new TileGrid(11, 10);
            placeAtOffset(grid);

            fillArea(grid, 5, 0, 10, 0, floor3Tile);

            fillArea(grid, 1, 1, 1, 1, floorTile);
            fillArea(grid, 5, 1, 10, 1, floor3Tile);
            fillArea(grid, 1, 2, 1, 2, floorTile);
            fillArea(grid, 5, 2, 10, 2, floor3Tile);
            fillArea(grid, 1, 3, 1, 3, floorTile);
            fillArea(grid, 5, 3, 10, 3, floor3Tile);
            fillArea(grid, 0, 4, 3, 4, floorTile);
            fillArea(grid, 7, 4, 10, 4, floor3Tile);
            fillArea(grid, 0, 5, 5, 5, floorTile);
            fillArea(grid, 6, 5, 7, 5, lightFloorTile);
            fillArea(grid, 8, 5, 9, 5, floor3Tile);
            fillArea(grid, 0, 6, 3, 6, floorTile);
            fillArea(grid, 7, 6, 7, 6, lightFloorTile);
            fillArea(grid, 6, 7, 9, 7, floorTile);
            fillArea(grid, 6, 8, 7, 8, floorTile);
            fillArea(grid, 8, 8, 8, 8, floorTile);
            fillArea(grid, 9, 8, 9, 8, floorTile);
            fillArea(grid, 6, 9, 9, 9, floorTile);

            // (1, 0) sits directly above the column of single floor cells (1, 1), (1, 2) and (1,
            // 3).
            grid.setTile(1, 0, floor2Tile);
            placePlayer(grid, 8, 8);
            return grid;
        }

        if (levelId == 24) {
            grid = new TileGrid(10, 10);
            placeAtOffset(grid);

            fillArea(grid, 5, 0, 8, 0, floorTile);

            fillArea(grid, 0, 1, 3, 1, floorTile);
            fillArea(grid, 5, 1, 8, 1, floorTile);
            fillArea(grid, 0, 2, 1, 2, floorTile);
            fillArea(grid, 2, 2, 2, 2, floorTile);
            fillArea(grid, 3, 2, 3, 2, floorTile);
            fillArea(grid, 4, 2, 5, 2, lightFloorTile);
            fillArea(grid, 6, 2, 8, 2, floorTile);
            fillArea(grid, 0, 3, 3, 3, floorTile);
            fillArea(grid, 5, 3, 5, 3, lightFloorTile);
            fillArea(grid, 5, 4, 9, 4, floorTile);
            fillArea(grid, 1, 5, 2, 5, floor3Tile);
            fillArea(grid, 7, 5, 9, 5, floorTile);
            fillArea(grid, 0, 6, 2, 6, floor3Tile);
            fillArea(grid, 4, 6, 9, 6, floorTile);
            fillArea(grid, 0, 7, 2, 7, floor3Tile);
            fillArea(grid, 4, 7, 4, 7, floorTile);
            fillArea(grid, 0, 8, 3, 8, floor3Tile);
            fillArea(grid, 4, 8, 4, 8, floorTile);
            fillArea(grid, 0, 9, 4, 9, floor3Tile);

            // (0, 5) is just left of the floor3 fill (1-2, 5).
            grid.setTile(0, 5, floor2Tile);
            placePlayer(grid, 2, 2);
            return grid;
        }

        if (levelId == 25) {
            grid = new TileGrid(13, 13);
            placeAtOffset(grid);

            fillArea(grid, 1, 0, 3, 0, floorTile);
            fillArea(grid, 5, 0, 7, 0, floorTile);
            fillArea(grid, 9, 0, 12, 0, floor3Tile);
            fillArea(grid, 1, 1, 3, 1, floorTile);
            fillArea(grid, 5, 1, 7, 1, floorTile);
            fillArea(grid, 9, 1, 11, 1, floor3Tile);
            // (12, 1) is a single floorTile cell among the floor3 rows; the player starts there.
            fillArea(grid, 12, 1, 12, 1, floorTile);
            fillArea(grid, 1, 2, 3, 2, floorTile);
            fillArea(grid, 5, 2, 6, 2, floorTile);
            fillArea(grid, 9, 2, 12, 2, floor3Tile);
            fillArea(grid, 1, 3, 3, 3, floorTile);
            fillArea(grid, 4, 3, 5, 3, lightFloorTile);
            fillArea(grid, 6, 3, 7, 3, floorTile);
            fillArea(grid, 9, 3, 12, 3, floor3Tile);
            fillArea(grid, 2, 4, 2, 4, floorTile);
            fillArea(grid, 5, 4, 5, 4, lightFloorTile);
            fillArea(grid, 9, 4, 9, 4, lightFloorTile);
            fillArea(grid, 2, 5, 2, 5, floorTile);
            fillArea(grid, 4, 5, 7, 5, floor3Tile);
            fillArea(grid, 8, 5, 9, 5, lightFloorTile);
            fillArea(grid, 10, 5, 12, 5, floor3Tile);
            fillArea(grid, 4, 6, 7, 6, floor3Tile);
            fillArea(grid, 9, 6, 12, 6, floor3Tile);
            fillArea(grid, 4, 7, 7, 7, floor3Tile);
            fillArea(grid, 9, 7, 12, 7, floor3Tile);
            fillArea(grid, 4, 8, 7, 8, floor3Tile);
            fillArea(grid, 9, 8, 12, 8, floor3Tile);
            fillArea(grid, 2, 9, 2, 9, floorTile);
            fillArea(grid, 1, 10, 3, 10, floorTile);
            fillArea(grid, 7, 10, 10, 10, floorTile);
            fillArea(grid, 1, 11, 3, 11, floorTile);
            fillArea(grid, 4, 11, 5, 11, lightFloorTile);
            fillArea(grid, 6, 11, 10, 11, floorTile);
            fillArea(grid, 1, 12, 3, 12, floorTile);
            fillArea(grid, 7, 12, 10, 12, floorTile);

            // (11, 11) is just right of the row-11 fill (6-10, 11).
            grid.setTile(11, 11, floor2Tile);

            // Like level 12's first layer, this one uses lightFloorTile as its tile. Its region
            // covers columns 0-1 over rows 5-9.
            BlinkingTileLayer blinkingLayer = new BlinkingTileLayer(switchImage, lightFloorTile, grid);
            grid.addLayer(7, 2, blinkingLayer);
            blinkingLayer.addRegion(0, 5, 1, 9);

            placePlayer(grid, 12, 1);
            return grid;
        }

        // Any id outside 1-25 reaches here; callers must handle null, since no grid, viewport or
        // player is set up.
        return null;
    }

    /**
     * Each id is one load stage: 0 for floor, 1 for floor2, 2 for light floor, and 3 for the
     * switch image plus floor3. Other ids do nothing. Stages may run in any order, but a level
     * reads only what is loaded when buildLevel runs; level 1 needs stages 0 and 1, and level 10
     * needs 0, 1 and 3. Calling a stage again creates a new ImageHolder and replaces the field.
     */
    public static void loadTiles(int levelId) {
        if (levelId == 0) {
            floorTile = new ImageHolder(ImageLoader.load("/floor.png"));
        } else if (levelId == 1) {
            floor2Tile = new ImageHolder(ImageLoader.load("/floor2.png"));
        } else if (levelId == 2) {
            lightFloorTile = new ImageHolder(ImageLoader.load("/lightFloor.png"));
        } else if (levelId == 3) {
            // Both stage-3 loads share this branch, so switchImage and floor3Tile are always
            // loaded together.
            switchImage = ImageLoader.load("/switch.png");
            floor3Tile = new ImageHolder(ImageLoader.load("/floor3.png"));
        }
    }

    /**
     * The values are read only when a grid is built, so a later change is not pushed to grids this
     * class has already built.
     */
    public static void setScreenSize(int width, int height) {
        screenWidth = width;
        screenHeight = height;
    }

    /**
     * These getters may return null if the matching loadTiles stage has not run; no getter exists
     * for floorTile or switchImage.
     */
    public static ImageHolder getFloor2Tile() {
        return floor2Tile;
    }

    public static ImageHolder getLightFloorTile() {
        return lightFloorTile;
    }

    public static ImageHolder getFloor3Tile() {
        return floor3Tile;
    }

    /**
     * Every level calls this right after building the grid. It passes the fixed values 0 and 10
     * ahead of the stored width and height, which are both 0 if setScreenSize was never called.
     */
    private static void placeAtOffset(TileGrid grid) {
        grid.setViewport(0, 10, screenWidth, screenHeight);
    }

    /**
     * Bounds are inclusive on both ends and cells are set row by row, left to right. For example,
     * (1, 3, 2, 3) sets (1, 3) and then (2, 3). If a min exceeds its max, no setTile call is made.
     * No bounds check happens here; coordinates go straight to setTile, and a cell covered by two
     * fills gets setTile again from the later one.
     */
    private static void fillArea(TileGrid grid, int minCol, int minRow, int maxCol, int maxRow, ImageHolder image) {
        for (int row = minRow; row <= maxRow; row++) {
            for (int col = minCol; col <= maxCol; col++) {
                grid.setTile(col, row, image);
            }
        }
    }

    /**
     * Creates a fresh Player for each build and copies the start cell into it three ways: the Cell
     * from cellToPoint through setPoint, that Cell's x and y through setPosition, and the raw grid
     * coordinates through setGridPosition.
     */
    private static void placePlayer(TileGrid grid, int x, int y) {
        Player player = new Player();
        // cellToPoint is called after centerOn, so whatever centerOn changes on the grid is in
        // place before the cell is converted.
        grid.centerOn(x, y);
        Cell cell = grid.cellToPoint(x, y);
        player.setPoint(cell);
        player.setPosition(cell.x, cell.y);
        player.setGridPosition(x, y);
        // The player is registered last, so PlayerHolder's current player switches only once all
        // three positions are set.
        PlayerHolder.setCurrent(player);
    }
}
