/*
 * A compound form row whose labels, input type and function button are reset for four uses: phone
 * login with an area code picker, SMS code login, password login and password setup. Each setTo
 * method rewrites the same bound views and replaces the function button's click listener, so the
 * last one called wins. The area code and phone are kept in fields filled by
 * setTvContent1Txt(areaCode, phone) or by the picker. In SMS mode the button reads those fields
 * when clicked to request a code. Callers read the trimmed input through getInputTxt.
 */
package com.evnotra.ivfassist.ui.login;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.TransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.evnotra.lib.utilandview.dialog.areacodepicker.AreaCodeSelectorFragment;
import com.mobile.auth.R;

import app.binding.SearchBarBinding;

public class LoginTableView extends ConstraintLayout {

  private SearchBarBinding binding;
  /**
   * Defaults to 86. setToLoginTable resets it and the picker replaces it, while
   * setTvContent1Txt(areaCode, phone) may set it to null.
   */
  private String areaCode = "86";
  private String phone;

  public LoginTableView(Context context) {
    super(context);
    initUI(context, null);
  }

  public LoginTableView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initUI(context, attrs);
  }

  public LoginTableView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initUI(context, attrs);
  }

  private void initUI(Context context, @Nullable AttributeSet attrs) {
    // Inflates the row layout with this view as parent, so its children become children of this
    // layout.
    binding = SearchBarBinding.inflate(LayoutInflater.from(context), LoginTableView.this);
  }

  /**
   * Method description 加入输入框变动监听器
   */
  public void addTextWatcher(TextWatcher watcher) {
    binding.searchInput.addTextChangedListener(watcher);
  }

  /**
   * Method description 点击功能按钮
   */
  public void functionButtonPerformClick() {
    binding.detailText.performClick();
  }

  @NonNull
  public String getAreaCode() {
    // Falls back to 86 when a caller stored null.
    return areaCode == null ? "86" : areaCode;
  }

  /**
   * Method description 获取输入框信息
   */
  @NonNull
  public String getInputTxt() {
    // The input is trimmed, so text made only of spaces reads as empty.
    return binding.searchInput.getText().toString().trim();
  }

  @NonNull
  public String getPhone() {
    return phone == null ? "" : phone;
  }

  /**
   * Method description 获取第二行的内容
   */
  @NonNull
  public String getTvContent1Txt() {
    return binding.titleText.getText().toString();
  }

  public void setAreaCode(String areaCode) {
    this.areaCode = areaCode;
  }

  /**
   * Method description 设置输入框信息
   */
  public void setInputTxt(@Nullable String txt) {
    txt = TextUtils.isEmpty(txt) ? "" : txt;
    binding.searchInput.setText(txt);
  }

  @SuppressLint("SetTextI18n")
  public void setToLoginTable() {
    binding.footerText.setText("手机号登录");
    binding.valueText.setText("国家/地区");
    binding.actionText.setText("手机号");
    binding.detailText.setVisibility(GONE);
    binding.titleText.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryDark));
    binding.titleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.acc_ic_area_arrow, 0);
    // The picker needs a FragmentActivity context. The chosen entry updates both the stored code
    // and the shown text; for example, an entry with code 86 shows as its name followed by (+86).
    binding.titleText.setOnClickListener(v -> {
      AreaCodeSelectorFragment.show(((FragmentActivity) v.getContext()).getSupportFragmentManager(), entity -> {
        areaCode = entity.getAreaCode();
        binding.titleText.setText(entity.getName() + "(+" + entity.getAreaCode() + ")");
      });
    });
    binding.searchInput.setHint("请填写手机号码");
    binding.searchInput.setInputType(InputType.TYPE_CLASS_PHONE);
    // Reset so that a code picked earlier does not outlive a mode change.
    areaCode = "86";
    setTvContent1Txt("中国(+86)");
  }

  /**
   * Method description 设置成密码登录
   */
  public void setToPasswordLoginTable() {
    binding.footerText.setText("密码");
    binding.valueText.setText("手机号");
    binding.actionText.setText("密码");
    binding.titleText.setTextColor(Color.parseColor("#999999"));
    binding.titleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    binding.detailText.setVisibility(VISIBLE);
    binding.detailText.setText("显示密码");
    // The label doubles as the state. While it reads 显示密码 the input is hidden, and a click swaps
    // both the label and the input type.
    binding.detailText.setOnClickListener(view -> {
      if (binding.detailText.getText().equals("显示密码")) {
        binding.detailText.setText("隐藏密码");
        binding.searchInput.setInputType(0x00000090);
      } else {
        binding.detailText.setText("显示密码");
        binding.searchInput.setInputType(0x00000081);
      }
      // Moves the cursor back to the end after the input type change.
      binding.searchInput.setSelection( binding.searchInput.getText().length());
    });
    binding.searchInput.setHint("请填写密码");
    binding.searchInput.setInputType(0x00000081);
    // Clears the second line, so callers that want the phone shown must call setTvContent1Txt
    // after this.
    setTvContent1Txt(null);
  }

  /**
   * Method description 设置成登录模式
   */
  @SuppressLint("SetTextI18n")
  public void setToSMSLoginTable() {
    binding.footerText.setText("验证码");
    binding.valueText.setText("手机号");
    binding.actionText.setText("验证码");
    binding.titleText.setTextColor(Color.parseColor("#999999"));
    binding.titleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    binding.detailText.setVisibility(VISIBLE);
    binding.detailText.setText("获取验证码");
    // Area code and phone are read at click time, so they must be set before the click; with an
    // empty phone nothing is sent.
    binding.detailText.setOnClickListener(view -> {
      String areaCode = getAreaCode();
      String phone = getPhone();
      if (!TextUtils.isEmpty(phone)) {
        // A new VerifyCodeHelper is made on every click, bound to the button that was clicked.
        new VerifyCodeHelper((TextView) view).sendCode(areaCode, phone, "member_register");
      }
    });
    binding.searchInput.setHint("请填写验证码");
    binding.searchInput.setInputType(InputType.TYPE_CLASS_NUMBER);
    setTvContent1Txt(null);
  }

  public void setToSetPasswordTable() {
    setToPasswordLoginTable();
    // Starts in the shown state with a matching label, so the toggle listener installed by
    // setToPasswordLoginTable hides the input on the next click.
    binding.detailText.setText("隐藏密码");
    binding.searchInput.setInputType(0x00000090);
    binding.footerText.setText("设置密码");
  }

  public void setTransformationMethod(TransformationMethod method) {
    binding.searchInput.setTransformationMethod(method);
  }

  /**
   * Method description 设置第二行的内容
   */
  public void setTvContent1Txt(@Nullable String txt) {
    binding.titleText.setText(txt);
  }

  public void setTvContent1Txt(@Nullable String areaCode, String phone) {
    // Both fields feed the SMS send button. For example, areaCode 86 and phone 123 show as +86
    // 123.
    this.areaCode = areaCode;
    this.phone = phone;
    setTvContent1Txt("+" + areaCode + " " + phone);
  }

}
