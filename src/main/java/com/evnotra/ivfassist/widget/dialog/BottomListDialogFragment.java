/*
 * Shows a bottom sheet with a titled single-choice list of strings and a cancel button.
 * showListChecked puts the title, the items, a style number and the checked string into the
 * arguments. onCreate reads them back and picks a row layout from the style, and onViewCreated
 * binds an ArrayAdapter and marks the checked row. Tapping a row reports the item and its index to
 * the listener and then dismisses; dismiss and dismissAllowingStateLoss both notify the dismiss
 * listener.
 */
package com.evnotra.ivfassist.widget.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import app.binding.ListDialogBinding;
import app.util.StringUtils;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.util.Tools;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部弹出的 ListDialogFragment
 */
public class BottomListDialogFragment extends BaseBottomDialogFragment {
    // 选项
    private final ArrayList<String> items = new ArrayList<>();
    /**
     * Title shown above the list; null or empty hides the title view.
     */
    private String title;
    /**
     * Row layout chosen by resolveLayout from style.
     */
    private int layoutResId;
    /**
     * 1 selects the second row layout; any other value selects the first.
     */
    private int style = 0;
    /**
     * Position of the preselected row; -1 when the checked string is not among the items.
     */
    private int checkedIndex = -1;

    private OnListItemClickListener listener; // 点击回调
    private OnDialogDismissListener dismissListener; // 消失回调

    public interface OnListItemClickListener {
        /**
         * 点击回调
         *
         * @param dialog 弹窗
         * @param v 点击view
         * @param item 选择的item
         * @param index item索引
         */
        void onListItemClick(@NonNull DialogFragment dialog, @NonNull View v, @Nullable String item, int index);
    }

    /**
     * onCreate方法 读取弹窗参数
     */
    private void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            // The keys read here must match those written by showListChecked.
            ArrayList<String> list = args.getStringArrayList("mItems");
            if (list != null) {
                items.addAll(list);
            }
            title = args.getString("mTitle");
            style = args.getInt("style", 0);
            // A missing or null checked value falls back to the default here; indexOf returns the
            // first matching position, so with duplicate strings the first copy is checked, and an
            // absent string gives -1.
            String checked = args.getString("checked", "");
            checkedIndex = items.indexOf(checked);
        }
    }

    private void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (listener != null) {
            // The listener gets the row text from the adapter and its position, for example "B"
            // and 1 for the second row of A, B, C; the dialog then closes whether or not a
            // listener is set.
            listener.onListItemClick(this, view, (String) adapterView.getItemAtPosition(position), position);
        }
        dismiss();
    }

    private void onCancelClick(View v) {
        dismiss();
    }

    private void resolveLayout() {
        switch (style) {
            // The default label falls through to case 0, so a style such as 5 also uses the first
            // layout.
            default:
            case 0:
                layoutResId = R.layout.simple_list_item_single_choice;
                break;
            case 1:
                layoutResId = R.layout.simple_list_item_single_choice2;
                break;
        }
    }

    /**
     * 显示 弹窗
     *
     * @param fragmentManager fragment 管理者
     * @param title 标题
     * @param items 选项
     * @param listener 点击回调
     */
    public static BottomListDialogFragment showList(
            @NonNull FragmentManager fragmentManager, @Nullable String title, @NonNull List<String> items,
            OnListItemClickListener listener) {
        // Passes no checked item and style 0, so no row is preselected and the first row layout is
        // used.
        return showListChecked(fragmentManager, title, items, null, 0, listener);
    }

    /**
     * 显示 选中的弹出弹窗
     *
     * @param fragmentManager fragment 管理者
     * @param title 标题
     * @param items 选项
     * @param checked 选中的item
     * @param listener 点击回调
     */
    public static BottomListDialogFragment showListChecked(
            @NonNull FragmentManager fragmentManager, @Nullable String title, @NonNull List<String> items,
            @Nullable String checked, int style, @Nullable OnListItemClickListener listener) {
        BottomListDialogFragment f = new BottomListDialogFragment();
        Bundle args = new Bundle();
        args.putString("mTitle", title);
        // The items are copied into a new ArrayList, as putStringArrayList needs one, so the
        // caller's list is not held.
        args.putStringArrayList("mItems", new ArrayList<>(items));
        args.putInt("style", style);
        args.putString("checked", checked);
        f.setArguments(args);
        f.setOnListItemClickListener(listener);
        Tools.showDialogWithManager(fragmentManager, f, "BottomListDialogFragment");
        return f;
    }

    @Override
    public void dismiss() {
        // The dismiss listener is called after the framework dismiss; only closes that go through
        // this method or dismissAllowingStateLoss notify it.
        super.dismiss();
        if (dismissListener != null) dismissListener.onDialogDismiss(this);
    }

    @Override
    public void dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss();
        if (dismissListener != null) dismissListener.onDialogDismiss(this);
    }

    public void setOnDialogDismissListener(OnDialogDismissListener listener) {
        this.dismissListener = listener;
    }

    public void setOnListItemClickListener(OnListItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readArguments();
        // resolveLayout must run after readArguments, because it reads the style read there.
        resolveLayout();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.list_dialog, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ListDialogBinding binding = ListDialogBinding.bind(view);
        binding.title.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        binding.title.setText(StringUtils.nullToEmpty(title));
        // Each row inflates layoutResId, and its text goes into the view with id R.id.text inside
        // that layout.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(view.getContext(), layoutResId, R.id.text, items);
        binding.listView.setAdapter(adapter);
        // Marks checkedIndex as the single checked row of the list.
        binding.listView.setItemChecked(checkedIndex, true);
        binding.listView.setOnItemClickListener(this::onItemClick);
        binding.button.setOnClickListener(this::onCancelClick);
    }
}
