// Stand-in for the phone's Mobile Media API (MicroEmulator's has no VolumeControl):
// a player of sampled audio on a Java Sound clip, with the clip's gain as its volume.
package javax.microedition.media;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.media.control.VolumeControl;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.FloatControl;
import javax.sound.sampled.LineEvent;
import javax.sound.sampled.LineListener;

final class SoundPlayer implements Player, VolumeControl, LineListener {

    private static final int PREFETCHED = 300;

    private AudioInputStream audio;
    private Clip clip;
    private volatile boolean playing;

    SoundPlayer(InputStream stream) throws IOException, MediaException {
        if (stream == null) {
            throw new IOException("no media stream");
        }
        try {
            audio = AudioSystem.getAudioInputStream(new BufferedInputStream(stream));
        }
        catch (Exception e) {
            throw new MediaException(e.toString());
        }
    }

    public void realize() throws MediaException {
        if (clip != null) {
            return;
        }
        try {
            clip = AudioSystem.getClip();
            clip.open(audio);
            clip.addLineListener(this);
        }
        catch (Exception e) {
            throw new MediaException(e.toString());
        }
    }

    public void prefetch() throws MediaException {
        realize();
    }

    public void start() throws MediaException {
        prefetch();
        playing = true;
        // Each start rewinds to frame 0, unlike the Mobile Media API, where start after stop
        // resumes from where playback stopped.
        clip.setFramePosition(0);
        clip.start();
    }

    public void stop() {
        clip.stop();
        playing = false;
    }

    public long setMediaTime(long now) {
        clip.setMicrosecondPosition(now);
        return now;
    }

    public int getState() {
        // Reports PREFETCHED even before realize, unlike the Mobile Media API, where a new player
        // is UNREALIZED.
        return playing ? STARTED : PREFETCHED;
    }

    public Control getControl(String controlType) {
        return "VolumeControl".equals(controlType) ? this : null;
    }

    public int setLevel(int level) {
        FloatControl gain = (FloatControl) clip.getControl(FloatControl.Type.MASTER_GAIN);
        float db = level <= 0 ? gain.getMinimum() : (float) (20 * Math.log10(level / 100.0));
        gain.setValue(Math.max(gain.getMinimum(), Math.min(gain.getMaximum(), db)));
        return level;
    }

    public void update(LineEvent event) {
        // In the order the line reports them, also for a stop and start in quick succession
        if (event.getType() == LineEvent.Type.STOP) {
            playing = false;
        }
        else if (event.getType() == LineEvent.Type.START) {
            playing = true;
        }
    }
}
