/*
 * Shows a bottom sheet with up to three rows of icon-and-label buttons, built from three
 * parcelable lists of ActionItem2. showActionSheet packs the lists into the fragment arguments and
 * stores the click listener. onCreate copies the lists into fields, and onViewCreated turns each
 * list into buttons inside its container, hiding a section whose list is empty. Each button
 * carries its item as its view tag, so onClick can hand the item straight to the listener.
 */
package com.evnotra.ivfassist.widget.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import app.binding.ScrollableButtonsBinding;
import app.util.DensityUtil;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.util.Tools;

import java.util.ArrayList;

public class BBSBottomActionDialogFragment extends BaseBottomDialogFragment implements View.OnClickListener {
    /**
     * Each list feeds one section of the sheet; readArguments fills them once in onCreate, and
     * onViewCreated reads them afterwards to build the buttons.
     */
    private final ArrayList<ActionItem2> shareItems = new ArrayList<>();
    private final ArrayList<ActionItem2> action1Items = new ArrayList<>();
    private final ArrayList<ActionItem2> action2Items = new ArrayList<>();

    /**
     * Held only in this field and not in the arguments, so it is set by showActionSheet or
     * setActionClickListener rather than restored from the Bundle.
     */
    private OnActionClickListener actionClickListener;

    private void readArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // The keys read here must match the keys written in showActionSheet; a missing or null
            // list simply leaves that section empty.
            ArrayList<ActionItem2> list = arguments.getParcelableArrayList("mShareList");
            if (list != null) {
                shareItems.addAll(list);
            }

            list = arguments.getParcelableArrayList("mAction1List");
            if (list != null) {
                action1Items.addAll(list);
            }

            list = arguments.getParcelableArrayList("mAction2List");
            if (list != null) {
                action2Items.addAll(list);
            }
        }
    }

    private void setupSection(View wrapper, LinearLayout layout, ArrayList<ActionItem2> items) {
        // An empty list hides the whole wrapper with GONE, so its space is removed; for example,
        // an empty action2Items list hides bottomScroll.
        wrapper.setVisibility(items.isEmpty() ? View.GONE : View.VISIBLE);
        addActionViews(layout, items);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readArguments();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.scrollable_buttons, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ScrollableButtonsBinding binding = ScrollableButtonsBinding.bind(view);
        // Each call pairs a wrapper whose visibility depends on the list with the LinearLayout
        // that receives that list's buttons.
        setupSection(binding.bottomLeftContainer, binding.bottomRightContainer, shareItems);
        setupSection(binding.topScroll, binding.topLeftContainer, action1Items);
        setupSection(binding.bottomScroll, binding.topRightContainer, action2Items);
        // The bottom button only dismisses the sheet and does not call the action listener.
        binding.actionButton.setOnClickListener(this::onCancelClick);
    }

    private void onCancelClick(View v) {
        dismiss();
    }

    //region Actions Button
    private void addActionViews(LinearLayout actionsLayout, ArrayList<ActionItem2> actionItem2List) {

        // 动态的添加布局
        for (ActionItem2 item : actionItem2List) {
            // createActionButton returns null for a null item, so null entries in the list are
            // skipped instead of added.
            View actionButtonView = createActionButton(item);
            if (actionButtonView != null) {
                // Every button gets a fixed width of 68dp, converted to pixels, and its height
                // wraps the icon and the label.
                actionsLayout.addView(actionButtonView,
                        new LinearLayout.LayoutParams(DensityUtil.dpToPx(68.0F), ViewGroup.LayoutParams.WRAP_CONTENT));
            }

        }
    }

    private Button createActionButton(ActionItem2 actionItem) {
        if (actionItem == null) return null;
        Button button = new Button(getContext());
        button.setText(actionItem.title);
        // 动态设置textSize
        button.setTextSize(11);

        button.setTextColor(Color.parseColor("#333333"));

        button.setGravity(Gravity.CENTER_HORIZONTAL);

        // 动态设置drawablePadding
        button.setCompoundDrawablePadding(DensityUtil.dpToPx(4.0F));

        // The icon goes in the top slot, so it sits above the label, spaced by the 4dp drawable
        // padding set just before.
        button.setCompoundDrawablesWithIntrinsicBounds(0, actionItem.iconResId, 0, 0);

        // Resource 0 clears the default button background, so only the icon and text are drawn.
        button.setBackgroundResource(0);
        // The tag is how onClick later finds which item was pressed.
        button.setTag(actionItem);
        button.setOnClickListener(this);

        // 设置动态上下左右padding为0
        button.setPadding(0, 0, 0, 0);
        return button;
    }

    /**
     * The lists travel through a Bundle as parcelables, while the listener is set directly on the
     * new instance before Tools.showDialogWithManager shows it.
     */
    public static BBSBottomActionDialogFragment showActionSheet(FragmentManager fragmentManager,
            ArrayList<? extends ActionItem2> shareList, ArrayList<? extends ActionItem2> action1List,
            ArrayList<? extends ActionItem2> action2List, OnActionClickListener listener) {
        BBSBottomActionDialogFragment f = new BBSBottomActionDialogFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("mShareList", shareList);
        args.putParcelableArrayList("mAction1List", action1List);
        args.putParcelableArrayList("mAction2List", action2List);
        f.setArguments(args);
        f.setActionClickListener(listener);
        Tools.showDialogWithManager(fragmentManager, f, "BBSBottomActionDialogFragment");
        return f;
    }

    public void setActionClickListener(@Nullable OnActionClickListener listener) {
        this.actionClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Only buttons made by createActionButton use this fragment as their click listener, and
        // each one has an ActionItem2 tag.
        ActionItem2 actionItem = (ActionItem2) v.getTag();
        if (actionItem != null && actionClickListener != null) {
            // The sheet stays open after a click; the listener receives the dialog and must
            // dismiss it itself if needed.
            actionClickListener.onActionClick(this, v, actionItem);
        }
    }

    /**
     * 底部操作弹窗点击监听
     */
    public interface OnActionClickListener {
        /**
         * 点击回调方法
         *
         * @param dialog 弹窗
         * @param v 点击的view
         * @param actionItem 点击的item
         */
        void onActionClick(@NonNull DialogFragment dialog, @NonNull View v, @NonNull ActionItem2 actionItem);
    }

    /**
     * A parcelable icon-and-title pair, so lists of it can be stored in fragment arguments.
     */
    public static class ActionItem2 implements Parcelable {
        /** 图标id */
        @DrawableRes
        public int iconResId;
        /** 显示的名称 */
        public String title;

        public ActionItem2(@DrawableRes int iconResId, String title) {
            this.iconResId = iconResId;
            this.title = title;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order, int then string, must match the read order in the Parcel
            // constructor, or the fields would be read wrongly.
            dest.writeInt(this.iconResId);
            dest.writeString(this.title);
        }

        protected ActionItem2(Parcel in) {
            this.iconResId = in.readInt();
            this.title = in.readString();
        }

        public static final Parcelable.Creator<ActionItem2> CREATOR = new Parcelable.Creator<ActionItem2>() {
            @Override
            public ActionItem2 createFromParcel(Parcel source) {
                return new ActionItem2(source);
            }

            @Override
            public ActionItem2[] newArray(int size) {
                return new ActionItem2[size];
            }
        };
    }
    //endregion
}
