package numberformat;

import java.text.DecimalFormat;

/**
 * Prices in yuan with at most two decimals and no trailing zeros: 9.9, 10, 0.05.
 */
public abstract class NumberFormatter {

    public static String format(double value) {
        return new DecimalFormat("0.##").format(value);
    }
}
