// Stand-in for the phone's Mobile Media API (MicroEmulator's has no VolumeControl).
package javax.microedition.media.control;

import javax.microedition.media.Control;

public interface VolumeControl extends Control {

    // Level from 0 to 100; answers the level set
    int setLevel(int level);
}
