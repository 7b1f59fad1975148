/*
 * A rolling block on the tile grid. move takes one of four direction codes and at once updates the
 * grid cell, the second (pivot) cell and the lying state, picks a frame sequence and sets animStep
 * to a nonzero code. update advances the shared animation and, once it finishes, applies any
 * screen offset left over for that code and sets animStep back to 0, which unlocks move. screenX
 * and screenY hold where the block ends up; drawX and drawY hold where it is drawn, which for some
 * moves lags until the animation ends.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

// The player's block rolling over the tilegrid; lying down, it spans two cells
public final class Player {

    // Animating block sprite
    private static Animation sprite;

    // Screen and grid positions
    // Grid is column and row
    private int screenX;
    private int screenY;
    private int gridCol = 0;
    private int gridRow = 0;

    // 1 = standing on a single cell
    // 2 = also spanning the pivot cell
    private int cellCount = 1;

    /**
     * Equals screenX and screenY except while a move with animStep 1, 3, 6, 8, 10 or 12 runs,
     * whose offset is added only when the animation finishes.
     */
    private int drawX;
    private int drawY;

    // Second grid position while spanning two cells
    private int pivotCol = 0;
    /**
     * Meaningful only while cellCount is 2; moves that end standing leave the old values in place.
     */
    private int pivotRow = 0;

    /**
     * Only stored and returned here; nothing in this class reads it.
     */
    private Cell position;

    // Animation control
    private int animStep = 0;


    /**
     * The lying state tells on which side of gridCol and gridRow the pivot cell lies: up is one
     * row lower, down one row higher, left one column lower, right one column higher.
     */
    private int moveState = STATE_IDLE;
    private static int STATE_IDLE = 0;
    private static int STATE_LYING_UP = 1;
    private static int STATE_LYING_DOWN = 2;
    private static int STATE_LYING_RIGHT = 3;
    private static int STATE_LYING_LEFT = 4;

    /**
     * Each sequence holds eight frame indices played in order; opposite directions list the same
     * first seven frames backward, for example rightFrames 0 to 6 and leftFrames 6 to 0.
     */
    private int[] rightFrames = {0,1,2,3,4,5,6, 20+23};
    private int[] leftFrames = {6,5,4,3,2,1,0, 19+23};
    private int[] upFrames = {14,15,16,17,18,19,20, 21+23};
    private int[] downFrames = {20,19,18,17,16,15,14, 19+23};
    private int[] upRightFrames = {21,22,23,24,25,26,27, 21+23};
    private int[] downLeftFrames = {27,26,25,24,23,22,21, 19+23};
    private int[] downRightFrames = {7,8,9,10,11,12,13, 20+23};
    private int[] upLeftFrames = {13,12,11,10,9,8,7, 19+23};

    private int[] turnRightFrames = {6+22,7+22,8+22,9+22,10+22,11+22,12+22, 21+23};
    private int[] turnLeftFrames = {12+22,11+22,10+22,9+22,8+22,7+22,6+22, 21+23};
    private int[] bounceRightFrames = {13+22,14+22,15+22,16+22,17+22,18+22,19+22, 20+23};
    private int[] bounceLeftFrames = {19+22,18+22,17+22,16+22,15+22,14+22,13+22, 20+23};


    public Player() {
        loadSprite();
    }


    // Loads the block sprite
    public static void loadSprite() {
        // The sprite is static, so every player shares one animation and it is loaded only once.
        if (sprite == null) {
            sprite = new Animation("/block.png", 64, 64);
            sprite.setFrameDelay(60);
        }
    }


    // Draws the animation
    public final void draw(Graphics g) {
        // The frame is anchored by its bottom centre, 24 pixels below drawY.
        sprite.draw(g, drawX, drawY + 24, Graphics.BOTTOM | Graphics.HCENTER);
    }


    // Sets both screen positions
    public final void setPosition(int x, int y) {
        drawX = x;
        screenX = x;
        drawY = y;
        screenY = y;
    }


    // Sets the grid position and resets to standing
    public final void setGridPosition(int col, int row) {
        // Puts the block upright on one cell without moving its screen or drawing position;
        // animStep is left as it is.
        gridCol = col;
        gridRow = row;

        // Internal state sync
        moveState = STATE_IDLE;

        cellCount = 1;
        sprite.setSequence(null);
        sprite.setFrame(19+23);
    }


    // Translates both screen positions
    public final void translate(int x, int y) {
        drawX += x;
        drawY += y;
        screenX += x;
        screenY += y;
    }


    public final void update(int deltaTime) {
        // deltaTime goes straight to the animation; animStep is cleared only on the call where the
        // animation reports finished.
        sprite.advance(deltaTime);

        // Settles the drawing position once the animation has finished
        if (sprite.isFinished()) {
            // Position sync
            if (animStep == 1) {
                // Example: standing at col 3, direction 6 adds 7 and 4 to screenX and screenY but
                // leaves drawX and drawY; here they catch up by the same 7 and 4.
                drawX += 7;
                drawY += 4;
            }
            else if (animStep == 3) {
                drawX -= 14;
                drawY += 8;
            }
            else if (animStep == 6) {
                drawX += 7;
                drawY -= 4;
            }
            else if (animStep == 8) {
                drawX -= 14;
                drawY -= 8;
            }
            else if (animStep == 10) {
                drawX += 7;
                drawY += 4;
            }
            else if (animStep == 12) {
                drawX -= 7;
                drawY += 4;
            }

            // Also reset for the codes with no offset, where drawX and drawY were already moved
            // when the move started.
            animStep = 0;
        }
    }


    // Starts a move in the given direction (2, 8, 4 or 6)
    // Ignored while an animation is running
    public final void move(int direction) {
        // One move per animation: further input is dropped, not queued, until update sees the
        // animation end.
        if (animStep != 0) {
            return;
        }

        // Direction 2 moves toward lower row indices, 8 toward higher rows, 4 toward lower columns
        // and 6 toward higher columns; any other code does nothing.
        if (direction == 2) {
            if (moveState == STATE_LYING_DOWN) {
                moveState = STATE_IDLE;
                gridRow--;
                cellCount = 1;
                sprite.setSequence(downFrames);
                animStep = 5;
                drawX += 14;
                drawY -= 8;
                screenX = drawX;
                screenY = drawY;
                return;
            }

            // Tipping over from standing: the block's cell becomes the adjacent one and the pivot
            // the cell beyond it, so row 5 gives gridRow 4 and pivotRow 3.
            if (moveState == STATE_IDLE) {
                moveState = STATE_LYING_UP;
                gridRow--;
                pivotCol = gridCol;
                pivotRow = gridRow - 1;
                cellCount = 2;
                sprite.setSequence(upRightFrames);
                animStep = 6;
                screenX += 7;
                screenY -= 4;
                return;
            }

            // Lying along the columns, a move across rows rolls the block sideways: gridRow and
            // pivotRow both drop by one, and moveState and cellCount are unchanged.
            if (moveState == STATE_LYING_RIGHT || moveState == STATE_LYING_LEFT) {
                gridRow--;
                pivotRow--;
                animStep = 13;
                sprite.setSequence(bounceLeftFrames);
                drawX += 7;
                drawY -= 4;
                screenX = drawX;
                screenY = drawY;
                return;
            }

            // Stands up again on the cell past the pivot: from gridRow 4 and pivotRow 3, gridRow
            // becomes 2.
            if (moveState == STATE_LYING_UP) {
                moveState = STATE_IDLE;
                gridRow -= 2;
                cellCount = 1;
                animStep = 17;
                sprite.setSequence(downFrames);
                drawX += 14;
                drawY -= 8;
                screenX = drawX;
                screenY = drawY;
                return;
            }
        }
        else if (direction == 8) {
            if (moveState == STATE_IDLE) {
                moveState = STATE_LYING_DOWN;
                gridRow++;
                pivotCol = gridCol;
                pivotRow = gridRow + 1;
                cellCount = 2;
                sprite.setSequence(upFrames);
                animStep = 3;
                screenX -= 14;
                screenY += 8;
                return;
            }

            if (moveState == STATE_LYING_UP) {
                moveState = STATE_IDLE;
                gridRow++;
                cellCount = 1;
                sprite.setSequence(downLeftFrames);
                animStep = 7;
                drawX -= 7;
                drawY += 4;
                screenX = drawX;
                screenY = drawY;
                return;
            }

            if (moveState == STATE_LYING_RIGHT || moveState == STATE_LYING_LEFT) {
                gridRow++;
                pivotRow++;
                animStep = 12;
                sprite.setSequence(bounceRightFrames);
                screenX -= 7;
                screenY += 4;
                return;
            }

            if (moveState == STATE_LYING_DOWN) {
                moveState = STATE_IDLE;
                // Stands on the cell past the pivot: gridRow 6 with pivotRow 7 gives 8.
                gridRow = pivotRow + 1;
                cellCount = 1;
                animStep = 16;
                sprite.setSequence(downLeftFrames);
                drawX -= 7;
                drawY += 4;
                screenX = drawX;
                screenY = drawY;
                return;
            }
        }
        else if (direction == 4) {
            // Rolls back onto the original cell: standing at col 3, direction 6 gives gridCol 4
            // and pivotCol 5, and direction 4 here returns gridCol to 3.
            if (moveState == STATE_LYING_RIGHT) {
                moveState = STATE_IDLE;
                gridCol--;
                cellCount = 1;
                sprite.setSequence(leftFrames);
                animStep = 2;
                drawX -= 7;
                drawY -= 4;
                screenX = drawX;
                screenY = drawY;
                return;
            }

            if (moveState == STATE_IDLE) {
                moveState = STATE_LYING_LEFT;
                gridCol--;
                pivotCol = gridCol - 1;
                pivotRow = gridRow;
                cellCount = 2;
                animStep = 8;
                sprite.setSequence(downRightFrames);
                screenX -= 14;
                screenY -= 8;
                return;
            }

            if (moveState == STATE_LYING_UP || moveState == STATE_LYING_DOWN) {
                gridCol--;
                pivotCol--;
                animStep = 11;
                sprite.setSequence(turnLeftFrames);
                drawX -= 7;
                drawY -= 4;
                screenX = drawX;
                screenY = drawY;
                return;
            }

            if (moveState == STATE_LYING_LEFT) {
                moveState = STATE_IDLE;
                // Two columns down lands on the cell past the pivot: gridCol 2 with pivotCol 1
                // gives 0.
                gridCol -= 2;
                cellCount = 1;
                animStep = 15;
                sprite.setSequence(leftFrames);
                drawX -= 7;
                drawY -= 4;
                screenX = drawX;
                screenY = drawY;
                return;
            }
        }
        else if (direction == 6) {
            if (moveState == STATE_IDLE) {
                moveState = STATE_LYING_RIGHT;
                gridCol++;
                pivotCol = gridCol + 1;
                pivotRow = gridRow;
                cellCount = 2;
                sprite.setSequence(rightFrames);
                animStep = 1;
                screenX += 7;
                screenY += 4;
                return;
            }

            if (moveState == STATE_LYING_LEFT) {
                moveState = STATE_IDLE;
                gridCol++;
                cellCount = 1;
                animStep = 9;
                sprite.setSequence(upLeftFrames);
                drawX += 14;
                drawY += 8;
                screenX = drawX;
                screenY = drawY;
                return;
            }

            // Sideways roll: while lying up or down, both columns shift by one and the state is
            // kept.
            if (moveState == STATE_LYING_UP || moveState == STATE_LYING_DOWN) {
                gridCol++;
                pivotCol++;
                animStep = 10;
                sprite.setSequence(turnRightFrames);
                screenX += 7;
                screenY += 4;
                return;
            }

            if (moveState == STATE_LYING_RIGHT) {
                moveState = STATE_IDLE;
                // Example: gridCol 4 with pivotCol 5 stands up on col 6.
                gridCol = pivotCol + 1;
                cellCount = 1;
                animStep = 14;
                sprite.setSequence(upLeftFrames);
                drawX += 14;
                drawY += 8;
                screenX = drawX;
                screenY = drawY;
                return;
            }
        }
    }


    // Getters
    public final int getGridCol() { return gridCol; }

    public final int getGridRow() { return gridRow; }

    /**
     * Returns the last pivot even while standing; check that getCellCount is 2 first.
     */
    public final int getPivotCol() { return pivotCol; }

    public final int getPivotRow() { return pivotRow; }

    public final int getScreenX() { return screenX; }

    public final int getScreenY() { return screenY; }

    public final Cell getPosition() { return position; }

    public final int getCellCount() { return cellCount; }

    /**
     * True from the move that set animStep until the update that sees the animation finish.
     */
    public final boolean isAnimating() {
        if (animStep == 0) {
            return false;
        }
        return true;
    }

    // Setter
    public final void setPoint(Cell pos) {
        position = pos; 
    }

}
