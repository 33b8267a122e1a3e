package rounding;

/**
 * Rounds to the nearest int (halves up).
 */
public abstract class DoubleRounder {

    public static int round(double value) {
        return (int) Math.round(value);
    }
}
