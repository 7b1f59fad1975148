package unnamed;

// Screen point of a tilegrid cell
final class Cell {
    public int x;
    public int y;
}
