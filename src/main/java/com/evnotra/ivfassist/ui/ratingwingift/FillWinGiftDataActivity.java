/*
 * Collects the user's contact details (name, phone, postcode, province and city, street address)
 * for the gift campaign. On start it fetches the user profile, falling back to a cached copy for
 * one error code, and prefills the form from the profile's contact record. Submitting validates
 * every field, sends the new contact as JSON through ApiRequests.updateUserInfo, and on success
 * records the contact as filled in preferences, returns RESULT_OK and closes. The province and
 * city fields are shared by the profile prefill, the area picker and the submit check, so each of
 * those paths must keep them current.
 */
package com.evnotra.ivfassist.ui.ratingwingift;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.entity.BBSUserInfo;
import com.evnotra.ivfassist.entity.ContactInformation;
import com.evnotra.ivfassist.http.ApiUrls;
import com.evnotra.ivfassist.http.retrofit.ApiRequests;
import com.evnotra.ivfassist.http.retrofit.ApiSubscriber;
import com.evnotra.ivfassist.ui.base.SimpleToolBarActivity;
import com.evnotra.ivfassist.util.DialogUtil;
import com.evnotra.ivfassist.util.FileCacheImpl;
import com.evnotra.ivfassist.util.Tools;
import com.evnotra.ivfassist.widget.DefineProgressDialog;
import com.evnotra.ivfassist.ui.base.CommonDialogFragment;
import com.evnotra.ivfassist.widget.dialog.DiaglogCityPickerFragment;
import com.evnotra.lib.utilandview.utils.SpanUtils;
import com.google.gson.JsonElement;

/**
 * 用户输入个人信息界面
 */
public class FillWinGiftDataActivity extends SimpleToolBarActivity implements View.OnClickListener {
    private EditText edtName, edtPhone, edtZipcode, edtAddress;
    private TextView tvArea;
    private DefineProgressDialog pdialog;
    /**
     * Profile set by loadUserInfo, from the server response or the cache, and read once by
     * fillUserInfoToView after loading completes.
     */
    private BBSUserInfo bbsUser;
    /**
     * Contact record from the loaded profile; submit reads it only to carry its email over, and
     * uses an empty email when none was loaded.
     */
    private ContactInformation contactInformation;
    private Button btnSubmit;

    // 手机号是否输入正确
    private boolean isPhoneNumCorrectInput = false;
    /**
     * Submit reads province and city from these fields, not from the tvArea label, so the prefill
     * and the picker both have to set them.
     */
    private String city, province;//  省市

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initUI must run first, because fillUserInfoToView, reached when the request finishes,
        // writes into the views that initUI looks up.
        initUI();
        loadUserInfo();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Sets up the toolbar once the layout is in place, so the toolbar views can be found.
        toolBarHelper.setupToolBar();
    }

    @Override
    protected int getLayoutResouce() {
        return R.layout.a_rating_fill_userdata;
    }

    public void initUI() {
        setTopBarTitle("好评赢好礼");
        pdialog = DialogUtil.createProgressDialog(this, null);

        edtName = findViewById(R.id.et_name);

        edtPhone = findViewById(R.id.et_phone);
        // The phone and postcode fields open a phone pad and a number pad; this only shapes the
        // keyboard, and the values are still checked on submit.
        edtPhone.setInputType(InputType.TYPE_CLASS_PHONE);

        edtZipcode = findViewById(R.id.et_postcode);
        edtZipcode.setInputType(InputType.TYPE_CLASS_NUMBER);

        edtAddress = findViewById(R.id.et_address);
        tvArea = findViewById(R.id.tvArea);
        tvArea.setOnClickListener(this);
        btnSubmit = findViewById(R.id.btn_submit_userdata);
        btnSubmit.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvArea:
                showPickAreaDialog();
                break;
            case R.id.btn_submit_userdata:
                saveContactInformation();
                break;
            default:
                break;
        }

    }

    private void showPickAreaDialog() {
        DiaglogCityPickerFragment df = new DiaglogCityPickerFragment();
        String areaText = tvArea.getText().toString();
        // The label holds "province city" with one space between them, so only a two-part split is
        // passed to the picker as its starting place; an empty label splits into a single empty
        // string and the picker opens with no preset.
        String[] splits = areaText.split(" ");
        if (splits.length == 2)
            df.setInitPlace(splits[0], splits[1]);
        df.setOnPlaceSetListener(new DiaglogCityPickerFragment.OnPlaceSetListener() {
            @Override
            public void onPlaceSeted(String province, String city) {
                // The label and the fields are updated together, because submit reads province and
                // city from the fields.
                tvArea.setText(province + " " + city);
                FillWinGiftDataActivity.this.province = province;
                FillWinGiftDataActivity.this.city = city;
            }
        });
        Tools.showDialog(this, df, "City");
    }

    private void showAlertDialog(String title, String message, CommonDialogFragment.onDialogButtonClickListener listener) {
        CommonDialogFragment dialog = new CommonDialogFragment();
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setLeftButtonText("确定");
        dialog.setRightButtonText("取消");
        dialog.setCancelable(false);
        Tools.showDialog(this, dialog, "dialog");
        dialog.setOnDialogButtonClickListener(listener);
    }

    /** 获取用户信息 **/
    private void loadUserInfo() {
        pdialog = DialogUtil.createProgressDialog(this, null);
        DialogUtil.showDialog(pdialog);
        // A new progress dialog replaces the one created in initUI; onComplete dismisses it.
        ApiRequests.getUserInfo(this).subscribe(new ApiSubscriber() {
            @Override
            public void onNext(Object response) {
                parseUserInfo((JsonElement) response);
            }

            public void parseUserInfo(JsonElement result) {
                super.onNext(result);
                String text = result.toString();
                bbsUser = BBSUserInfo.formJson(text);
            }


            @Override
            public void onError(int code, String errorInfo) {
                // For error code -9998 the profile is read from the file cache kept under
                // ApiUrls.USER_INFO instead of reporting the error; other codes go to the base
                // handler.
                if (-9998 == code) {
                    String json = FileCacheImpl.getInstance().getJson(ApiUrls.USER_INFO);
                    bbsUser = BBSUserInfo.formJson(json);
                } else {
                    super.onError(code, errorInfo);
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                DialogUtil.dismissDialog(pdialog);
                // The prefill runs here, after onNext or the cache fallback has had its chance to
                // set bbsUser.
                fillUserInfoToView();
            }
        });
    }


    private void fillUserInfoToView() {
        // Without a profile or a contact record the form stays empty for the user to fill in.
        if (bbsUser == null || bbsUser.getContact() == null)
            return;
        contactInformation = bbsUser.getContact();
        edtName.setText(contactInformation.getRealName());
        edtPhone.setText(contactInformation.getMobile());
        edtZipcode.setText(contactInformation.getZip());
        edtAddress.setText(contactInformation.getAddress());
        // The label and the province and city fields are set together, so an area the user never
        // touches still passes the submit check.
        tvArea.setText(contactInformation.getProvince() + " " + contactInformation.getCity());
        city = contactInformation.getCity();
        province = contactInformation.getProvince();
    }

    /** 保存联系方式 **/
    private void saveContactInformation() {
        boolean isRightInput = true;
        // Reset on each submit so that an earlier bad phone number does not change the message
        // shown for a corrected one.
        isPhoneNumCorrectInput = true;

        String realName = edtName.getText().toString().trim();
        String phone = edtPhone.getText().toString().trim();
        String zipcode = edtZipcode.getText().toString().trim();
        String address = edtAddress.getText().toString().trim();

        // The fields were trimmed above, so input made only of spaces counts as empty.
        if (realName.equals(""))
            isRightInput = false;

        // A failed phone check marks the whole form as invalid and also clears the phone flag,
        // which adds a phone-specific prefix to the error message.
        if (!SpanUtils.isPhoneNumber(phone)) {
            isRightInput = false;
            isPhoneNumCorrectInput = false;
        }

        if (zipcode.equals(""))
            isRightInput = false;

        // Line breaks become single spaces before sending; for example "Road 1\r\nFlat 2" becomes
        // "Road 1 Flat 2", because \r\n is tried first and is replaced as one match.
        if (!address.equals(""))
            address = address.replaceAll("(\r\n|\r|\n|\n\r)", " ");
        else
            isRightInput = false;

        if (TextUtils.isEmpty(province) || TextUtils.isEmpty(city))
            isRightInput = false;
        // The form has no email field, so the existing email from the loaded contact is kept, or
        // an empty one if none was loaded.
        String email = (contactInformation == null) ? "" : contactInformation.getEmail();
        if (isRightInput) {
            ContactInformation contact = new ContactInformation(realName, phone, zipcode, address, email, province, city);
            submitContactInfor(contact);
        } else {
            // 提示用户信息有误
            showAlertDialog("错误", ((isPhoneNumCorrectInput) ? "" : "手机信息和其他") + "填写信息有误或信息不完整，请重新填写。", new CommonDialogFragment.onDialogButtonClickListener() {
                @Override
                public void onButtonClick(CommonDialogFragment dialog, boolean isLeftButton) {
                    // The right button closes the form without saving; the listener takes no
                    // action for the left one.
                    if (!isLeftButton) {
                        finish();
                    }
                }
            });
        }
    }

    /** 提交联系方式 **/
    private void submitContactInfor(ContactInformation contactInfor) {
        pdialog = DialogUtil.createProgressDialog(this, "上传中... ...");
        DialogUtil.showDialog(pdialog);
        // The contact is sent as its JSON string, and the upload dialog is dismissed in
        // onComplete.
        ApiRequests.updateUserInfo(this, 1, contactInfor.toJsonString()).subscribe(new ApiSubscriber() {
            @Override
            public void onNext(Object response) {
                handleSubmitResult((JsonElement) response);
            }

            public void handleSubmitResult(JsonElement result) {
                super.onNext(result);
                // Recording the contact as filled lets the callers skip this form next time, and
                // RESULT_OK tells them to go on to their next step.
                spfUtil.setContactInfoFilled(true);
                FillWinGiftDataActivity.this.setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onComplete() {
                super.onComplete();
                DialogUtil.dismissDialog(pdialog);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Dismisses whichever progress dialog is current so that it does not outlive the activity.
        DialogUtil.dismissDialog(pdialog);
        super.onDestroy();
    }
}
