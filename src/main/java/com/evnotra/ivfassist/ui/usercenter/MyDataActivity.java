/*
 * Shows and edits the signed-in user's profile: nickname and its rename state, avatar, sex,
 * birthday, area and preparation date. onCreate sets up the avatar picker, registers the
 * avatar-upload receiver, then starts two requests: one for rename status and avatar, one for the
 * full user info. Every request shows the shared progress dialog if it is hidden and dismisses it
 * in onComplete. Each picker first writes its choice into its TextView and compares it with the
 * loaded bbsUser. Only when the value differs does saveMyData rebuild all four fields from the
 * TextViews and post them. The nickname TextView's tag carries the rename status code that both
 * updataRenameStatus and the click handler use.
 */
package com.evnotra.ivfassist.ui.usercenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.core.content.res.ResourcesCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.entity.BBSUserInfo;
import com.evnotra.ivfassist.entity.PersonalInformation;
import com.evnotra.ivfassist.http.ApiUrls;
import com.evnotra.ivfassist.http.ImageLoader;
import com.evnotra.ivfassist.http.retrofit.ApiRequests;
import com.evnotra.ivfassist.http.retrofit.ApiSubscriber;
import com.evnotra.ivfassist.ui.base.SimpleBaseActivity;
import com.evnotra.ivfassist.ui.base.SimpleToolBarActivity;
import com.evnotra.ivfassist.util.AvatarUtil;
import com.evnotra.ivfassist.util.DialogUtil;
import com.evnotra.ivfassist.util.ImageSelector;
import com.evnotra.ivfassist.util.FileCacheImpl;
import com.evnotra.ivfassist.util.Tools;
import com.evnotra.ivfassist.widget.DefineProgressDialog;
import com.evnotra.ivfassist.widget.dialog.DiaglogCityPickerFragment;
import com.evnotra.ivfassist.widget.dialog.DialogDatePickerFragment;
import com.evnotra.ivfassist.widget.dialog.DialogInputFragment;
import com.evnotra.ivfassist.widget.dialog.DialogSexPickerFragment;
import com.evnotra.ivfassist.widget.dialog.onValueSetListener;
import com.evnotra.lib.utilandview.utils.DateUtil;
import com.evnotra.lib.utilandview.utils.ToastUtil;
import com.google.gson.JsonElement;
import com.luck.picture.lib.entity.LocalMedia;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;

import hirondelle.date4j.DateTime;

import java.util.ArrayList;
import java.util.List;

public class MyDataActivity extends SimpleToolBarActivity {

    private static final String TAG = "MyDataActivity";
    @BindView(R.id.ibBack) ImageButton ibBack;
    /**
     * Its tag holds the integer rename status set by updataRenameStatus or submitRename, and
     * doClickUserName reads it back to decide whether renaming is allowed.
     */
    @BindView(R.id.tvUserName) TextView tvUserName;
    @BindView(R.id.tvRenameNotify) TextView tvRenameNotify;
    @BindView(R.id.tvSex) TextView tvSex;
    @BindView(R.id.tvBirthday) TextView tvBirthday;
    @BindView(R.id.tvArea) TextView tvArea;
    @BindView(R.id.tvPrepareTime) TextView tvPregnantTime;
    @BindView(R.id.iv_head) ImageView ivHead;
    /**
     * Null until loadUserInfo parses a server response or the cached JSON. Passed to
     * ThirdBindActivity and used as the baseline the pickers compare against.
     */
    private BBSUserInfo bbsUser;
    /**
     * Shared by every request in this class: each one shows it only when it is not already
     * showing, and each onComplete dismisses it.
     */
    private DefineProgressDialog uploadDialog;
    private ImageSelector imageSelector;
    /**
     * Set only when the server response parses into a user, not on the cached fallback, so the
     * four pickers stay blocked when data came from cache.
     */
    private boolean hasLoadUserInfoSuccess = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initImageSelectHelper(this);
        uploadDialog = DialogUtil.createProgressDialog(this, null);
        // Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
        // the activity.
        regHeadSetBroadCast();
        // false asks for the avatar and the full rename-state styling, not just the stored name
        // and status.
        getRenameStatusAndAvatar(false);
        loadUserInfo();
    }

    private void initImageSelectHelper(SimpleBaseActivity activity) {
        imageSelector = ImageSelector.create(activity)
                .setShowCamera(true)
                .setCompress(true)
                .setCrop(true)
                .setListener(this::onImagesSelected);
    }

    /**
     * Only the first selected image is used. An empty list gives an empty name, and then nothing
     * is uploaded. No upload result is handled here.
     */
    final void onImagesSelected(List<LocalMedia> images) {
        List<String> fileNames = getFilesByPath(images);
        String fileName = fileNames.isEmpty() ? "" : fileNames.get(0);
        if (!TextUtils.isEmpty(fileName)) {
            AvatarUtil.uploadAvatar(this, fileName, true);
        }
    }


    /**
     * Picks one path per item in priority order: compressed path first, then cropped path, then
     * the original. For example, an item that is both compressed and cropped yields its compressed
     * path.
     */
    @NonNull
    private List<String> getFilesByPath(List<LocalMedia> images) {
        List<String> fileNames = new ArrayList<>();
        for (LocalMedia media : images) {
            fileNames.add(
                    media.isCompressed() ? media.getCompressPath() : media.isCut() ? media.getCutPath() : media.getPath());
        }
        return fileNames;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The toolbar helper is set up only after the layout is inflated, so the toolbar views it
        // needs already exist.
        toolBarHelper.setup();
    }

    @Override
    protected int getLayoutResouce() {
        return R.layout.a_mydata;
    }

    @OnClick(R.id.ibBack)
    protected void doClickBack() {
        finish();
    }

    @OnClick(R.id.iv_head)
    protected void doClickHeadImg() {
        imageSelector.open();
    }

    @OnClick(R.id.tvBind)
    protected void doClickBind() {
        Intent intent = new Intent(MyDataActivity.this, ThirdBindActivity.class);
        Bundle bundle = new Bundle();
        if (bbsUser != null) {
            bundle.putSerializable("bbsUser", bbsUser);
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    @OnClick(R.id.rlUserName)
    protected void doClickUserName() {
        // The tag is turned into a string and parsed, with 1 passed as the fallback. Statuses 0
        // and 2 open the rename dialog; 1 and 3 show the already-used toast. For example, after a
        // successful submit sets the tag to 3, a later tap only shows the toast.
        int renameStatus = Tools.parseInt(String.valueOf(tvUserName.getTag()), 1);
        if (renameStatus == 0 || renameStatus == 2) {
            showReNameDialog(tvUserName.getText().toString());
        } else {
            ToastUtil.show("亲爱哒，您已经使用过修改昵称的机会了哦");
        }
    }

    /**
     * The entered name is written into tvUserName before anything is sent, and submitRename reads
     * it back from there. Empty input is ignored. A name equal to the cached username in spfUtil
     * changes the text but sends no request.
     */
    private void showReNameDialog(String userName) {
        DialogInputFragment f = DialogInputFragment.newInstance(R.layout.l_dialog_rename);
        f.setTitle("现用户名:" + userName);
        f.setValueSetListener(new onValueSetListener() {
            @Override
            public void onValueSet(DialogFragment dialog, String value) {
                if (!TextUtils.isEmpty(value)) {
                    tvUserName.setText(value);
                    String cacheName = spfUtil.getUserName();
                    if (!value.equals(cacheName)) {
                        submitRename();
                    }
                }
            }
        });
        Tools.showDialogFragment(this, f, "reNameDialog");
    }

    /**
     * On success the status is forced to 3 in both the tag and the styling. Then the status is
     * re-queried with onlyRenamestatus true. That pass overwrites the shown text with the server's
     * current username, but leaves the status-3 styling and the avatar alone.
     */
    private void submitRename() {
        Logger.d("submitRename");
        final String userName = tvUserName.getText().toString();
        if (uploadDialog != null && !uploadDialog.isShowing()) {
            uploadDialog.show();
        }
        ApiRequests.renameUser(this, userName)
                .subscribe(new ApiSubscriber<JsonElement>() {
                    @Override
                    public void onNext(JsonElement result) {
                        super.onNext(result);
                        tvRenameNotify.setVisibility(View.VISIBLE);
                        tvRenameNotify.setTextColor(ResourcesCompat.getColor(getResources(), R.color.major_click_txt, getTheme()));
                        tvRenameNotify.setText("新用户名将在24小时内生效");
                        tvUserName.setTag(3);
                        updataRenameStatus(userName, 3);
                        getRenameStatusAndAvatar(true);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        DialogUtil.dismissDialog(uploadDialog);
                    }
                });
    }

    @OnClick(R.id.rlContact)
    protected void doClickContact() {
        // The contact is attached only when the loaded user has one; otherwise the screen opens
        // with no extra.
        Intent intent = new Intent(this, ContactInformationActivity.class);
        if (bbsUser != null && bbsUser.getContact() != null) {
            intent.putExtra("Contact", bbsUser.getContact());
        }
        startActivity(new Intent(intent));
    }


    /**
     * Both action names come from string resources, so the sender and setHeadPicRev must use the
     * same resource strings.
     */
    private void regHeadSetBroadCast() {
        IntentFilter ift = new IntentFilter();
        ift.addAction(getString(R.string.uploadheadsetsuced));
        ift.addAction(getString(R.string.uploadheadsetfailed));
        registerReceiver(setHeadPicRev, ift);
    }

    /**
     * On a parsed success the raw JSON is cached under the USER_INFO key. For error code -9998 the
     * last cached JSON is parsed instead, without setting hasLoadUserInfoSuccess. Any other error
     * gets the default subscriber handling. The views are filled in onComplete, only if bbsUser is
     * non-null.
     */
    private void loadUserInfo() {
        if (uploadDialog != null && !uploadDialog.isShowing()) {
            uploadDialog.show();
        }
        ApiRequests.getUserInfo(this)
                .subscribe(new ApiSubscriber<JsonElement>() {
                    @Override
                    public void onNext(JsonElement result) {
                        super.onNext(result);
                        String json = result.toString();
                        bbsUser = BBSUserInfo.formJson(json);
                        if (bbsUser != null) {
                            hasLoadUserInfoSuccess = true;
                            //添加缓存
                            FileCacheImpl.getInstance().saveJson(ApiUrls.USER_INFO, json);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // 使用缓存的用户资料
                        if (code == -9998) {
                            String json = FileCacheImpl.getInstance().getJson(ApiUrls.USER_INFO);
                            bbsUser = BBSUserInfo.formJson(json);
                        } else {
                            super.onError(code, msg);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        DialogUtil.dismissDialog(uploadDialog);
                        if (bbsUser != null) {
                            fillUserInfoToView();
                        }
                    }
                });
    }

    /**
     * The area is rendered as province, one space, city. getMyData and showPickAreaDialog split
     * that text on a single space to get the two parts back.
     */
    private void fillUserInfoToView() {
        PersonalInformation personInfor = bbsUser.getPersonInfor();
        if (personInfor != null) {
            tvBirthday.setText(personInfor.birthday);
            tvSex.setText(personInfor.getDisplaySex());
            tvArea.setText(personInfor.province + " " + personInfor.city);
            tvPregnantTime.setText(personInfor.pregnant);
        }
    }

    private void saveMyData() {
        // Sex is 1 only when the trimmed text is exactly "男"; any other text, including empty,
        // becomes 2. All four fields are read from the TextViews, so changing one picker resubmits
        // every field.
        PersonalInformation newData = getMyData(tvBirthday.getText().toString(), "男".equals(tvSex.getText().toString().trim()) ? 1 : 2, tvPregnantTime.getText().toString(), tvArea.getText().toString());
        submitInfo(newData);
    }

    /**
     * The area string must split into exactly two parts on a space to set province and city. For
     * example, "A B" gives province A and city B. A single word or three words leave both fields
     * at their PersonalInformation defaults.
     */
    @NonNull
    public PersonalInformation getMyData(String birthday, int sex, String pregnant, String area) {
        PersonalInformation newData = new PersonalInformation();
        newData.birthday = birthday;
        newData.pregnant = pregnant;
        String[] areaProvinceAndCity = area.split(" ");
        if (areaProvinceAndCity.length == 2) {
            newData.province = areaProvinceAndCity[0];
            newData.city = areaProvinceAndCity[1];
        }
        newData.sex = sex;
        return newData;
    }

    private void submitInfo(final PersonalInformation newData) {
        if (uploadDialog != null && !uploadDialog.isShowing()) {
            uploadDialog.show();
        }
        // The new data is sent as a JSON string built by PersonalInformation.toJsonString,
        // together with the constant 2.
        ApiRequests.updateUserInfo(this, 2, newData.toJsonString())
                .subscribe(new ApiSubscriber<JsonElement>() {
                    @Override
                    public void onNext(JsonElement result) {
                        super.onNext(result);
                        // The loaded user takes the new values only after the server accepts them.
                        // The pickers compare against it to decide whether a save is needed.
                        if (MyDataActivity.this.bbsUser.getPersonInfor() != null) {
                            MyDataActivity.this.bbsUser.getPersonInfor().copyFrom(newData);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        DialogUtil.dismissDialog(uploadDialog);
                    }
                });
    }

    /**
     * On the success action it logs an analytics event and reads the new avatar URL from
     * extra_data. It removes three URLs from the image loader's memory and disk caches: the new
     * URL, the uid-based avatar URL, and the URL last shown here. Then it displays the new URL,
     * which makes the loader fetch a fresh copy instead of a stale cached image. The failure
     * action only shows a toast. The two actions are checked independently.
     */
    public BroadcastReceiver setHeadPicRev = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(context.getResources().getString(R.string.uploadheadsetsuced))) {
                MobclickAgent.onEvent(getContext(), "已完成设置头像用户");
                String data = intent.getStringExtra("extra_data");
                if (!TextUtils.isEmpty(data)) {
                    com.nostra13.universalimageloader.utils.MemoryCacheUtils.removeFromCache(data, com.nostra13.universalimageloader.core.ImageLoader.getInstance().getMemoryCache());
                    com.nostra13.universalimageloader.utils.DiskCacheUtils.removeFromCache(data, com.nostra13.universalimageloader.core.ImageLoader.getInstance().getDiskCache());
                    //按uid缓存的旧头像
                    String oldHead = AvatarUtil.getAvatarUrl(spfUtil.getUid());
                    com.nostra13.universalimageloader.utils.MemoryCacheUtils.removeFromCache(oldHead, com.nostra13.universalimageloader.core.ImageLoader.getInstance().getMemoryCache());
                    com.nostra13.universalimageloader.utils.DiskCacheUtils.removeFromCache(oldHead, com.nostra13.universalimageloader.core.ImageLoader.getInstance().getDiskCache());
                    //本页面之前显示的旧头像
                    String shownHead = (String) ivHead.getTag();
                    if (shownHead != null) {
                        com.nostra13.universalimageloader.utils.MemoryCacheUtils.removeFromCache(shownHead, com.nostra13.universalimageloader.core.ImageLoader.getInstance().getMemoryCache());
                        com.nostra13.universalimageloader.utils.DiskCacheUtils.removeFromCache(shownHead, com.nostra13.universalimageloader.core.ImageLoader.getInstance().getDiskCache());
                    }
                    //显示新头像

                    ImageLoader.getInstance().display(data, 0, ivHead);
                }
            }
            if (intent.getAction().equals(context.getResources().getString(R.string.uploadheadsetfailed))) {
                Toast.makeText(context, "上传图片失败", Toast.LENGTH_LONG).show();
            }
        }
    };


    /**
     * Reads the username, isrename and avatar fields from the response object. The username and
     * status are always stored in spfUtil and the name is always shown. The status styling and
     * avatar are applied only when onlyRenamestatus is false.
     */
    private void getRenameStatusAndAvatar(final boolean onlyRenamestatus) {
        if (uploadDialog != null && !uploadDialog.isShowing()) {
            uploadDialog.show();
        }
        ApiRequests.getRenameStatus(this)
                .subscribe(new ApiSubscriber<JsonElement>() {
                    @Override
                    public void onNext(JsonElement result) {
                        super.onNext(result);
                        String username = result.getAsJsonObject().get("username").getAsString();
                        spfUtil.setUserName(username);
                        tvUserName.setText(username);
                        int renameStatus = result.getAsJsonObject().get("isrename").getAsInt();
                        spfUtil.setRenameStatus(renameStatus);
                        if (!onlyRenamestatus) {
                            updataRenameStatus(username, renameStatus);
                            String url = result.getAsJsonObject().get("avatar").getAsString();
                            ImageLoader.getInstance().display(url, 0, ivHead);
                            // The displayed URL is kept as the tag so that setHeadPicRev can later
                            // evict exactly this image from the caches.
                            ivHead.setTag(url);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        DialogUtil.dismissDialog(uploadDialog);
                    }
                });
    }

    /**
     * Always sets the text and the tag, even for codes outside 0 to 3; those codes change nothing
     * else. Codes 0 and 2 show the arrow and the normal text colour, which match the codes
     * doClickUserName accepts. Codes 1 and 3 remove the arrow and grey the name out.
     */
    protected void updataRenameStatus(String userName, int renameStatus) {
        tvUserName.setText(userName);
        tvUserName.setTag(renameStatus);
        switch (renameStatus) {
            case 0: // 可修改用户名
                tvRenameNotify.setVisibility(View.VISIBLE);
                tvRenameNotify.setTextColor(ResourcesCompat.getColor(getResources(), R.color.major_click_txt, getTheme()));
                tvRenameNotify.setText("可修改新用户名");
                tvUserName.setTextColor(ResourcesCompat.getColor(getResources(), R.color.assistant_txt, getTheme()));
                tvUserName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.common_arrow_gray, 0);
                break;
            case 1: // 不可再修改
                tvRenameNotify.setVisibility(View.GONE);
                tvRenameNotify.setText("");
                tvUserName.setTextColor(ResourcesCompat.getColor(getResources(), R.color.disable_txt, getTheme()));
                tvUserName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                break;
            case 2: // 修改失败
                tvRenameNotify.setVisibility(View.VISIBLE);
                tvRenameNotify.setTextColor(ResourcesCompat.getColor(getResources(), R.color.major_waring_normal, getTheme()));
                tvRenameNotify.setText("新用户名修改失败,请重新设置");
                tvUserName.setTextColor(ResourcesCompat.getColor(getResources(), R.color.assistant_txt, getTheme()));
                tvUserName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.common_arrow_gray, 0);
                break;
            case 3: // 已提交，等待生效
                tvRenameNotify.setVisibility(View.VISIBLE);
                tvRenameNotify.setTextColor(ResourcesCompat.getColor(getResources(), R.color.major_click_txt, getTheme()));
                tvRenameNotify.setText("新用户名将在24小时内生效");
                tvUserName.setTextColor(ResourcesCompat.getColor(getResources(), R.color.disable_txt, getTheme()));
                tvUserName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                break;
        }

    }

    @OnClick(R.id.rlBirthday)
    protected void showPickBirthdayDialog() {
        // Until a server load succeeds there is no trusted baseline to compare against, so the
        // picker is refused with a toast.
        if (!hasLoadUserInfoSuccess) {
            ToastUtil.show("网络不稳定，请退出页面后再进入!");
            return;
        }
        DialogDatePickerFragment fragment = new DialogDatePickerFragment("请选择生日");
        DateTime date;
        String birthdayText = tvBirthday.getText().toString();
        // The dialog is preset only when the current text parses as a date; otherwise it opens at
        // the fragment's own default.
        if (DateTime.isParseable(birthdayText)) {
            date = new DateTime(birthdayText);
            fragment.setInitDate(app.util.DateUtil.toCalendar(date));
        }
        fragment.setOnDateSetListener(new DialogDatePickerFragment.onDateSetListener() {

            @Override
            public void onDateSet(DialogFragment dialog, int year, int monthOfYear, int dayOfMonth) {
                // lteq makes today itself acceptable. A future date shows a toast and leaves the
                // TextView unchanged.
                if (DateTime.forDateOnly(year, monthOfYear, dayOfMonth).lteq(DateUtil.today())) {
                    tvBirthday.setText(DateUtil.format(year, monthOfYear, dayOfMonth));
                    // The formatted text is compared with the loaded birthday, so re-picking the
                    // stored date sends no request.
                    if (!tvBirthday.getText().toString().equals(bbsUser.getPersonInfor().birthday))
                        saveMyData();
                } else
                    ToastUtil.show("不能选择未来时间!");
            }
        });
        Tools.showDialogFragment(this, fragment, "Birthday");
    }

    @OnClick(R.id.llArea)
    protected void showPickAreaDialog() {
        if (!hasLoadUserInfoSuccess) {
            ToastUtil.show("网络不稳定，请退出页面后再进入!");
            return;
        }
        DiaglogCityPickerFragment fragment = new DiaglogCityPickerFragment();
        // The current text is split on a space to preset the picker; anything that is not exactly
        // two parts opens it unset.
        String[] provinceAndCity = tvArea.getText().toString().split(" ");
        if (provinceAndCity.length == 2) {
            fragment.setInitPlace(provinceAndCity[0], provinceAndCity[1]);
        }
        fragment.setOnPlaceSetListener(new DiaglogCityPickerFragment.OnPlaceSetListener() {
            @Override
            public void onPlaceSeted(String province, String city) {
                tvArea.setText(province + " " + city);
                // A save is sent when either the province or the city differs from the loaded
                // values.
                if (!province.equals(bbsUser.getPersonInfor().province) || !city.equals(bbsUser.getPersonInfor().city))
                    saveMyData();
            }
        });
        Tools.showDialogFragment(this, fragment, "City");
    }

    @OnClick(R.id.rtPrepareTime)
    protected void showPickPrepareTimeDialog() {
        if (!hasLoadUserInfoSuccess) {
            ToastUtil.show("网络不稳定，请退出页面后再进入!");
            return;
        }
        DialogDatePickerFragment f = new DialogDatePickerFragment("请选择备孕日期");
        DateTime date;
        String pregnantTimeText = tvPregnantTime.getText().toString();
        // Same parse-and-preset step as the birthday picker, using the stored preparation date
        // text.
        if (DateTime.isParseable(pregnantTimeText)) {
            date = new DateTime(pregnantTimeText);
            f.setInitDate(app.util.DateUtil.toCalendar(date));
        }
        f.setOnDateSetListener(new DialogDatePickerFragment.onDateSetListener() {
            @Override
            public void onDateSet(DialogFragment dialog, int year, int monthOfYear, int dayOfMonth) {
                // As with the birthday, dates up to and including today are accepted and future
                // dates only produce a toast.
                if (DateTime.forDateOnly(year, monthOfYear, dayOfMonth).lteq(DateUtil.today())) {
                    MyDataActivity.this.tvPregnantTime.setText(DateUtil.format(year, monthOfYear, dayOfMonth));
                    if (!MyDataActivity.this.tvPregnantTime.getText().toString().equals(bbsUser.getPersonInfor().pregnant))
                        saveMyData();
                } else {
                    ToastUtil.show("不能选择未来时间!");
                }
            }
        });
        Tools.showDialogFragment(this, f, "PrepareTime");
    }

    @OnClick(R.id.llSex)
    protected void showPickSexDialog() {
        if (!hasLoadUserInfoSuccess) {
            ToastUtil.show("网络不稳定，请退出页面后再进入!");
            return;
        }
        // The current selection passed to the dialog comes from comparing the displayed text with
        // "女".
        boolean female = "女".equals(tvSex.getText());// 选择性别
        DialogSexPickerFragment.launch(getSupportFragmentManager(), female, new DialogSexPickerFragment.OnSexSetListener() {
            @Override
            public void onSexSet(DialogFragment dialog, boolean female) {
                tvSex.setText(female ? "女" : "男");
                // The comparison uses the same display form that fillUserInfoToView wrote, so
                // picking the already-shown sex sends nothing.
                if (!tvSex.getText().toString().equals(bbsUser.getPersonInfor().getDisplaySex()))
                    saveMyData();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration made in onCreate through regHeadSetBroadCast.
        unregisterReceiver(setHeadPicRev);
    }

}
