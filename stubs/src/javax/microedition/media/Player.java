// Stand-in for the phone's Mobile Media API (MicroEmulator's has no VolumeControl).
package javax.microedition.media;

public interface Player {

    int STARTED = 400;

    void realize() throws MediaException;

    void prefetch() throws MediaException;

    void start() throws MediaException;

    void stop() throws MediaException;

    long setMediaTime(long now) throws MediaException;

    int getState();

    Control getControl(String controlType);
}
