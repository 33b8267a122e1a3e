/*
 * Base for centred dialogs, where each subclass supplies only its content layout through
 * getLayoutResId. onCreate applies a transparent-background style, onStart fixes the window width
 * at 280dp, and show adds the fragment with a commit that allows state loss.
 */
package com.evnotra.ivfassist.widget.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.util.DensityUtil;

import com.evnotra.ivfassist.R;

/**
 * 对话框基类
 */
public abstract class BaseDialogFragment extends DialogFragment {
    /**
     * 获取用于显示内容的layout Id
     */
    protected abstract int getLayoutResId();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subclasses that call setStyle after super.onCreate replace this style.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialog_TransparentBackground);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutResId(), container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog may be null, for example when the fragment is shown without a dialog, so the
        // width is set only when a window exists.
        Window window = getDialog() != null ? getDialog().getWindow() : null;
        if (window != null) {
            window.setLayout(DensityUtil.dpToPx(280.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * 通过 commitAllowingStateLoss 显示对话框
     *
     * @param manager FragmentManager
     * @param tag the tag
     *
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        // Committing with state loss lets show be called after the host has saved its state
        // without throwing; the added dialog may then be lost if that state is restored.
        ft.commitAllowingStateLoss();
    }
}
