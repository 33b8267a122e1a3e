/*
 * Bottom dialog for adding or editing a subtitle of at most 20 characters. It shows a character
 * counter and a four-column grid of stage names; tapping a name inserts it at the cursor. show()
 * passes the starting subtitle in the arguments and sets the listener. Save hands the text to
 * onSaveSubTitle and delete calls onDelSubTitle, and both then dismiss. The back key and the
 * cancel icon both go through confirmClose, which asks for confirmation only when the text differs
 * from the starting value. The window height is set again on each resume.
 */
package com.evnotra.ivfassist.ui.bbs.post;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.common.OnButtonClickListener;
import com.evnotra.ivfassist.util.Constant;
import com.evnotra.ivfassist.util.TextLengthWatcher;
import com.evnotra.ivfassist.widget.dialog.BaseBottomDialogFragment;
import com.evnotra.ivfassist.widget.dialog.CommonDialogFragment;
import com.evnotra.lib.utilandview.base.SimpleRecyclerAdapter;

import app.binding.SearchBinding;

import decoration.SpacingItemDecoration;

import app.util.ChannelUtil;
import app.util.DensityUtil;
import app.util.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SendPostSubTitleDialog extends BaseBottomDialogFragment {

  private SearchBinding binding;
  /**
   * Starting value read from the arguments, or "" when there are none; confirmClose compares the
   * current text against it.
   */
  private String subTitle = "";
  /**
   * Set only in show() and stored as a plain field, so an instance created any other way has no
   * listener, and save or delete then only dismiss.
   */
  private OnActionListener listener;

  private void hideKeyboardAndDismiss() {
    ChannelUtil.hideKeyboard(binding.editText, binding.editText.getContext());
    dismiss();
  }

  /**
   * Dismisses only when the confirmation dialog reports true; otherwise the editor stays open.
   */
  private void onDiscardConfirmed(CommonDialogFragment cdf, boolean confirmed) {
    if (confirmed) {
      hideKeyboardAndDismiss();
    }
  }

  private boolean onBackKey(DialogInterface dialog, int keyCode, KeyEvent event) {
    // Acts on the non-DOWN (release) event, so one press calls confirmClose once; returning true
    // consumes it and keeps the dialog's own back handling from closing it directly.
    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() != KeyEvent.ACTION_DOWN) {
      confirmClose();
      return true;
    }
    return false;
  }

  private void onCancelClick(View v) {
    confirmClose();
  }

  /**
   * getSelectionStart is -1 when there is no selection, so that case appends. A cursor at the end
   * also appends: for "abc" with the cursor at 3, index equals the length. The 20-character
   * LengthFilter applies here too, so with 18 characters present a 4-character word is cut to 2.
   */
  private void insertText(String word) {
    int index = binding.editText.getSelectionStart();
    Editable editable = binding.editText.getEditableText();
    if (index >= 0 && index < editable.length()) {
      editable.insert(index, word);
    } else {
      editable.append(word);
    }
  }

  interface OnActionListener {

    void onDelSubTitle();

    void onSaveSubTitle(@NonNull String subTitle);
  }

  /**
   * Gives onDelSubTitle an empty body, so a caller only has to implement onSaveSubTitle.
   */
  public static abstract class OnActionListenerAdapter implements OnActionListener {

    @Override
    public void onDelSubTitle() {

    }
  }

  private void showKeyboard(View v) {
    ChannelUtil.showKeyboard(binding.editText, v.getContext());
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    return inflater.inflate(R.layout.search, container);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Cleared once the view is gone, so code that uses binding must run only while the view
    // exists.
    binding = null;
  }

  @Override
  public void onResume() {
    super.onResume();
    updateWindowHeight();
    if (getDialog() != null) {
      // Set again on every resume, together with the window height.
      getDialog().setOnKeyListener(this::onBackKey);
    }
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    binding = SearchBinding.bind(view);
    binding.textView2.setOnClickListener(this::onDeleteClick);
    binding.textView6.setOnClickListener(this::onSaveClick);
    binding.imageView.setOnClickListener(this::onCancelClick);
    // The counter in textView1 is told about the 20-character limit; the LengthFilter below is
    // what enforces it.
    binding.editText.addTextChangedListener(new TextLengthWatcher(binding.textView1, 20, 0));
    binding.editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});

    Bundle args = getArguments();
    if (args != null) {
      subTitle = args.getString("key_sub_title", "");
      binding.editText.setText(subTitle);
    }

    // Empty starting text means a new subtitle, so the title reads "add" and the delete button is
    // hidden; otherwise it reads "edit" and delete is shown.
    boolean isEmpty = TextUtils.isEmpty(binding.editText.getText().toString());

    binding.textView5.setText(isEmpty ? "添加小标题" : "编辑小标题");
    binding.textView2.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
    binding.recyclerView.setLayoutManager(new GridLayoutManager(view.getContext(), 4));
    binding.recyclerView.setNestedScrollingEnabled(false);
    binding.recyclerView.addItemDecoration(
        new SpacingItemDecoration(DensityUtil.dpToPx(16.0F), DensityUtil.dpToPx(8.0F), 0));
    // Copied into an ArrayList, and subList(1, size) leaves out the first stage name.
    List<String> data = new ArrayList<>(Arrays.asList(Constant.CYCLE_STAGE_NAMES));
    SubTitleAdapter adapter = new SubTitleAdapter(view.getContext(),
        data.subList(1, data.size()), (OnButtonClickListener<String>) this::insertText);
    binding.recyclerView.setAdapter(adapter);

    // Delayed 500 ms before showing the keyboard.
    view.postDelayed(() -> showKeyboard(view), 500);
  }

  private void updateWindowHeight() {
    Window window = null;
    if (getDialog() != null) {
      window = getDialog().getWindow();
    }
    if (window != null) {
      // Screen height minus the add_write_status_bar_height dimension, in pixels.
      int height = DensityUtil.getScreenHeight()
          - getResources().getDimensionPixelOffset(R.dimen.add_write_status_bar_height);
      WindowManager.LayoutParams layoutParams = window.getAttributes();
      layoutParams.height = height;
      window.setAttributes(layoutParams);
    }
  }

  public static void show(FragmentManager fm, String subTitle, OnActionListener listener) {
    SendPostSubTitleDialog dialog = new SendPostSubTitleDialog();
    dialog.listener = listener;
    Bundle bundle = new Bundle();
    bundle.putString("key_sub_title", subTitle);
    dialog.setArguments(bundle);
    dialog.show(fm, "SendPostSubTitleDialog");
  }

  public void confirmClose() {
    //没有修改
    if (binding.editText.getText().toString().equals(subTitle)) {
      hideKeyboardAndDismiss();
      return;
    }
    CommonDialogFragment cdf = new CommonDialogFragment();
    cdf.setMessage("要放弃本次编辑么")
        .setCancelText("放弃")
        .setCancelTextColor(Color.parseColor("#666666"))
        .setConfirmText("继续编辑")
        .setOnButtonClickListener(this::onDiscardConfirmed);
    cdf.show(getChildFragmentManager(), "cdf");
  }

  public void onDeleteClick(final View view) {
    if (listener != null) {
      listener.onDelSubTitle();
    }
    hideKeyboardAndDismiss();
  }

  public void onSaveClick(final View view) {
    String text = binding.editText.getText().toString();
    // Whitespace-only text is rejected, but the text is saved untrimmed, so " a " is saved as " a
    // ".
    if (TextUtils.isEmpty(text.trim())) {
      ToastUtils.postShort("小标题不能为空!");
      return;
    }
    if (listener != null) {
      listener.onSaveSubTitle(text);
    }
    hideKeyboardAndDismiss();
  }

  /**
   * Each grid cell is itself a TextView. A tap passes its word to the listener, which in this
   * dialog is insertText.
   */
  static class SubTitleAdapter extends SimpleRecyclerAdapter {

    private final OnButtonClickListener clickListener;

    SubTitleAdapter(Context context, List data, OnButtonClickListener listener) {
      super(context, data);
      this.clickListener = listener;
    }

    @Override
    protected void onBindHolder(RecyclerViewHolder holder, final int position) {
      String word = (String) getItem(position);
      ((TextView) holder.itemView).setText(word);
      holder.itemView.setOnClickListener(v -> onItemClick(word, v));
    }

    private void onItemClick(String word, View v) {
      if (clickListener != null) {
        clickListener.onButtonClick(word);
      }
    }

    @Override
    public int getItemResource(int type) {
      return R.layout.item_sub_title;
    }
  }
}
