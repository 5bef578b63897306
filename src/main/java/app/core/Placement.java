package app.core;

/** Where the ad bar sits on the screen: above, right of, below or left of the content. */
public enum Placement {
    NORTH,
    EAST,
    SOUTH,
    WEST
}
