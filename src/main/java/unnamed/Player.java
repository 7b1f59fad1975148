package unnamed;

import javax.microedition.lcdui.Graphics;

// The player's block rolling over the tilegrid; lying down, it spans two cells
public final class Player {

    // Animating block sprite
    private static Animation sprite;

    // Screen and grid positions
    // Grid is row and column
    private int screenX;
    private int screenY;
    private int gridRow = 0;
    private int gridCol = 0;

    // 1 = standing on a single cell
    // 2 = also spanning the pivot cell
    private int facing = 1;

    private int screenX0;
    private int screenY0;

    // Second grid position while spanning two cells
    private int pivotRow = 0;
    private int pivotCol = 0;

    private Cell position;

    // Animation control
    private int animStep = 0;


    private int moveState = STATE_IDLE;
    private static int STATE_IDLE = 0;
    private static int STATE_FIRST = 1;
    private static int STATE_SECOND = 2;
    private static int STATE_THIRD = 3;
    private static int STATE_FOURTH = 4;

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
        if (sprite == null) {
            sprite = new Animation("/block.png", 64, 64);
            sprite.setFrameDelay(60);
        }
    }


    // Draws the animation
    public final void draw(Graphics g) {
        sprite.draw(g, screenX0, screenY0 + 24, Graphics.BOTTOM | Graphics.HCENTER);
    }


    // Sets both screen positions
    public final void setPosition(int x, int y) {
        screenX0 = x;
        screenX = x;
        screenY0 = y;
        screenY = y;
    }


    // Sets the grid position and resets to standing
    public final void setGridPosition(int row, int col) {
        gridRow = row;
        gridCol = col;

        // Internal state sync
        moveState = STATE_IDLE;

        facing = 1;
        sprite.setSequence(null);
        sprite.setFrame(19+23);
    }


    // Translates the player position without moving the walk target
    public final void translate(int x, int y) {
        screenX0 += x;
        screenY0 += y;
        screenX += x;
        screenY += y;
    }


    public final void update(int deltaTime) {
        sprite.advance(deltaTime);

        // Settles the drawing position once the animation has finished
        if (sprite.isFinished()) {
            // Position sync
            if (animStep == 1) {
                screenX0 += 7;
                screenY0 += 4;
            }
            else if (animStep == 3) {
                screenX0 -= 14;
                screenY0 += 8;
            }
            else if (animStep == 6) {
                screenX0 += 7;
                screenY0 -= 4;
            }
            else if (animStep == 8) {
                screenX0 -= 14;
                screenY0 -= 8;
            }
            else if (animStep == 10) {
                screenX0 += 7;
                screenY0 += 4;
            }
            else if (animStep == 12) {
                screenX0 -= 7;
                screenY0 += 4;
            }

            animStep = 0;
        }
    }


    // Starts a move in the given direction (2, 8, 4 or 6)
    // Ignored while an animation is running
    public final void move(int direction) {
        if (animStep != 0) {
            return;
        }

        if (direction == 2) {
            if (moveState == STATE_SECOND) {
                moveState = STATE_IDLE;
                gridCol--;
                facing = 1;
                sprite.setSequence(downFrames);
                animStep = 5;
                screenX0 += 14;
                screenY0 -= 8;
                screenX = screenX0;
                screenY = screenY0;
                return;
            }

            if (moveState == STATE_IDLE) {
                moveState = STATE_FIRST;
                gridCol--;
                pivotRow = gridRow;
                pivotCol = gridCol - 1;
                facing = 2;
                sprite.setSequence(upRightFrames);
                animStep = 6;
                screenX += 7;
                screenY -= 4;
                return;
            }

            if (moveState == STATE_THIRD || moveState == STATE_FOURTH) {
                gridCol--;
                pivotCol--;
                animStep = 13;
                sprite.setSequence(bounceLeftFrames);
                screenX0 += 7;
                screenY0 -= 4;
                screenX = screenX0;
                screenY = screenY0;
                return;
            }

            if (moveState == STATE_FIRST) {
                moveState = STATE_IDLE;
                gridCol -= 2;
                facing = 1;
                animStep = 17;
                sprite.setSequence(downFrames);
                screenX0 += 14;
                screenY0 -= 8;
                screenX = screenX0;
                screenY = screenY0;
                return;
            }
        }
        else if (direction == 8) {
            if (moveState == STATE_IDLE) {
                moveState = STATE_SECOND;
                gridCol++;
                pivotRow = gridRow;
                pivotCol = gridCol + 1;
                facing = 2;
                sprite.setSequence(upFrames);
                animStep = 3;
                screenX -= 14;
                screenY += 8;
                return;
            }

            if (moveState == STATE_FIRST) {
                moveState = STATE_IDLE;
                gridCol++;
                facing = 1;
                sprite.setSequence(downLeftFrames);
                animStep = 7;
                screenX0 -= 7;
                screenY0 += 4;
                screenX = screenX0;
                screenY = screenY0;
                return;
            }

            if (moveState == STATE_THIRD || moveState == STATE_FOURTH) {
                gridCol++;
                pivotCol++;
                animStep = 12;
                sprite.setSequence(bounceRightFrames);
                screenX -= 7;
                screenY += 4;
                return;
            }

            if (moveState == STATE_SECOND) {
                moveState = STATE_IDLE;
                gridCol = pivotCol + 1;
                facing = 1;
                animStep = 16;
                sprite.setSequence(downLeftFrames);
                screenX0 -= 7;
                screenY0 += 4;
                screenX = screenX0;
                screenY = screenY0;
                return;
            }
        }
        else if (direction == 4) {
            if (moveState == STATE_THIRD) {
                moveState = STATE_IDLE;
                gridRow--;
                facing = 1;
                sprite.setSequence(leftFrames);
                animStep = 2;
                screenX0 -= 7;
                screenY0 -= 4;
                screenX = screenX0;
                screenY = screenY0;
                return;
            }

            if (moveState == STATE_IDLE) {
                moveState = STATE_FOURTH;
                gridRow--;
                pivotRow = gridRow - 1;
                pivotCol = gridCol;
                facing = 2;
                animStep = 8;
                sprite.setSequence(downRightFrames);
                screenX -= 14;
                screenY -= 8;
                return;
            }

            if (moveState == STATE_FIRST || moveState == STATE_SECOND) {
                gridRow--;
                pivotRow--;
                animStep = 11;
                sprite.setSequence(turnLeftFrames);
                screenX0 -= 7;
                screenY0 -= 4;
                screenX = screenX0;
                screenY = screenY0;
                return;
            }

            if (moveState == STATE_FOURTH) {
                moveState = STATE_IDLE;
                gridRow -= 2;
                facing = 1;
                animStep = 15;
                sprite.setSequence(leftFrames);
                screenX0 -= 7;
                screenY0 -= 4;
                screenX = screenX0;
                screenY = screenY0;
                return;
            }
        }
        else if (direction == 6) {
            if (moveState == STATE_IDLE) {
                moveState = STATE_THIRD;
                gridRow++;
                pivotRow = gridRow + 1;
                pivotCol = gridCol;
                facing = 2;
                sprite.setSequence(rightFrames);
                animStep = 1;
                screenX += 7;
                screenY += 4;
                return;
            }

            if (moveState == STATE_FOURTH) {
                moveState = STATE_IDLE;
                gridRow++;
                facing = 1;
                animStep = 9;
                sprite.setSequence(upLeftFrames);
                screenX0 += 14;
                screenY0 += 8;
                screenX = screenX0;
                screenY = screenY0;
                return;
            }

            if (moveState == STATE_FIRST || moveState == STATE_SECOND) {
                gridRow++;
                pivotRow++;
                animStep = 10;
                sprite.setSequence(turnRightFrames);
                screenX += 7;
                screenY += 4;
                return;
            }

            if (moveState == STATE_THIRD) {
                moveState = STATE_IDLE;
                gridRow = pivotRow + 1;
                facing = 1;
                animStep = 14;
                sprite.setSequence(upLeftFrames);
                screenX0 += 14;
                screenY0 += 8;
                screenX = screenX0;
                screenY = screenY0;
                return;
            }
        }
    }


    // Getters
    public final int getGridRow() { return gridRow; }

    public final int getGridCol() { return gridCol; }

    public final int getPivotRow() { return pivotRow; }

    public final int getPivotCol() { return pivotCol; }

    public final int getScreenX() { return screenX; }

    public final int getScreenY() { return screenY; }

    public final Cell getPosition() { return position; }

    public final int getFacing() { return facing; }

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
