/*
 * Binds a list of Unit rows into an editor where each row holds a value, an optional min/max range
 * and a unit picker. Text watchers write every edit straight back into the matching Unit, so the
 * list itself holds the edited state. Rows with a non-empty "just name" use a plain title layout
 * instead. Because getItemViewType returns the position, getItemResource gets the position as its
 * view type and can index the data to pick the layout. Each rebind removes the watchers stored in
 * a view tag before setting text, then adds new ones.
 */
package com.evnotra.ivfassist.ui.examination.edit;

import android.content.Context;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.ui.base.SimpleRecyclerviewAdapter;
import com.evnotra.ivfassist.widget.dialog.BottomListDialogFragment;
import com.evnotra.ivfassist.widget.dialog.CommonListFragment;

import java.util.List;

public class UnitAdapter extends SimpleRecyclerviewAdapter<Unit> {
    /**
     * When set, the value field takes digits only, so no decimal point can be typed.
     */
    private boolean isNoPoints=false;//是否是整数

    public UnitAdapter(Context context, @Nullable List<Unit> data) {
        super(context, data);
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, which lets getItemResource pick a layout by
        // indexing the data with it. Holders are then reused only for the same position.
        return position;
    }

    @Override
    protected void onBindHolder(CustomViewHolder holder, int position) {
        if(isJustName(position)){
            TextView tv=holder.getView(R.id.tv);
            tv.setText(data.get(position).getJustName());
        }else {
            normal(holder, position);
        }
    }

    /**
     * Controls whether the min/max row is shown. It is read at bind time, so a change shows on
     * rows bound after it.
     */
    private  boolean isShowRange;
    private void normal(CustomViewHolder holder, int position) {
        final Unit unit = data.get(position);
        TextView tv_e_name = holder.getView(R.id.tv_e_name);
        TextView tv_c_name = holder.getView(R.id.tv_c_name);
        EditText et_value = holder.getView(R.id.et_value);
        EditText et_max = holder.getView(R.id.et_max);
        EditText et_min = holder.getView(R.id.et_min);
        TextView tv_select_unit = holder.getView(R.id.tv_select_unit);
        LinearLayout ll_range = holder.getView(R.id.ll_range);
        tv_e_name.setText(unit.getEName());
        tv_c_name.setText(unit.getCName());
        // The old watchers must come off before setText, or the text set below would fire them and
        // write into the Unit this holder was bound to before.
        clearWatcher(et_value);
        clearWatcher(et_max);
        clearWatcher(et_min);
        // Just-edit rows show the unit string as the value. Otherwise a negative value, such as
        // the -0.01f stored for empty input, shows as an empty field.
        et_value.setText(unit.isJustEdit() ? unit.getSelectedUnit() : unit.getValue() < 0 ? "" : unit.getValue() + "");
        et_max.setText(unit.getMax() < 0 ? "" : unit.getMax() + "");
        et_min.setText(unit.getMin() < 0 ? "" : unit.getMin() + "");
        tv_select_unit.setText(TextUtils.isEmpty(unit.getSelectedUnit()) ? "选择单位" : unit.getSelectedUnit());
        // Greyed out when there is no choice: onUnitClick only opens a picker when there are two
        // or more units.
        if(unit.getUnitList().size()<=1) {
            tv_select_unit.setTextColor(0xff999999);
        }
        tv_select_unit.setOnClickListener(v -> onUnitClick(unit, tv_select_unit, v));
        addWatcher(et_value, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                try {
                    if (unit.isJustEdit()) {
                        unit.setSelectedUnit(editable.toString());
                    } else if (!unit.isJustSelect()) {
                        if (TextUtils.isEmpty(editable.toString())) {
                            // Empty input stores -0.01f. The negative value is shown as empty on
                            // rebind and is treated as "nothing chosen" by the picker.
                            unit.setValue(-0.01f);
                        } else {
                            float value = Float.parseFloat(editable.toString());
                            unit.setValue(value);
                        }
                    }
                    // The limits below trim text that is already in the field. Each delete fires
                    // this watcher again, so the value is parsed again from the trimmed text. For
                    // example, "12345" has no point and length 5, so delete(4,5) leaves "1234".
                    // "1.234" has the point at index 1 and three decimals, so delete(4,5) leaves
                    // "1.23".
                    if (!unit.isJustEdit()) {
                        String s = editable.toString();
                        int index = s.indexOf(".");
                        if (index - 1 > 3) {    //限制最多四位数
                            editable.delete(4, 5);
                        }
                        if (s.length() - 1 > 3 && index <= 0) {
                            editable.delete(4, 5);
                        }
                        if (index >= 0) {    //限制小数点后面最多2位
                            if (s.length() - index - 1 > 2) {
                                editable.delete(3 + index, 4 + index);
                            }

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        addWatcher(et_max, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                try {
                    // Empty text stores -0.01f. Unparseable text throws and is swallowed, so max
                    // and min keep their last parsed value.
                    unit.setMax(TextUtils.isEmpty(editable) ? -0.01f : Float.parseFloat(editable.toString()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        addWatcher(et_min, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                try {
                    // Same as the max watcher: empty text stores -0.01f and unparseable text
                    // leaves min unchanged.
                    unit.setMin(TextUtils.isEmpty(editable) ? -0.01f : Float.parseFloat(editable.toString()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        ll_range.setVisibility(isShowRange?View.VISIBLE:View.GONE);
        // Just-edit rows take free text and have no unit picker. The isNoPoints check runs last,
        // so it can switch the input type back to number.
        if (unit.isJustEdit()) {
            et_value.setInputType(InputType.TYPE_CLASS_TEXT);
            tv_select_unit.setVisibility(View.GONE);
        }
        if(unit.isJustSelect()){
            // INVISIBLE rather than GONE, so the field keeps its space in the row.
            et_value.setVisibility(View.INVISIBLE);
        }
        if(TextUtils.isEmpty(unit.getCName())) {
            tv_c_name.setVisibility(View.GONE);
        }
        if(unit.isHideUnit()){
            tv_select_unit.setVisibility(View.GONE);
        }
        if(isNoPoints){
            et_value.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
    }

    private void onUnitClick(final Unit unit, final TextView tv_select_unit, View v) {
        if(unit.getUnitList().size()>1) {
            if (unit.isJustSelect()) {
                // The picker's start index is value - 1, because setUnitValue stores the chosen
                // position + 1. For example, a value of 3 preselects index 2, while 0 or -0.01f
                // starts at index 0.
                CommonListFragment.showPicker(((FragmentActivity) context).getSupportFragmentManager(), unit.getValue() <= 0 ? 0 : (int) (unit.getValue() - 1), unit.getUnitList(), unit.getEName(),
                        (selectedSimpleInfo, selectedFullInfo, position) -> setUnitValue(tv_select_unit, unit, selectedSimpleInfo, selectedFullInfo, position));
            } else {
                // For all other rows the chosen entry's text becomes the selected unit.
                BottomListDialogFragment.showList(((FragmentActivity) context).getSupportFragmentManager(), "选择单位", unit.getUnitList(),
                        (dialogFragment, rootView, result, position) -> onUnitSelected(unit, tv_select_unit, dialogFragment, rootView, result, position));
            }
        }
    }

    private static void setUnitValue(TextView tv, Unit unit, String selectedSimpleInfo, String selectedFullInfo, int position) {
        tv.setText(selectedSimpleInfo);
        unit.setValue(position+1);
    }

    private static void onUnitSelected(Unit unit, TextView tv_select_unit, DialogFragment dialogFragment, View rootView, String result, int position) {
        unit.setSelectedUnit(result);
        tv_select_unit.setText(result);
    }

    private static void clearWatcher(EditText et) {
        // The R.id.et_value tag key is the watcher slot for all three EditTexts. addWatcher fills
        // it and this method empties it.
        Object old = et.getTag(R.id.et_value);
        if (old instanceof TextWatcher) {
            et.removeTextChangedListener((TextWatcher) old);
        }
        et.setTag(R.id.et_value, null);
    }

    private static void addWatcher(EditText et, TextWatcher watcher) {
        et.setTag(R.id.et_value, watcher);
        et.addTextChangedListener(watcher);
    }

    @Override
    public int getItemResource(int viewType) {
        return isJustName(viewType)?R.layout.adapter_unit_just_name:R.layout.adapter_unit;
    }

    private boolean isJustName(int position) {
        return !TextUtils.isEmpty(data.get(position).getJustName());
    }

    /**
     * Only stores the flag. Rows already on screen change on their next bind.
     */
    public void setShowRange(boolean isShowRange) {
        this.isShowRange = isShowRange;
    }

    public void setNoPoints(boolean noPoints) {
        isNoPoints = noPoints;
    }
}
