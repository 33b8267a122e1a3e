/*
 * Filters numeric text as it is typed: a leading dot clears the field, then limitDecimals caps the
 * integer part and the digits after the dot, with both limits supplied per edit by subclasses.
 */
package app.input;

import android.text.Editable;

public abstract class DecimalInputWatcher extends BaseTextWatcher {

    protected void limitDecimals(Editable s, int integerLimit, int decimalDigits) {
        if (s.length() > integerLimit) {
            String value = s.toString();
            int dotIndex = value.indexOf(".");
            if (dotIndex == -1) {
                s.insert(integerLimit, ".");
            } else if (dotIndex > integerLimit) {
                s.clear();
            }
            // Worked case: with limits 3 and 2, "123.456" gives 3+2+1=6 and is cut to "123.45";
            // "1234" first becomes "123.4".
            int maxCount = s.toString().indexOf(".") + decimalDigits + 1;
            if (s.length() > maxCount) {
                CharSequence temp = s.subSequence(0, maxCount);
                s.clear();
                s.append(temp);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.toString().startsWith(".")) {
            s.clear();
        }
        limitDecimals(s, getIntegerLimit(s), getDecimalDigits(s));
    }

    public abstract int getIntegerLimit(Editable s);

    public abstract int getDecimalDigits(Editable s);

}
