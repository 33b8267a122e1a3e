package ui.unit.edit;

import android.content.Context;

import androidx.annotation.Nullable;

import com.evnotra.ivfassist.ui.examination.edit.Unit;
import com.evnotra.ivfassist.ui.examination.edit.UnitAdapter;

import java.util.List;

/**
 * The examination edit rows (UnitAdapter) under the names the edit screens use.
 */
public class UnitEditAdapter extends UnitAdapter {

    public UnitEditAdapter(Context context, @Nullable List<Unit> data) {
        super(context, data);
    }

    /** Whole numbers only in the value fields. */
    public void setNumericInput(boolean numericInput) {
        setNoPoints(numericInput);
    }

    /** Shows the range (min/max) inputs after each value. */
    public void setShowTrailing(boolean showTrailing) {
        setShowRange(showTrailing);
    }
}
