/*
 * Shows a list of string options as a dialog and reports the tapped row's index. launch builds the
 * fragment, copies in the options and listener, and hands it to Tools.showFragment. onCreateView
 * then binds the copied list to a ListView through CommonSheetAdapter. A tap dismisses the sheet
 * and then calls the listener with the position.
 */
package com.evnotra.ivfassist.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.util.Tools;
import com.evnotra.lib.utilandview.utils.ViewUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CommonSheetDialogFragment extends CartoonStyledDialogFragment {

    private List<String> mOptionList = new ArrayList<>();
    private OnSheetItemClickListener onSheetItemClickListener;

    /**
     * @param fragmentManager FragmentManager
     * @param optionList      选项列表
     */
    public static void launch(FragmentManager fragmentManager, @Nullable List<String> optionList, @Nullable OnSheetItemClickListener l) {
        // A null or empty list returns early, so no dialog is created or shown.
        if (optionList == null || optionList.size() == 0) return;
        CommonSheetDialogFragment fragment = new CommonSheetDialogFragment();
        fragment.setOptionList(optionList);
        fragment.setOnSheetItemClickListener(l);
        Tools.showFragment(fragmentManager, fragment, "CommonSheetDialogFragment");
    }

    /**
     * @param fragmentManager FragmentManager
     * @param optionArray     选项列表
     */
    public static void launch(FragmentManager fragmentManager, @Nullable String[] optionArray, @Nullable OnSheetItemClickListener l) {
        // The same early return as the list form, applied to arrays.
        if (optionArray == null|| optionArray.length == 0) return;
        CommonSheetDialogFragment fragment = new CommonSheetDialogFragment();
        fragment.setOptionList(optionArray);
        fragment.setOnSheetItemClickListener(l);
        Tools.showFragment(fragmentManager, fragment, "CommonSheetDialogFragment");
    }

    public interface OnSheetItemClickListener {
        void onSheetItemClick(int position);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.d_common_actionsheet, container, false);
        initUI(inflater.getContext(), v);
        return v;
    }

    private void initUI(Context context, View v) {
        ListView lvList = (ListView) ViewUtils.findView(v, R.id.lv_list);
        // The adapter receives mOptionList itself, so positions reported on a tap index into the
        // list as it was copied at launch.
        lvList.setAdapter(new CommonSheetAdapter(getActivity(), mOptionList));

        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Dismissal happens only inside this check, so with no listener a tap leaves the
                // sheet open.
                if (onSheetItemClickListener != null) {
                    // The allowing-state-loss variant lets the dismiss go through even if state
                    // has already been saved; the sheet is dismissed before the listener runs.
                    dismissAllowingStateLoss();
                    onSheetItemClickListener.onSheetItemClick(position);
                }
            }
        });
    }

    /**
     * Copies the items into the fragment's own list, so later changes to the caller's list do not
     * reach the sheet.
     */
    protected void setOptionList(@NonNull List<String> optionList) {
        mOptionList.clear();
        mOptionList.addAll(optionList);
    }

    protected void setOptionList(@NonNull String[] optionArray) {
        // Arrays.asList gives a fixed-size view of the array, and the overload above copies it
        // into mOptionList.
        setOptionList(Arrays.asList(optionArray));
    }

    protected void setOnSheetItemClickListener(@Nullable OnSheetItemClickListener onSheetItemClickListener) {
        this.onSheetItemClickListener = onSheetItemClickListener;
    }
}
