/*
 * Makes a RadioGroup keep a single choice over RadioButtons at any nesting depth. Each child added
 * to the group is walked recursively and every RadioButton found gets one shared listener; when a
 * button becomes checked, setChecked walks the whole tree, checking only buttons with that id,
 * then records the id and notifies the group listener if it changed. The updating flag keeps the
 * checks made during that walk from re-entering setChecked.
 */
package com.evnotra.lib.utilandview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;

/**
 * RadioGroup whose RadioButtons may sit inside nested layouts (rows with labels and the like):
 * checking one unchecks all others at any depth.
 */
public class CustomRadioGroup extends RadioGroup {
    /**
     * The group's own record of the selection, read by getCheckedRadioButtonId instead of the base
     * RadioGroup's.
     */
    private int checkedId = View.NO_ID;
    private boolean updating;
    private RadioGroup.OnCheckedChangeListener groupListener;
    /**
     * Replaces any listener a button already had, since a CompoundButton holds a single
     * checked-change listener.
     */
    private final CompoundButton.OnCheckedChangeListener childListener = (button, isChecked) -> {
        if (!updating && isChecked) {
            setChecked(button.getId());
        }
    };

    public CustomRadioGroup(Context context) {
        super(context);
    }

    public CustomRadioGroup(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        // Buttons are found only by scanning at add time, so a button must already be inside a
        // nested layout when that layout is added here to be tracked.
        listenTo(child);
    }

    private void listenTo(View view) {
        if (view instanceof RadioButton) {
            ((RadioButton) view).setOnCheckedChangeListener(childListener);
            if (((RadioButton) view).isChecked()) {
                setChecked(view.getId());
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                listenTo(group.getChildAt(i));
            }
        }
    }

    @Override
    public void check(int id) {
        setChecked(id);
    }

    @Override
    public void setOnCheckedChangeListener(RadioGroup.OnCheckedChangeListener listener) {
        groupListener = listener;
    }

    @Override
    public int getCheckedRadioButtonId() {
        return checkedId;
    }

    /**
     * Passing an id that no button has unchecks every button.
     */
    private void setChecked(int id) {
        updating = true;
        setCheckedIn(this, id);
        updating = false;
        // Compared after the walk, so checking the already checked id again does not notify the
        // listener.
        boolean changed = id != checkedId;
        checkedId = id;
        if (changed && groupListener != null) {
            groupListener.onCheckedChanged(this, id);
        }
    }

    private void setCheckedIn(ViewGroup group, int id) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RadioButton) {
                ((RadioButton) child).setChecked(child.getId() == id);
            } else if (child instanceof ViewGroup) {
                setCheckedIn((ViewGroup) child, id);
            }
        }
    }
}
