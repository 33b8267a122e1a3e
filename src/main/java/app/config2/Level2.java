/*
 * Fixed set of five levels, 0 to 4, and the private constructor means no others exist. Equality
 * needs the exact Level2 class and the same value, and hashCode feeds the boxed value to
 * Arrays.hashCode, so TWO hashes to 31 + 2 = 33.
 */
package app.config2;

import java.util.Arrays;

public final class Level2 {
    public static final Level2 ZERO = new Level2(0);
    public static final Level2 ONE = new Level2(1);
    public static final Level2 TWO = new Level2(2);
    public static final Level2 THREE = new Level2(3);
    public static final Level2 FOUR = new Level2(4);

    private final int value;

    private Level2(int value) {
        this.value = value;
    }

    private int computeHash(Object... o) {
        return Arrays.hashCode(o);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || Level2.class != obj.getClass()) {
            return false;
        }

        Level2 other = (Level2) obj;
        return !(value != other.value);
    }

    @Override
    public int hashCode() {
        return computeHash(value);
    }
}
