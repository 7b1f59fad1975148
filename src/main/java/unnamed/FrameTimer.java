/*
 * Paces a game loop to a target frame interval and measures how long each frame really took.
 * roundFrameInterval turns a frame rate into a whole-millisecond interval. waitFrame sleeps off
 * whatever remains of that interval since its previous call and records the actual gap, which
 * getFrameTime returns. All state is static and shared, so waitFrame belongs once per frame in a
 * single loop.
 */
package unnamed;

public final class FrameTimer
{
    private static long lastFrameTime = 0L;
    private static int frameTime = 0;
    private static long elapsedMs = 0L;
    private static int frameCount = 0;

    private FrameTimer()
    {
    } // Can't instatiate

    /**
     * Picks, among floor(1000/fps) and its two neighbours, the interval whose product with fps is
     * closest to 1000. For fps 30 the base 33 gives 990 (error 10), 32 gives 960 (error 40) and 34
     * gives 1020 (error 20), so the result is 33.
     */
    public static int roundFrameInterval(int fps)
    {
        if (fps < 1 || fps > 60)
        {
            throw new IllegalArgumentException("fps must range from 1 to 60.");
        }

        int baseInterval = 1000 / fps;
        int correction = baseInterval * fps;

        if (correction == 1000)
        {
            return baseInterval;
        }

        int shorterInterval = baseInterval - 1;
        int shorterCorrection = shorterInterval * fps;

        int longerInterval = baseInterval + 1;
        int longerCorrection = longerInterval * fps;

        int baseError = Math.max(correction, 1000) - Math.min(correction, 1000);

        int shorterError = Math.max(shorterCorrection, 1000) - Math.min(
            shorterCorrection, 1000);

        int longerError = Math.max(longerCorrection, 1000) - Math.min(
            longerCorrection, 1000);

        if (baseError < shorterError)
        {
            return (baseError < longerError)
                ? baseInterval
                : longerInterval;
        }

        return (shorterError < longerError)
            ? shorterInterval
            : longerInterval;
    }

    public static void waitFrame(int frameInterval)
    {
        // On the first call lastFrameTime is 0, so taskTime is the whole clock value and no sleep
        // happens.
        long taskTime = (System.currentTimeMillis() - lastFrameTime);
        long sleepTime = frameInterval - taskTime;

        if (sleepTime > 0)
        {
            try
            {
                Thread.sleep(sleepTime);
            }
            catch (InterruptedException e)
            {
                e.printStackTrace();
            }
        }

        final long previousFrameTime = lastFrameTime;
        lastFrameTime = System.currentTimeMillis();

        // The first call only sets the reference time; frame times are recorded from the second
        // call on.
        if (previousFrameTime != 0L)
        {
            ++frameCount;
            frameTime = (int)(lastFrameTime - previousFrameTime);

            elapsedMs += frameTime;

            // The frame count and the accumulated time restart after about each second of measured
            // frames.
            if (elapsedMs >= 1000L)
            {
                frameCount = 0;
                elapsedMs = 0L;
            }
        }
    }

    public static int getFrameTime()
    {
        return frameTime;
    }
}
