package unnamed;

// Global holder for the currently active player.
public final class ScreenHolder
{
    private static Player2 current;

    private ScreenHolder() {}
    
    public static Player2 getCurrent() { return current; }
    public static void setCurrent(Player2 current) { ScreenHolder.current = current; }
}
