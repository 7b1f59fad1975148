package unnamed;

// Tells whether the phone has the Mobile Media API
public final class AudioSupport {

    private AudioSupport() {}

    public static boolean isSupported() {
        try {
            Class.forName("javax.microedition.media.Manager");
            return true;
        }
        catch (ClassNotFoundException cnfe) {
            return false;
        }
    }
}
