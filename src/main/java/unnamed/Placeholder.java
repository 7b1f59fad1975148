package unnamed;

final class Placeholder { }
