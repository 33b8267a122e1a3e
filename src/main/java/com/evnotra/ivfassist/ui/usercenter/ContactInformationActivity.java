/*
 * Shows a contact record passed in the intent under "Contact" and lets the user edit and upload
 * it. One edit button toggles modes. In view mode it enables the inputs and swaps the back button
 * for cancel. In edit mode it validates phone and postcode, then posts the record. Province and
 * city are held in fields, set from the intent or from the area picker, and read when the record
 * is built. A successful upload copies the saved values into contactInfo and leaves edit mode;
 * cancel reloads the inputs from the intent.
 */
package com.evnotra.ivfassist.ui.usercenter;

import com.evnotra.ivfassist.R;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evnotra.ivfassist.entity.ContactInformation;
import com.evnotra.ivfassist.http.HttpApi;
import com.evnotra.ivfassist.http.ResponseObserver;
import com.evnotra.ivfassist.ui.base.SimpleToolBarActivity;
import com.evnotra.ivfassist.util.DialogHelper;
import com.evnotra.ivfassist.widget.LoadingDialog;
import com.evnotra.lib.utilandview.dialog.addresspicker.AddressBean;
import com.evnotra.lib.utilandview.dialog.addresspicker.AddressPickerDialog;
import com.evnotra.lib.utilandview.utils.ToastUtil;
import com.evnotra.lib.utilandview.utils.ValidateUtil;
import com.google.gson.JsonElement;

public class ContactInformationActivity extends SimpleToolBarActivity {
  @BindView(2131296822) ImageButton ibBack;
  @BindView(2131297727) TextView tvCancel;
  @BindView(2131297743) TextView tvEdit;
  @BindView(2131296694) EditText etName;
  @BindView(2131296696) EditText etPhone;
  @BindView(2131297723) TextView tvArea;
  @BindView(2131296688) EditText etAddress;
  @BindView(2131296697) EditText etPostCode;
  @BindView(2131296691) EditText etEmail;

  /**
   * Record from the intent, or null when the intent carries none; updated in place after an upload
   * succeeds.
   */
  private ContactInformation contactInfo;

  /**
   * Selects what the edit button does: false enters edit mode, true saves.
   */
  private boolean isEditing = false;
  private LoadingDialog loadingDialog;

  /**
   * Empty strings, not null, so a record built before any area is set carries "" for both.
   */
  private String province = "";
  private String city = "";

  private void discardChanges() {
    if (contactInfo != null) {
      // 重置
      contactInfo = new ContactInformation();
    }
    // Reloading from the intent rewrites the inputs and the held province and city, which throws
    // away what was typed.
    loadContactFromIntent();
  }

  @SuppressLint("SetTextI18n")
  private void loadContactFromIntent() {
    contactInfo = (ContactInformation) getIntent().getSerializableExtra("Contact");
    if (contactInfo != null) {
      etName.setText(contactInfo.getRealName());
      etPhone.setText(contactInfo.getMobile());
      etAddress.setText(contactInfo.getAddress());
      etEmail.setText(contactInfo.getEmail());
      etPostCode.setText(contactInfo.getZip());

      setProvince(contactInfo.getProvince());
      setCity(contactInfo.getCity());

      // The area text is province, one space, then city; showPickAreaDialog splits on that space
      // to preselect the picker.
      tvArea.setText(contactInfo.getProvince() + " " + contactInfo.getCity());
    }
  }

  /**
   * Callback from the area picker; it updates the label and the held province and city together,
   * so a save uses what is shown.
   */
  private void onAreaPicked(AddressBean provinceBean, AddressBean cityBean) {
    tvArea.setText(provinceBean.getName() + " " + cityBean.getName());

    setProvince(provinceBean.getName());
    setCity(cityBean.getName());
  }

  private void saveContact() {
    String name = etName.getText().toString().trim();
    String phone = etPhone.getText().toString().trim();
    // Phone is checked first and postcode second; the first failure shows a toast and returns
    // without uploading. Name, address and email are not validated.
    if (!ValidateUtil.isMobileNumber(phone)) {
      ToastUtil.showToast("您输入的手机号不正确");
      return;
    }
    String postCode = etPostCode.getText().toString().trim();
    // The trimmed postcode must be 4 to 12 characters, so "123" fails and "1234" passes.
    if (postCode.length() < 4 || postCode.length() > 12) {
      ToastUtil.showToast("您输入的邮编长度不对");
      return;
    }
    String address = etAddress.getText().toString().trim();
    String email = etEmail.getText().toString().trim();

    ContactInformation contact =
        new ContactInformation(name, phone, postCode, address, email, getProvince(), getCity());
    uploadContact(contact);
  }

  private void setInputsEnabled(boolean enabled) {
    etName.setEnabled(enabled);
    etPhone.setEnabled(enabled);
    etPostCode.setEnabled(enabled);
    etAddress.setEnabled(enabled);
    etEmail.setEnabled(enabled);
    tvArea.setEnabled(enabled);
  }

  private void enterEditMode() {
    isEditing = true;
    // In edit mode the back button is hidden and cancel shown, so the screen is left through
    // cancel or save.
    ibBack.setVisibility(View.GONE);
    tvCancel.setVisibility(View.VISIBLE);
    tvEdit.setText("保存");
    setInputsEnabled(true);
  }

  private void exitEditMode() {
    isEditing = false;
    tvCancel.setVisibility(View.GONE);
    ibBack.setVisibility(View.VISIBLE);
    tvEdit.setText("编辑");
    setInputsEnabled(false);
  }

  private void uploadContact(ContactInformation contact) {
    // The dialog is stored in a field so onComplete and onDestroy can dismiss it.
    loadingDialog = DialogHelper.createDialog(this, "上传中... ...");
    DialogHelper.showSafely(loadingDialog);

    HttpApi.postContactInformation(this, 1, contact.toJsonString())
        .subscribe(new ResponseObserver<JsonElement>() {
          @Override public void onComplete() {
            super.onComplete();
            DialogHelper.dismissSafely(loadingDialog);
          }

          @Override public void onNext(JsonElement jsonElement) {
            // Only on a successful response are the saved values copied into the held record and
            // edit mode exited.
            if (contactInfo != null) {
              contactInfo.copyFrom(contact);
            }
            exitEditMode();

            super.onNext(jsonElement);
          }
        });
  }

  @OnClick protected void doClickBack() {
    finish();
  }

  @OnClick protected void doClickCancel() {
    // Cancel reloads the intent's values before leaving edit mode, so unsaved edits are lost.
    discardChanges();
    exitEditMode();
  }

  @OnClick protected void doClickEdit() {
    if (isEditing) {
      // to save
      saveContact();
    } else {
      enterEditMode();
    }
  }

  public String getCity() {
    return city;
  }

  public String getProvince() {
    return province;
  }

  public void setCity(String city) {
    this.city = city;
  }

  public void setProvince(String province) {
    this.province = province;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    loadContactFromIntent();
  }

  @Override protected void onDestroy() {
    DialogHelper.dismissSafely(loadingDialog);
    super.onDestroy();
  }

  @Override public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Toolbar setup is tied to setContentView so it runs once the layout is in place.
    toolBarHelper.setupToolBar();
  }

  @SuppressLint("SetTextI18n")
  @OnClick protected void showPickAreaDialog() {
    String areaStr = tvArea.getText().toString();
    String[] split = areaStr.split(" ");
    String province = "";
    String city = "";
    // If the area text does not split into exactly two parts, e.g. an empty label or a name with
    // an extra space, the picker opens with empty province and city.
    if (split.length == 2) {
      province = split[0];
      city = split[1];
    }
    AddressPickerDialog.showByNames(getSupportFragmentManager(), province, city,
        this::onAreaPicked);
  }

  @Override protected int getLayoutResource() {
    return R.layout.a_diet_list;
  }
}
