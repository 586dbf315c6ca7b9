package util;

/**
 * Enum values stored as ints are the enum's ordinal plus one (0 stands for null); this turns such
 * a value back into the ordinal.
 */
public final class Ordinals {

    private Ordinals() {
    }

    public static int ordinal(int value) {
        return value - 1;
    }
}
