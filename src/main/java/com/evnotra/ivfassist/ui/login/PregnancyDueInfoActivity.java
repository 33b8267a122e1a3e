/*
 * Edit screen for the embryo transplant day and the due date, which defaults to the transplant day
 * plus 263 days. Both dates are held as second timestamps, with 0 meaning unset. They are loaded
 * from the cached user info and changed through two date pickers: transplant days within a year
 * either side of now, and due dates from today up to a year ahead. A reset link appears whenever
 * the due date differs from the computed one and restores it. Confirm sends both dates to the
 * server, caches the returned user info, refetches it when hasPregnancy is set, then closes, first
 * opening the same transplant date screen when isFromBBS is set.
 */
package com.evnotra.ivfassist.ui.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.evnotra.ivfassist.entity.UserInfo;
import com.evnotra.ivfassist.http.ResponseObserver;
import com.evnotra.ivfassist.http.TServerImpl;
import com.evnotra.ivfassist.ui.base.ViewBindingToolBarActivity;
import com.evnotra.ivfassist.ui.samegroup.SameTransDateFragment;
import com.evnotra.ivfassist.util.PrefsUtil;
import com.evnotra.ivfassist.util.Tools;
import com.evnotra.ivfassist.widget.dialog.DialogDatePickerFragment;

import hirondelle.date4j.DateTime;

import io.reactivex.ObservableSource;

import java.util.TimeZone;

import app.util.DateUtil;
import app.util.ToastUtils;

import app.binding.ActivityPregnancyDueInfoBinding;

import io.reactivex.Observable;

/**
 * 填写胚胎移植日与预产期
 */
public class PregnancyDueInfoActivity extends ViewBindingToolBarActivity<ActivityPregnancyDueInfoBinding> {

  /**
   * Seconds since the epoch, 0 when unset; multiplied by 1000 wherever a millisecond instant is
   * needed.
   */
  private long dueDate;
  private long transplantDate;
  /**
   * When true, confirm fetches user info again after the save.
   */
  private boolean hasPregnancy;
  private boolean isFromBBS;

  public static void launch(Context context) {
    startWithOptions(context, false, false);
  }

  public static void startWithOptions(Context context, boolean hasPregnancy, boolean fromBBS) {
    Intent intent = new Intent(context, PregnancyDueInfoActivity.class);
    if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.putExtra("hasPregnancy", hasPregnancy);
    intent.putExtra("isFromBBS", fromBBS);
    context.startActivity(intent);
  }

  private void setupDueDateSpan() {
    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
    // The clickable and coloured range uses fixed character positions near the end of this
    // sentence, so editing the text means moving those indices too.
    spannableStringBuilder.append("试管婴儿预产期计算方法为移植日+263天，若知道准确预产期，请设置 ");
    spannableStringBuilder.setSpan(new ClickableSpan() {
      @Override
      public void onClick(@NonNull View widget) {
        DialogDatePickerFragment dialogDatePickerFragment = new DialogDatePickerFragment("预产期");
        // The picker opens on the current due date. This span is only set up once a transplant
        // date exists, so dueDate is already nonzero here.
        dialogDatePickerFragment.setCalendar(DateTime.forInstant(dueDate * 1000, TimeZone.getDefault()));
        dialogDatePickerFragment.setOnDateSetListener((fragment, year, month, day) -> {
          // 只能选取今天起未来一年内的日期
          DateTime pickedDay = DateUtil.newDateTime(year, month, day, 0, 0);
          DateTime now = DateUtil.getNow();
          DateTime today = DateUtil.newDateTime(now.getYear(), now.getMonth(), now.getDay(), 0, 0);
          DateTime yearLater = DateUtil.newDateTime(now.getYear() + 1, now.getMonth(), now.getDay(), 0, 0);
          // Today is inclusive and the same day next year is exclusive.
          if (!pickedDay.gteq(today) || !pickedDay.lt(yearLater)) {
            ToastUtils.postShort("只可选未来一年内的日期");
            return;
          }
          dueDate = DateUtil.toTimestamp(pickedDay, true);
          binding.tvDueDate.setText(DateUtil.formatDate(pickedDay));
          // The reset link shows only when the picked day differs from the transplant day plus
          // 263.
          DateTime t = DateUtil.fromTimestamp(transplantDate, true).plusDays(263);
          binding.tvReset.setVisibility(t.isSameDayAs(pickedDay) ? View.GONE : View.VISIBLE);
        });
        Tools.showDialogFragment(PregnancyDueInfoActivity.this, dialogDatePickerFragment, "预产期");
      }
    }, 31, 33, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    binding.tvTip.setText(spannableStringBuilder);
    spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#5E7EFF")), 31, 33, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    binding.tvTip.setMovementMethod(LinkMovementMethod.getInstance());
    binding.tvTip.setText(spannableStringBuilder);
  }

  private void initUI() {
    binding.btnConfirm.setOnClickListener(this::onBtnConfirmClicked);
    binding.tvReset.setOnClickListener(this::onTvResetClicked);
    binding.tvTransplantDate.setOnClickListener(this::onTvTransplantDateClicked);

    UserInfo userInfo = PrefsUtil.getUserInfo();
    // With a 0 transplant date, both date labels keep their layout text unless a due date was
    // stored.
    transplantDate = userInfo.getTransplant_date();
    dueDate = userInfo.getDue_date();
    if (0 != transplantDate) {
      binding.tvTransplantDate.setText(DateUtil.formatTimestamp(transplantDate));
      DateTime tTransplantDate = DateUtil.fromTimestamp(transplantDate, true)
          .plusDays(263);
      dueDate = userInfo.getDue_date();
      // With no stored due date, the computed one is used and the reset link is hidden, since
      // nothing differs.
      if (0 == dueDate) {
        dueDate = DateUtil.toTimestamp(tTransplantDate, true);
        binding.tvDueDate.setText(DateUtil.formatDate(tTransplantDate));
        binding.tvReset.setVisibility(View.GONE);
      } else {
        DateTime t = DateUtil.fromTimestamp(dueDate, true);
        binding.tvDueDate.setText(DateUtil.formatDate(t));
        binding.tvReset.setVisibility(tTransplantDate.isSameDayAs(t) ? View.GONE : View.VISIBLE);
      }
    }
    // dueDate is still 0 only when neither date was stored; then only the plain hint is shown.
    if (0 == dueDate) {
      binding.tvTip.setText("请填写胚胎移植日，预产期可自动计算");
    } else {
      DateTime t = DateUtil.fromTimestamp(dueDate, true);
      binding.tvDueDate.setText(DateUtil.formatDate(t));
      // Without a transplant date there is nothing to reset to, so the clickable hint is skipped.
      if (0 != transplantDate) {
        setupDueDateSpan();
      }
    }
  }

  private boolean isValidTransplantDate(int year, int month, int day) {
    DateTime t = DateTime.forDateOnly(year, month, day);
    DateTime now = DateUtil.getNow();
    // min is inclusive and max exclusive, each the same calendar day one year from now; the toast
    // lists both bounds.
    DateTime min = DateTime.forDateOnly(now.getYear() - 1, now.getMonth(), now.getDay());
    DateTime max = DateTime.forDateOnly(now.getYear() + 1, now.getMonth(), now.getDay());
    if (t.gteq(min) && t.lt(max)) {
      return true;
    }
    ToastUtils.postShort("请在[" + min.getYear() + "年" + min.getMonth() + "月" + min.getDay() + "日] ~ [" + max.getYear() + "年" + max.getMonth()
        + "月" + max.getDay() + "日]间选择");
    return false;
  }

  private ObservableSource saveUserInfo(UserInfo userInfo) {
    PrefsUtil.saveUserInfo(userInfo);
    // Observable.empty completes without items, so in that case the observer gets only onComplete,
    // and the first result is kept only through the save above.
    return hasPregnancy ? TServerImpl.getSysUserInfoById(getContext(), 5) : Observable.empty();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setTopBarTitle("编辑资料");
    hasPregnancy = getIntent().getBooleanExtra("hasPregnancy", false);
    isFromBBS = getIntent().getBooleanExtra("isFromBBS", false);
    initUI();
  }

  public void onBtnConfirmClicked(View view) {
    // Confirm needs a transplant date; once one is set, the due date is always set too.
    if (0 == transplantDate) {
      ToastUtils.postShort("未填写胚胎移植日");
      return;
    }
    // The first call's user info is cached in saveUserInfo. When hasPregnancy is set, the
    // refetched info reaches onNext and is cached again.
    TServerImpl.getSysUserInfoByTimeRange(PregnancyDueInfoActivity.this, dueDate, transplantDate)
        .flatMap(this::saveUserInfo)
        .subscribe(new ResponseObserver<UserInfo>() {

          @Override
          public void onNext(UserInfo userInfo) {
            super.onNext(userInfo);
            PrefsUtil.saveUserInfo(userInfo);
          }

          @Override
          public void onComplete() {
            super.onComplete();
            // onComplete is not called after an error, so in that case the screen stays open.
            if (isFromBBS) {
              SameTransDateFragment.launch(PregnancyDueInfoActivity.this, transplantDate);
            }
            finish();
          }
        });
  }

  public void onTvResetClicked(View view) {
    // Puts the due date back to the transplant day plus 263.
    DateTime t = DateUtil.fromTimestamp(transplantDate, true).plusDays(263);
    dueDate = DateUtil.toTimestamp(t, true);
    binding.tvDueDate.setText(DateUtil.formatDate(t));
    binding.tvReset.setVisibility(View.GONE);
  }

  public void onTvTransplantDateClicked(View view) {
    DialogDatePickerFragment dialogDatePickerFragment = new DialogDatePickerFragment("胚胎移植日");
    // With no transplant date, the picker opens on the current time.
    dialogDatePickerFragment.setCalendar(DateTime.forInstant(0 == transplantDate ? System.currentTimeMillis() :
            transplantDate * 1000, TimeZone.getDefault()));
    dialogDatePickerFragment.setOnDateSetListener((fragment, year, month, day) -> {
      // 预产期为移植日+263天
      if (!isValidTransplantDate(year, month, day)) return;
      DateTime t = DateUtil.newDateTime(year, month, day, 0, 0);
      // Stored in seconds, at local midnight of the picked day.
      transplantDate = t.getMilliseconds(TimeZone.getDefault()) / 1000;
      binding.tvTransplantDate.setText(DateUtil.formatDate(t));
      // Picking a new transplant day discards any custom due date and installs the clickable hint,
      // since a reset target now exists.
      dueDate = DateUtil.toTimestamp(t.plusDays(263), true);
      binding.tvDueDate.setText(DateUtil.formatDate(t.plusDays(263)));
      binding.tvReset.setVisibility(View.GONE);
      setupDueDateSpan();
    });
    Tools.showDialogFragment(PregnancyDueInfoActivity.this, dialogDatePickerFragment, "移植日");
  }

}
