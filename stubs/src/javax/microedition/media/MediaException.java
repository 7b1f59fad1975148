// Stand-in for the phone's Mobile Media API (MicroEmulator's has no VolumeControl).
package javax.microedition.media;

public class MediaException extends Exception {

    public MediaException(String reason) {
        super(reason);
    }
}
