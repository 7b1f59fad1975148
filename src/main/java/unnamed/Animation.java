/*
 * Cuts a sprite sheet into fixed 64 by 64 frames, row by row, and steps through them by a
 * caller-supplied sequence of frame indices. setSequence arms a sequence so that the next advance
 * call shows its first entry. advance then accumulates elapsed milliseconds and moves one entry
 * each time the delay is reached, reporting completion once the last entry is held. draw paints
 * whichever frame is current, whether it was chosen by setFrame or by advance.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Animation
{
    private static final int FRAME_WIDTH = 64;  
    private static final int FRAME_HEIGHT = 64;

    private Image[] frames;
    private int frameIndex;

    private int[] sequence;
    private int sequenceIndex;

    private int tick = 0;
    /**
     * Milliseconds that must accumulate in tick before advance moves to the next sequence entry.
     */
    private int frameDelay = 70;

    public Animation(String path, int x, int y)
    {
        frameIndex = 0;

        Image sheet = ImageLoader.load(path);
        // Integer division drops partial frames: a 200 by 70 sheet gives 3 columns and 1 row, so 3
        // frames, and the leftover pixels are never shown.
        final int numFramesX = sheet.getWidth() / FRAME_WIDTH;
        final int numFramesY = sheet.getHeight() / FRAME_HEIGHT;

        // A sheet smaller than one frame in either dimension is kept whole as the only frame.
        if (numFramesX == 0 || numFramesY == 0)
        {
            frames = new Image[1];
            frames[0] = sheet;
        }
        else
        {
            int currentFrame = 0;
            frames = new Image[numFramesX * numFramesY];

            for (int j = 0; j < numFramesY; j++)
            {
                for (int i = 0; i < numFramesX; i++)
                {
                    // Frames are stored row-major, so a frame's index is row * numFramesX +
                    // column, and sequence values refer to these indices.
                    frames[currentFrame++] =
                            Image.createImage(sheet, i * FRAME_WIDTH,
                            j * FRAME_HEIGHT,
                            FRAME_WIDTH,
                            FRAME_HEIGHT, 0);
                }
            }
        }
    }

    public final void draw(Graphics g, int x, int y, int anchor)
    {
        g.drawImage(frames[frameIndex], x, y, Graphics.HCENTER | Graphics.BOTTOM);
    }

    public final void setFrame(int frameIndex)
    {
        this.frameIndex = frameIndex;
    }

    public final void setSequence(int[] sequence)
    {
        this.sequence = sequence;
        // Starting at -1 with tick already at the delay makes the first advance call, with an
        // elapsed time of zero or more, step straight to entry 0.
        sequenceIndex = -1;
        tick = frameDelay;
    }

    public final boolean advance(int elapsedTime)
    {
        boolean completed = false;

        if (sequence != null)
        {
            tick += elapsedTime;

            if (tick >= frameDelay)
            {
                // Time beyond the delay is discarded, so a 100 ms step with a 60 ms delay still
                // advances only one entry.
                tick = 0;

                // At the end the index stays on the last entry, so frameIndex keeps showing the
                // final frame and completed is reported on each later step.
                if (sequenceIndex + 1 < sequence.length)
                {
                    ++sequenceIndex;
                }
                else
                    completed = true;

                frameIndex = sequence[sequenceIndex];
            }
        }

        return completed;
    }

    public final boolean isFinished()
    {
        if (sequence == null) return false;
        // Becomes true as soon as the last entry is shown, one step before advance first returns
        // true.
        if (sequenceIndex + 1 == sequence.length) return true;
        else return false;
    }

    public final void setFrameDelay(int frameDelay)
    {
        // The requested delay is ignored; a fixed delay is used.
        this.frameDelay = 60;
    }
}
