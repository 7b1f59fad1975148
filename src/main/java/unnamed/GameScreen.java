/*
 * Runs one level of a block-rolling puzzle. update reads the keys and starts a move, while onFocus
 * advances the player's animation by the frame time, scrolls the view and checks what the block
 * landed on. The two meet through canMove: update sets it when a move starts, and onFocus clears
 * it once the animation has stopped and the landing check runs, so each move is judged once. A
 * fall sets failed, which blocks input, drives a timed drop, then shows an image and rebuilds the
 * level through resetLevel. Reaching the goal tile advances levelNumber and records progress in
 * BlockLogicStore.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

public final class GameScreen extends Screen {
    /**
     * Drawn once for each half when a lying block splits over an edge; loaded in onEnter.
     */
    private Image halfBlockImage;
    /**
     * True when exactly one of a lying block's two cells had no sprites, so the two halves are
     * drawn apart instead of the whole player.
     */
    private boolean split;
    
    /**
     * Bottom-centre anchors for the half that stays and the half that drops, each taken from
     * cellToPoint plus 24 in y; only fallingHalfY changes afterwards, by 5 per fall step.
     */
    private int restingHalfX;
    private int restingHalfY;
    private int fallingHalfX;
    private int fallingHalfY;
    
    private TileGrid board;
    private Player player;
    
    private int moves = 0;
    private int levelNumber;
    
    /**
     * failed blocks input and starts the drop; failTicks counts its steps, and after 10 of them
     * (50 in y) the level restarts.
     */
    private boolean failed;
    private int failTicks = 0;
    
    /**
     * Set by update when a move starts and cleared by onFocus once the animation has stopped, so
     * the landing check runs once per move.
     */
    private boolean canMove = true;
    
    /**
     * The player's screen position when the level was built; the view scrolls until the player is
     * back on it.
     */
    private Cell startCell;
    private boolean moved;
    
    /**
     * stepTimer adds up frame time, and each time it reaches stepDelay one scroll or fall step is
     * taken and it goes back to 0.
     */
    private int stepDelay = 40;
    private int stepTimer = 0;
    
    private boolean levelComplete = false;
    /**
     * When set, the next foreground render only clears the screen, so a frame of the finished
     * board is not shown.
     */
    private boolean skipFrame = false;
    
    public GameScreen(int levelNumber) {
        this.levelNumber = levelNumber;
    }
    
    public final void render(Graphics g, boolean foreground) {
        if (foreground) {
            g.setColor(0);
            g.fillRect(0, 0, canvas.getWidth(), canvas.getHeight());
            // The clear above has already run, so the skipped frame is plain black.
            if (skipFrame) { skipFrame = false; return; }
            
            g.setColor(0x999999);
            g.drawString("Moves : " + moves, 0, 0, Graphics.LEFT | Graphics.TOP);
            g.drawString("Level : " + levelNumber, canvas.getWidth(), 0, Graphics.RIGHT | Graphics.TOP);
            
            // Normal play draws the whole board first and the player on top of it.
            if (!failed) {
                board.draw(g);
                player.draw(g);
            }
            
            if (failed) {
                // Cell count 1: the block stands on a single cell
                if (player.getCellCount() == 1) {
                    // The board is drawn in two passes around the player's cell with the player
                    // between them, so whatever the second pass draws covers the sinking block.
                    board.drawFrom(g, player.getGridCol(), player.getGridRow(), true);
                    player.draw(g);
                    board.drawFrom(g, player.getGridCol(), player.getGridRow(), false);
                } else {
                    // A lying block: comparing its grid row with its pivot row picks which cell
                    // the board is split around and which half goes in which pass.
                    if (player.getGridRow() > player.getPivotRow()) {
                        // Unsplit, the whole block falls; split, the falling half goes between the
                        // passes and the resting half is drawn last so nothing covers it.
                        if (!split) {
                            board.drawFrom(g, player.getGridCol(), player.getGridRow(), true);
                            player.draw(g);
                            board.drawFrom(g, player.getGridCol(), player.getGridRow(), false);
                        } else {
                            board.drawFrom(g, player.getGridCol(), player.getGridRow(), true);
                            g.drawImage(halfBlockImage, fallingHalfX, fallingHalfY, Graphics.BOTTOM | Graphics.HCENTER);
                            board.drawFrom(g, player.getGridCol(), player.getGridRow(), false);
                            g.drawImage(halfBlockImage, restingHalfX, restingHalfY, Graphics.BOTTOM | Graphics.HCENTER);
                        }
                    } else if (player.getGridRow() < player.getPivotRow()) {
                        if (!split) {
                            // Here the pivot cell, not the grid cell, is the split point for the
                            // whole block.
                            board.drawFrom(g, player.getPivotCol(), player.getPivotRow(), true);
                            player.draw(g);
                            board.drawFrom(g, player.getPivotCol(), player.getPivotRow(), false);
                        } else {
                            board.drawFrom(g, player.getGridCol(), player.getGridRow(), true);
                            g.drawImage(halfBlockImage, fallingHalfX, fallingHalfY, Graphics.BOTTOM | Graphics.HCENTER);
                            // The second pass starts one column to the right of the grid cell.
                            board.drawFrom(g, player.getGridCol() + 1, player.getGridRow(), false);
                            g.drawImage(halfBlockImage, restingHalfX, restingHalfY, Graphics.BOTTOM | Graphics.HCENTER);
                        }
                    } else {
                        if (!split) {
                            board.drawFrom(g, player.getPivotCol(), player.getPivotRow(), true);
                            player.draw(g);
                            board.drawFrom(g, player.getPivotCol(), player.getPivotRow(), false);
                        } else {
                            // On the same row, with the grid cell left of the pivot both halves go
                            // between the passes; otherwise the resting half is drawn last.
                            if (player.getGridCol() < player.getPivotCol()) {
                                board.drawFrom(g, player.getGridCol(), player.getGridRow(), true);
                                g.drawImage(halfBlockImage, restingHalfX, restingHalfY, Graphics.BOTTOM | Graphics.HCENTER);
                                g.drawImage(halfBlockImage, fallingHalfX, fallingHalfY, Graphics.BOTTOM | Graphics.HCENTER);
                                board.drawFrom(g, player.getPivotCol(), player.getPivotRow(), false);
                            } else {
                                board.drawFrom(g, player.getPivotCol(), player.getPivotRow(), true);
                                g.drawImage(halfBlockImage, fallingHalfX, fallingHalfY, Graphics.BOTTOM | Graphics.HCENTER);
                                board.drawFrom(g, player.getPivotCol(), player.getPivotRow(), false);
                                g.drawImage(halfBlockImage, restingHalfX, restingHalfY, Graphics.BOTTOM | Graphics.HCENTER);
                            }
                        }
                    }
                }
            }
            
            
            
        }
    }
    
    public final void onFocus(boolean focused) {
        // Advances any running move animation by this frame's time before the positions below are
        // read.
        player.update(FrameTimer.getFrameTime());
        
        int screenX = player.getScreenX();
        int screenY = player.getScreenY();
        
        // moved is set once the player has left startCell and gates the scrolling below.
        if (screenX != startCell.x || screenY != startCell.y)
            moved = true;
        
        // Scroll the view one step at a time until the player is back at its start position
        if (moved && !failed) {
            stepTimer += FrameTimer.getFrameTime();
            
            if (stepTimer >= stepDelay) {
                stepTimer = 0;
                
                // Each axis closes by 1 per step, and player and board shift together, so the
                // player keeps its place on the board while the view recentres. Example: 3 right
                // and 1 down of startCell takes 3 steps, the first moving both axes.
                if (screenX > startCell.x) {
                    player.translate(-1, 0);
                    board.scroll(-1, 0);
                } else if (screenX < startCell.x) {
                    player.translate(1, 0);
                    board.scroll(1, 0);
                }
                
                if (screenY > startCell.y) {
                    player.translate(0, -1);
                    board.scroll(0, -1);
                } else if (screenY < startCell.y) {
                    player.translate(0, 1);
                    board.scroll(0, 1);
                }
                
            }
        }
        
        // The drop moves the player and the falling half down 5 per step; failTicks only changes
        // when a step is taken.
        if (failed) {
            stepTimer += FrameTimer.getFrameTime();
            
            if (stepTimer >= stepDelay) {
                player.translate(0, 5);
                fallingHalfY += 5;
                stepTimer = 0;
                failTicks++;
            }
            
            // The image screen is pushed before resetLevel, which clears failed, so this branch
            // runs once per fall.
            if (failTicks == 10) {
                ScreenManager.getInstance().pushScreen(new ImageScreen("/ohNo.png"));
                failTicks = 0;
                resetLevel();
            }
        }
        
        // The landing check waits for the animation to end, and clearing canMove first keeps it to
        // once per move.
        if (canMove) {
            if (!player.isAnimating()) {
                if (!failed) {
                    
                    canMove = false;
                    
                    // A standing block uses one cell: no sprites there means a fall, otherwise the
                    // top sprite, index 0, is compared by identity with the shared tiles from
                    // LevelBuilder.
                    if (player.getCellCount() == 1) {
                        if (board.countSprites(player.getGridCol(), player.getGridRow()) == 0) {
                            failed = true;
                            SoundManager.playFalling();
                            stepTimer = 0;
                        } else {
                            ImageHolder image = board.peekSprite(player.getGridCol(), player.getGridRow(), 0);
                            
                            if (image == LevelBuilder.getFloor2Tile()) {
                                levelComplete = true;
                            } else if (image == LevelBuilder.getLightFloorTile()) {
                                failed = true;
                                SoundManager.playFalling();
                                stepTimer = 0;
                                // The light floor tile is taken off its cell as the block starts
                                // to fall.
                                board.removeSprite(player.getGridCol(), player.getGridRow(), image);
                            } else if (image instanceof BlinkingTileLayer) {
                                ((BlinkingTileLayer)image).toggleRegions();
                            }
                            
                            
                        }
                    } else {
                        // A lying block covers the grid cell and the pivot cell; each is tested
                        // for having no sprites.
                        boolean grid = (board.countSprites(player.getGridCol(), player.getGridRow()) == 0);
                        boolean pivot = (board.countSprites(player.getPivotCol(), player.getPivotRow()) == 0);
                        
                        // Both cells empty: the whole block drops unsplit.
                        if (grid && pivot) {
                            failed = true;
                            SoundManager.playFalling();
                            stepTimer = 0;
                        } else if (grid) {
                            // Only the grid cell empty: the pivot half stays and the grid half
                            // drops, with each anchor being its cell's cellToPoint shifted 24
                            // down.
                            failed = true;
                            SoundManager.playFalling();
                            stepTimer = 0;
                            split = true;
                            
                            Cell temp = board.cellToPoint(player.getPivotCol(), player.getPivotRow());
                            
                            restingHalfX = temp.x;
                            restingHalfY = temp.y + 24;
                            
                            temp = board.cellToPoint(player.getGridCol(), player.getGridRow());
                            
                            fallingHalfX = temp.x;
                            fallingHalfY = temp.y + 24;
                            
                        } else if (pivot) {
                            // Mirror case: the grid half stays and the pivot half drops.
                            failed = true;
                            stepTimer = 0;
                            SoundManager.playFalling();
                            
                            split = true;
                            
                            Cell temp = board.cellToPoint(player.getGridCol(), player.getGridRow());
                            
                            restingHalfX = temp.x;
                            restingHalfY = temp.y + 24;
                            
                            temp = board.cellToPoint(player.getPivotCol(), player.getPivotRow());
                            
                            fallingHalfX = temp.x;
                            fallingHalfY = temp.y + 24;
                            
                        }
                    } 
                }
            }
        }
        
        // levelNumber is raised first, so the tests below use the next level's number.
        if (levelComplete) {
            levelNumber++;
            
            // Past level 25 the main menu replaces this screen and the finish image is pushed over
            // it.
            if (levelNumber > 25) {
                ScreenManager.getInstance().replaceScreen(new MainMenuScreen());
                ScreenManager.getInstance().pushScreen(new ImageScreen("/finish.png"));
                SoundManager.playLevel();
                
            } else {
                // Registered play shows the new-level image, raises the stored best level, and
                // rebuilds this screen for the next level.
                if (BlockLogicStore.isRegistered()) {
                    ScreenManager.getInstance().pushScreen(new ImageScreen("/newLevel.png"));
                    SoundManager.playLevel();
                    
                    // The store only moves upward: with 7 stored, finishing level 4 gives
                    // levelNumber 5 and leaves 7 in place.
                    if (levelNumber > BlockLogicStore.getLevel())
                        BlockLogicStore.setLevel(levelNumber);
                    
                    resetLevel();
                } else {
                    // Unregistered play ends after level 10 the way the game ends after 25, with
                    // its own image.
                    if (levelNumber > 10) {
                        ScreenManager.getInstance().replaceScreen(new MainMenuScreen());
                        ScreenManager.getInstance().pushScreen(new ImageScreen("/finishUnreg.png"));
                        SoundManager.playLevel();
                        skipFrame = true;
                    } else {
                        ScreenManager.getInstance().pushScreen(new ImageScreen("/newLevel.png"));
                        SoundManager.playLevel();
                        
                        if (levelNumber > BlockLogicStore.getLevel())
                            BlockLogicStore.setLevel(levelNumber);
                        
                        resetLevel();
                    }
                }
            }
            
            // Hides the next frame so the finished board is not drawn again.
            skipFrame = true;
        }
        
    }
    
    public final void update() {
        // Keys are polled at the start and endPoll runs at the end on every path.
        KeyState.poll(canvas);
        
        // Input is ignored while falling or once the level is complete; the else-if chain acts on
        // at most one key per call.
        if (!failed && !levelComplete) {
            if (KeyState.isPressed(GameCanvas.FIRE_PRESSED)) {
                // The pause menu gets this screen so its restart item can call resetLevel.
                ScreenManager.getInstance().pushScreen(new PauseScreen(this));
                
            } else if (KeyState.isPressed(GameCanvas.DOWN_PRESSED)) {
                // A move starts only when no animation runs. markCells goes first because it reads
                // the cells the block is about to leave; each direction passes its own code to
                // player.move, and canMove asks onFocus for a landing check.
                if (!player.isAnimating()) {
                    markCells();
                    player.move(8);
                    SoundManager.playBlock();
                    canMove = true;
                    moves++;
                }
                
            } else if (KeyState.isPressed(GameCanvas.UP_PRESSED)) {
                if (!player.isAnimating()) {
                    markCells();
                    player.move(2);
                    SoundManager.playBlock();
                    canMove = true;
                    moves++;
                }
                
            } else if (KeyState.isPressed(GameCanvas.RIGHT_PRESSED)) {
                if (!player.isAnimating()) {
                    markCells();
                    player.move(6);
                    SoundManager.playBlock();
                    canMove = true;
                    moves++;
                }
                
            } else if (KeyState.isPressed(GameCanvas.LEFT_PRESSED)) {
                if (!player.isAnimating()) {
                    markCells();
                    player.move(4);
                    SoundManager.playBlock();
                    canMove = true;
                    moves++;
                }
                
            }
        
        }
        
        KeyState.endPoll();
    }
    
    public final void onEnter() {
        // The cell and screen sizes are set before resetLevel, which calls
        // LevelBuilder.buildLevel.
        TileGrid.setCellSize(7, 4);
        LevelBuilder.setScreenSize(canvas.getWidth(), canvas.getHeight());
        
        resetLevel();
        
        halfBlockImage = ImageLoader.load("/klocek.png");
        
    }
    
    public final void resetLevel() {
        
        // Called on entry, on a fall, after a level is finished and from the pause menu; it builds
        // a fresh board from levelNumber rather than restoring the old one.
        failed = false;
        levelComplete = false;
        
        split = false;
        
        board = LevelBuilder.buildLevel(levelNumber);
        // The player is fetched after buildLevel, and its position becomes the scroll target.
        player = PlayerHolder.getCurrent();
        
        startCell = player.getPosition();
        
        moves = 0;
    }
    
    // Removes the floor3 tiles under the player before it moves away
    private void markCells() {
        ImageHolder floorTile = board.peekSprite(player.getGridCol(), player.getGridRow(), 0);
        
        // Only the top sprite, index 0, is checked; once it is removed, a later landing on a cell
        // left with no sprites counts as a fall.
        if (floorTile == LevelBuilder.getFloor3Tile()) {
            board.removeSprite(player.getGridCol(), player.getGridRow(), LevelBuilder.getFloor3Tile());
        }
        
        // A lying block also clears the tile under its pivot cell.
        if (player.getCellCount() == 2) {
            floorTile = board.peekSprite(player.getPivotCol(), player.getPivotRow(), 0);
            
            if (floorTile == LevelBuilder.getFloor3Tile()) {
                board.removeSprite(player.getPivotCol(), player.getPivotRow(), LevelBuilder.getFloor3Tile());
            }
        }
    }
    
    public final void onExit() {
        // The board is dropped here; onEnter builds a new one through resetLevel.
        board.clear();
        board = null;
    }
}
