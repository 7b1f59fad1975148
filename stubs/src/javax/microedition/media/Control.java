// Stand-in for the phone's Mobile Media API (MicroEmulator's has no VolumeControl).
package javax.microedition.media;

public interface Control {
}
