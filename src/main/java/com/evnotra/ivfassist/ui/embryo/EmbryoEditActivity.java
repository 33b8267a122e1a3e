/*
 * Lets the user create or edit one embryo record: a number typed into a text field, plus a
 * handling status, a grading format and a grade chosen from pickers. All edits go straight into
 * the shared `embryo` field, which starts from the intent extra when editing and from a fresh
 * object otherwise. List pickers report back through `onPeriodSelected`, keyed by the picker
 * title. The three-part grade dialog reports through `onValueSelected`. `submit` checks that the
 * record is complete, then writes it with `DbUtils.modify`; a new record first goes through a
 * stage-upgrade request when one is returned.
 */
package com.evnotra.ivfassist.ui.embryo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import app.binding.ScrollFormBinding2;
import app.util.ToastUtils;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.db.sync.Embryo;
import com.evnotra.ivfassist.db.utils.DbUtils;
import com.evnotra.ivfassist.entity.UserInfo;
import com.evnotra.ivfassist.http.ResponseObserver;
import com.evnotra.ivfassist.ui.base.ViewBindingToolBarActivity;
import com.evnotra.ivfassist.util.DialogHelper;
import com.evnotra.ivfassist.util.PrefsUtil;
import com.evnotra.ivfassist.util.Tools;
import com.evnotra.ivfassist.widget.dialog.CommonDialogFragment;
import com.evnotra.ivfassist.widget.dialog.CommonListFragment;
import com.evnotra.ivfassist.widget.dialog.EmbryoLevel2DialogFragment;

import java.io.Serializable;

import io.reactivex.Observable;

public class EmbryoEditActivity extends ViewBindingToolBarActivity<ScrollFormBinding2>
    implements CommonListFragment.OnPeriodSelectedListener, EmbryoLevel2DialogFragment.OnValueSelectListener,
    TextWatcher {

  /**
   * Replaced by the deserialized intent extra in `loadEmbryo` when editing an existing record.
   */
  private Embryo embryo = new Embryo();
  /**
   * True only when no embryo extra was passed; it decides whether `submit` goes through the
   * stage-upgrade request.
   */
  private boolean isNew = false;

  EmbryoLevel2DialogFragment levelDialog;

  private void showDeleteDialog() {
    CommonDialogFragment dialog = new CommonDialogFragment();
    dialog
        .setMessageRes(R.string.dialog_message_delete)
        .setOnButtonClickListener(this::onDeleteConfirmed);

    DialogHelper.addFragment(getSupportFragmentManager(), dialog, "embryoEditDialog");
  }

  /**
   * The record is soft-deleted by setting `is_deleted` to 1 and saving, not removed, and this
   * happens when the dialog callback reports false.
   */
  private void onDeleteConfirmed(CommonDialogFragment f, boolean confirmed) {
    if (!confirmed) {
      embryo.setIs_deleted(1);
      DbUtils.modify(embryo);
      ToastUtils.postShort("删除成功");
      finish();
    }
  }

  private void saveEmbryo(Embryo embryo) {

    DbUtils.modify(embryo);

    // The delete button is hidden only for a new record, so its visibility picks the add or edit
    // message.
    ToastUtils.postShort(binding.button.getVisibility() == View.GONE ? "添加成功" : "编辑成功");
    finish();
  }

  public static void start(Context context, Embryo embryo) {
    Intent intent = new Intent(context, EmbryoEditActivity.class);
    if (embryo != null) {
      intent.putExtra("embryo", embryo);
    }
    context.startActivity(intent);
  }

  private void loadEmbryo() {
    Serializable extra = getIntent().getSerializableExtra("embryo");
    if (extra != null) {

      // Status and level_type are 1-based positions in their string arrays, so `status` 2 shows
      // the second entry of the third array.
      embryo = (Embryo) extra;
      if (!TextUtils.isEmpty(embryo.getNumber())) {
        // The text watcher is already attached by `initViews`, so this `setText` also writes the
        // trimmed number back into the just-loaded embryo.
        binding.editText.setText(embryo.getNumber());
      }
      String[] array = getResources().getStringArray(R.array.embryo_edit_third_array);
      binding.textThird.setText(array[embryo.getStatus() - 1]);

      array = getResources().getStringArray(R.array.embryo_edit_fourth_array);
      binding.textFourth.setText(array[embryo.getLevel_type() - 1]);
      binding.textFirst.setText(embryo.getLevel() + "级");

      binding.button.setVisibility(View.VISIBLE); // 显示删除
    } else {
      isNew = true;
      binding.button.setVisibility(View.GONE); // 隐藏删除
    }
  }

  private void initTitleBar() {
    setTopBarTitle(getString(R.string.embryo_management_edit));
    tvRight.setText("保存");
  }

  private void initViews() {
    levelDialog = new EmbryoLevel2DialogFragment();
    levelDialog.setValueSelectListener(this);

    binding.editText.addTextChangedListener(this);
    binding.relativeSecond.setOnClickListener(this::onClick);
    binding.relativeThird.setOnClickListener(this::onClick);
    binding.relativeFirst.setOnClickListener(this::onClick);
    binding.button.setOnClickListener(this::onClick);
    tvRight.setOnClickListener(this::onClick);
  }

  public void onClick(View view) {
    int position;
    int id = view.getId();
    if (id == R.id.relative_third) {
      // Converts the 1-based status to a 0-based list position, for example status 3 to position
      // 2; a status of -1 opens the list at its first entry.
      position = embryo.getStatus() > -1 ? embryo.getStatus() - 1 : 0;
      CommonListFragment.showPickerArray(getSupportFragmentManager(), position,
          getResources().getStringArray(R.array.embryo_edit_third_array), "处理方式", this);
    } else if (id == R.id.relative_second) {
      position = embryo.getLevel_type() > -1 ? embryo.getLevel_type() - 1 : 0;
      CommonListFragment.showPickerArray(getSupportFragmentManager(), position,
          getResources().getStringArray(R.array.embryo_edit_fourth_array), "格式", this);
    } else if (id == R.id.relative_first) {
      showLevelPicker();
    } else if (id == R.id.button_4) {
      // 删除
      showDeleteDialog();
    } else if (id == R.id.toolbar_subtitle) {
      // 保存
      submit();
    }
  }

  private void showLevelPicker() {
    String level = embryo.getLevel();
    // A format of -1 (not yet chosen) or 1 uses the single list of grades. Format 2 uses a dialog
    // that takes three separate characters.
    switch (embryo.getLevel_type()) {
      case -1:
      case 1:
        String[] array;
        array = getResources().getStringArray(R.array.gz_array);
        // indexOfLevel gives -1 when the stored level matches no gz_array title, whole or without
        // its last character.
        int index = TextUtils.isEmpty(level) ? 0 : indexOfLevel(array, level);
        CommonListFragment.showPickerArray(getSupportFragmentManager(), index, array, "胚胎等级", this);
        break;
      case 2:
        if (!TextUtils.isEmpty(level)) {
          // Splits the stored level into its first three characters, so "xyz" presets the dialog
          // with "x", "y" and "z"; the dialog keeps its previous values when the level is empty.
          levelDialog.setInitialValues(level.substring(0, 1), level.substring(1, 2), level.substring(2, 3));
        }
        Tools.showDialogWithManager(getSupportFragmentManager(), levelDialog, "level2");
        break;
    }
  }

  /**
   * A title matches either exactly or with its last character dropped, because format-1 levels are
   * stored without that character. For example, title "abc" matches level "abc" or "ab".
   */
  private static int indexOfLevel(String[] array, String level) {
    for (int i = 0; i < array.length; i++) {
      String title = array[i];
      if (title.equals(level)
          || (title.length() > 0 && title.substring(0, title.length() - 1).equals(level))) {
        return i;
      }
    }
    return -1;
  }

  private void submit() {
    // The number comes from the embryo, which `afterTextChanged` keeps in step with the trimmed
    // text field, so the 16-character limit applies to trimmed text.
    String number = embryo.getNumber();
    if (!TextUtils.isEmpty(number) && number.length() > 16) {
      ToastUtils.postShort("胚胎编号不能大于16个字符");
      return;
    }
    // A value of -1 in format or status is treated as not chosen; an empty level also blocks
    // saving.
    if (embryo.getLevel_type() == -1 || TextUtils.isEmpty(embryo.getLevel())
        || embryo.getStatus() == -1) {
      ToastUtils.postShort("请先填写完整信息");
    } else {
      if (isNew) {
        // For new records only, a non-null observable defers the save until its `onNext`, which
        // saves and then stores the returned user info; a null observable saves at once.
        Observable<UserInfo> observable = Tools.requestStageUpgrade(this, 3);
        if (observable != null) {
          observable.subscribe(new ResponseObserver<UserInfo>() {
            @Override
            public void onNext(UserInfo info) {
              saveEmbryo(embryo);
              PrefsUtil.saveUserInfo(info);
              super.onNext(info);
            }
          });
        } else {
          saveEmbryo(embryo);
        }
      } else {
        saveEmbryo(embryo);
      }
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // The views and `levelDialog` must exist before `loadEmbryo` fills them and before any picker
    // can be opened.
    initViews();
    loadEmbryo();
    initTitleBar();
  }

  @Override
  public void onPeriodSelected(String option, String title, int index) {
    // The switch keys on the title string passed to `showPickerArray` in `onClick` and
    // `showLevelPicker`, so those titles must stay identical.
    switch (title) {
      case "胚胎等级":
        binding.textFirst.setText(option);
        // Format-1 options carry one trailing character that is not part of the stored level.
        if (embryo.getLevel_type() == 1) { // 去掉最后一个字符后保存
          embryo.setLevel(option.substring(0, option.length() - 1));
        } else {
          embryo.setLevel(option);
        }
        break;
      case "格式":
        // Picking format index 1 sets level_type 2. Only a real change clears the level and resets
        // its label, since an old grade does not fit the new format.
        if (embryo.getLevel_type() != index + 1) {
          embryo.setLevel_type(index + 1);
          embryo.setLevel("");
          binding.textFourth.setText(option);
          binding.textFirst.setText(getString(R.string.setting_why_not_set));
        }
        break;
      case "处理方式":
        binding.textThird.setText(option);
        // The 0-based list index is stored 1-based, so the first option becomes status 1.
        embryo.setStatus(1 + index);
        break;
    }
  }

  @Override
  public void onValueSelected(String value) {
    // Format 1 stores the value without its last character but shows it whole. Format 2 stores the
    // value as is and shows it with "级" appended, matching how `loadEmbryo` displays it. Any other
    // format ignores the value.
    if (embryo.getLevel_type() == 1) {
      // Level1
      binding.textFirst.setText(value);
      embryo.setLevel(value.substring(0, value.length() - 1));
    } else if (embryo.getLevel_type() == 2) {
      // Level2
      binding.textFirst.setText(value + "级");
      embryo.setLevel(value);
    }
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
  }

  @Override
  public void afterTextChanged(Editable s) {
    // Every edit, including programmatic `setText`, overwrites the embryo number with the trimmed
    // text, or "" when the field is empty.
    String val = (TextUtils.isEmpty(s) ? "" : s.toString().trim());
    embryo.setNumber(val);
  }
}
