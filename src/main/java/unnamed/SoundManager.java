/*
 * Loads four sound effect players from bundled WAV resources and plays them on request. Nothing
 * plays until init succeeds: it sets enabled only after all four players are created and realized.
 * Each play method checks both enabled and the user's soundOn switch first. A MediaException
 * during playback clears enabled, which silences every sound until init runs again. Volume is a
 * level from 0 to 2 that is mapped to a player volume percentage and applied to all four players
 * at once.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

public class SoundManager
{
    /**
     * True only after init has created and realized all four players; it guards every use of them.
     */
    private static boolean enabled = false;
    /**
     * The user's preference, separate from enabled, so turning sound off keeps the players loaded.
     */
    private static boolean soundOn = true;
    private static Player menuPlayer, blockPlayer, fallingPlayer, levelPlayer;
    /**
     * Volume level from 0 (low) to 2 (high); init sets it to 1.
     */
    private static int volume = 1;

    public static boolean isEnabled()
    {
        return enabled;
    }

    public static void setSoundOn(boolean soundOn)
    {
        SoundManager.soundOn = soundOn;
    }

    public static boolean isSoundOn()
    {
        return soundOn;
    }

    public static int getVolume()
    {
        return volume;
    }

    public static void setVolume(int volume)
    {
        // Before a successful init the call is ignored entirely, so the stored level keeps its old
        // value and getVolume does not show the request.
        if (enabled)
        {
            SoundManager.volume = volume;
            int volumeValue = 0;

            // Maps the level to a VolumeControl percentage: 0 gives 30, 1 gives 60, 2 gives 100;
            // any other level is stored but sets every player to 0.
            if (volume == 0) volumeValue = 30;
            if (volume == 1) volumeValue = 60;
            if (volume == 2) volumeValue = 100;

            VolumeControl volumeControl;
            volumeControl = (VolumeControl)menuPlayer.getControl("VolumeControl");
            volumeControl.setLevel(volumeValue);
            volumeControl = (VolumeControl)blockPlayer.getControl("VolumeControl");
            volumeControl.setLevel(volumeValue);
            volumeControl = (VolumeControl)fallingPlayer.getControl("VolumeControl");
            volumeControl.setLevel(volumeValue);
            volumeControl = (VolumeControl)levelPlayer.getControl("VolumeControl");
            volumeControl.setLevel(volumeValue);
        }
    }

    private SoundManager() { }

    public static void init()
    {
        // Without audio support the method returns with enabled false and no players created.
        enabled = AudioSupport.isSupported();
        if (enabled)
        {
            try
            {
                // enabled is cleared while loading, so a failure part way through leaves sound
                // disabled instead of pointing at players that were never created.
                enabled = false;

                menuPlayer = Manager.createPlayer(SoundManager.class.
                    getResourceAsStream( "/menu.wav" ), "audio/x-wav" );
                menuPlayer.realize();

                blockPlayer = Manager.createPlayer(SoundManager.class.
                    getResourceAsStream( "/block.wav" ), "audio/x-wav" );
                blockPlayer.realize();

                fallingPlayer = Manager.createPlayer(SoundManager.class.
                    getResourceAsStream( "/falling.wav" ), "audio/x-wav" );
                fallingPlayer.realize();

                levelPlayer = Manager.createPlayer(SoundManager.class.
                    getResourceAsStream( "/level.wav" ), "audio/x-wav" );
                levelPlayer.realize();

                enabled = true;
                // setVolume only acts when enabled is true, so it runs after the flag is set; it
                // applies the medium level to all four players.
                setVolume(1);
            }
            catch (IOException ioex)
            {
                ioex.printStackTrace();
            }
            catch (MediaException mex)
            {
                mex.printStackTrace();
            }
        }
    }

    public static void playMenu()
    {
        if (enabled && soundOn)
        {
            // A sound that is still playing is not restarted, so calls made during playback are
            // ignored.
            if (menuPlayer.getState() != Player.STARTED)
            {
                try
                {
                    menuPlayer.prefetch();
                    menuPlayer.start();
                }
                catch (MediaException mex)
                {
                    // Any playback failure turns off all sounds until init runs again.
                    enabled = false;
                    mex.printStackTrace();
                }
            }
        }
    }

    public static void replayMenu()
    {
        if (enabled && soundOn)
        {
            // A sound that still plays is stopped and rewound, so that it starts again
            if (menuPlayer.getState() == Player.STARTED)
            {
                try
                {
                    menuPlayer.stop();
                    menuPlayer.setMediaTime(0);
                }
                catch (MediaException mex)
                {
                    enabled = false;
                    mex.printStackTrace();
                }
            }

            // After the stop above the player is no longer STARTED, so this block runs whether or
            // not the sound was playing.
            if (menuPlayer.getState() != Player.STARTED)
            {
                try
                {
                    menuPlayer.prefetch();
                    menuPlayer.start();
                }
                catch (MediaException mex)
                {
                    enabled = false;
                    mex.printStackTrace();
                }
            }
        }
    }

    /**
     * Follows the same pattern as playMenu for the block sound, ignoring calls while it plays.
     */
    public static void playBlock()
    {
        if (enabled && soundOn)
        {
            if (blockPlayer.getState() != Player.STARTED)
            {
                try
                {
                    blockPlayer.prefetch();
                    blockPlayer.start();
                }
                catch (MediaException mex)
                {
                    enabled = false;
                    mex.printStackTrace();
                }
            }
        }
    }

    /**
     * Follows the same pattern as playMenu for the level sound.
     */
    public static void playLevel()
    {
        if (enabled && soundOn)
        {
            if (levelPlayer.getState() != Player.STARTED)
            {
                try
                {
                    levelPlayer.prefetch();
                    levelPlayer.start();
                }
                catch (MediaException mex)
                {
                    enabled = false;
                    mex.printStackTrace();
                }
            }
        }
    }

    /**
     * Follows the same pattern as playMenu for the falling sound.
     */
    public static void playFalling()
    {
        if (enabled && soundOn)
        {
            if (fallingPlayer.getState() != Player.STARTED)
            {
                try
                {
                    fallingPlayer.prefetch();
                    fallingPlayer.start();
                }
                catch (MediaException mex)
                {
                    enabled = false;
                    mex.printStackTrace();
                }
            }
        }
    }
}
