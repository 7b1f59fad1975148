package unnamed;

// Global holder for the currently active player.
public final class PlayerHolder
{
    /**
     * Null until setCurrent is called.
     */
    private static Player current;

    private PlayerHolder() {}
    
    public static Player getCurrent() { return current; }
    public static void setCurrent(Player current) { PlayerHolder.current = current; }
}
