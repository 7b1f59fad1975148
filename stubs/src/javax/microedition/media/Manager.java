// Stand-in for the phone's Mobile Media API (MicroEmulator's has no VolumeControl).
package javax.microedition.media;

import java.io.IOException;
import java.io.InputStream;

public final class Manager {

    private Manager() {}

    // Plays sampled audio (such as audio/x-wav) through Java Sound
    public static Player createPlayer(InputStream stream, String type) throws IOException, MediaException {
        return new SoundPlayer(stream);
    }
}
