/*
 * Main screen of the good-rating gift campaign. On creation it fires three requests. The first
 * fetches the winner-list update time, which may put a badge on the title's winner-list button.
 * The second fetches the user's rating record, which is saved to preferences and, when it holds an
 * evaluation, enables the third button. The third fetches the user profile, whose contact
 * completeness sets the contact-filled flag. Preferences hold the shared state (evaluated, contact
 * filled, winner-list read time) that the click handlers and onResume read; once both flags are
 * set, the third button switches to viewing the submitted data.
 */
package com.evnotra.ivfassist.ui.ratingwingift;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.entity.BBSUserInfo;
import com.evnotra.ivfassist.entity.ContactInformation;
import com.evnotra.ivfassist.entity.RatingInfoEntity;
import com.evnotra.ivfassist.http.ApiUrls;
import com.evnotra.ivfassist.http.retrofit.ApiRequests;
import com.evnotra.ivfassist.http.retrofit.ApiSubscriber;
import com.evnotra.ivfassist.ui.base.SimpleToolBarActivity;
import com.evnotra.ivfassist.ui.other.CommonActivity;
import com.evnotra.ivfassist.util.DialogUtil;
import com.evnotra.ivfassist.util.FileCacheImpl;
import com.evnotra.ivfassist.util.Tools;
import com.evnotra.ivfassist.widget.DefineProgressDialog;
import com.evnotra.lib.utilandview.utils.DensityUtils;
import com.evnotra.lib.utilandview.utils.ViewUtil;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.readystatesoftware.viewbadger.BadgeView;

/**
 * 好评赢好礼界面
 */
public class RatingWinGiftActivity extends SimpleToolBarActivity implements View.OnClickListener {
    TextView btnTitleRight;
    private BadgeView badge;

    /**
     * Height-to-width ratio of the gift image; see setIvGift.
     */
    private static final double H_W = 0.7026666666666667;
    private static final int RESULT_CODE_FILL_USER_DATA = 2;
    private DefineProgressDialog pdialog;
    private BBSUserInfo bbsUser;
    private Button btnFillUserData;
    /**
     * The server's last winner-list update value; it is 0 until the request returns, and only
     * values above 0 are saved as read.
     */
    private int lastUpdateTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initUI();
        getEvaluateUpdateTime();
        loadUserRatingInfo();
        loadUserInfo();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        toolBarHelper.setupToolBar();
    }

    @Override
    protected int getLayoutResouce() {
        return R.layout.a_rating_win_gift;
    }

    public void initUI() {
        setIvGift();
        setTopBarTitle("好评赢好礼");
        setBtnTitleRight();

        ViewUtil.bindClick(this, R.id.btn_fill_ratingdata, this);
        ViewUtil.bindClick(this, R.id.btn_rating, this);

        btnFillUserData = findViewById(R.id.btn_fill_userData);
    }

    private void setIvGift() {
        ImageView ivGift = findViewById(R.id.imgv_gift);
        // The image height follows the screen width: on a screen 1080 px wide, 1080 × 0.70266... =
        // 758.88, which the cast truncates to 758 px.
        int h = (int) (DensityUtils.getScreenWidth() * H_W);
        ivGift.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, h));

    }

    private void setBtnTitleRight() {
        btnTitleRight = findViewById(R.id.btn_title_right);
        btnTitleRight.setVisibility(View.VISIBLE);
        btnTitleRight.setText("中奖名单");
        btnTitleRight.setPadding(0, 0, 0, 0);
        btnTitleRight.setGravity(Gravity.CENTER);
        Tools.applyTitleButtonStyle(this, btnTitleRight);
        // Opening the winner list hides the badge and stores the latest update value as read, so
        // the badge stays hidden until the server reports a larger value.
        btnTitleRight.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                CommonActivity.openLink(getContext(), ApiUrls.WINNER_LIST);
                if (badge != null && badge.isShown()) {
                    badge.hide();
                }

                if (lastUpdateTime > 0)
                    spfUtil.setWinnerListReadTime(lastUpdateTime);
            }
        });
    }

    private void getEvaluateUpdateTime() {
        ApiRequests.getEvaluateUpdateTime(getApplicationContext()).subscribe(new ApiSubscriber() {
            @Override
            public void onNext(Object response) {
                handleUpdateTime((JsonElement) response);
            }

            public void handleUpdateTime(JsonElement result) {
                super.onNext(result);
                JsonObject object = result.getAsJsonObject();
                // last_time is read as an int, and the badge appears only when it is newer than
                // the value stored when the list was last opened; for example, a server value of
                // 120 against a stored 100 shows the badge.
                if (object != null) {
                    JsonElement timeElement = object.get("last_time");
                    lastUpdateTime = timeElement.getAsInt();

                    if (lastUpdateTime > spfUtil.getWinnerListReadTime()) {
                        showRemindPoint();
                    }
                }

            }


        });
    }

    private void showRemindPoint() {
        // A new badge is attached to the winner-list button, shrunk, and nudged up and to the
        // right by fixed dip offsets.
        badge = new BadgeView(getContext(), btnTitleRight);
        badge.setBackgroundResource(R.drawable.new_msg_point);
        badge.setScaleX(0.8f);
        badge.setScaleY(0.7f);
        badge.setTranslationX(DensityUtils.dip2px(7));
        badge.setTranslationY(DensityUtils.dip2px(-9));
        badge.setBadgePosition(BadgeView.POSITION_TOP_RIGHT);
        badge.show();
    }

    private void loadUserRatingInfo() {
        // This call creates the shared progress dialog; loadUserInfo reuses it, and each request's
        // onComplete dismisses it.
        pdialog = DialogUtil.createProgressDialog(this, null);
        DialogUtil.showDialog(pdialog);
        ApiRequests.getUserRatingInfo(getContext()).subscribe(new ApiSubscriber() {
            @Override
            public void onNext(Object response) {
                handleRatingInfo((RatingInfoEntity) response);
            }

            public void handleRatingInfo(RatingInfoEntity result) {
                super.onNext(result);
                // The whole rating record is cached in preferences as JSON.
                String ratingJson = new Gson().toJson(result);
                if (!TextUtils.isEmpty(ratingJson)) {
                    spfUtil.setRatingInfo(ratingJson);
                }
                // A non-empty evaluate field marks the user as having evaluated and enables the
                // third button.
                if (result != null && Tools.isNotEmpty(result.evaluate)) {
                    spfUtil.setHasEvaluated();
                    enableThirdToFillData();
                }
            }


            @Override
            public void onComplete() {
                super.onComplete();
                DialogUtil.dismissDialog(pdialog);
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_fill_ratingdata:
                // With the contact recorded, the user goes straight to rating entry; otherwise the
                // contact form comes first, and onActivityResult carries on after RESULT_OK.
                if (spfUtil.isContactInfoFilled()) { // 已经填写联系方式
                    startActivity(new Intent(RatingWinGiftActivity.this, FillRatingActivity.class));
                } else {
                    startActivityForResult(new Intent(RatingWinGiftActivity.this, FillWinGiftDataActivity.class), RESULT_CODE_FILL_USER_DATA);
                }
                break;
            case R.id.btn_rating:
                startActivity(new Intent(RatingWinGiftActivity.this, GoodCommentActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Turns the third button into a link to the submitted data, replacing any earlier click
     * listener.
     */
    private void enableThirdToCheckData() {
        if (btnFillUserData == null)
            return;
        btnFillUserData.setEnabled(true);
        btnFillUserData.setText("查看已提交信息");
        btnFillUserData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), CheckRatingDataActivity.class);
                startActivity(intent);

            }
        });

    }

    private void enableThirdToFillData() {
        // With both flags set the data can be viewed; otherwise the button opens the contact form,
        // whose RESULT_OK leads on to FillRatingActivity.
        if (spfUtil.hasEvaluated() && spfUtil.isContactInfoFilled()) {
            enableThirdToCheckData();
        } else {
            if (btnFillUserData == null)
                return;
            btnFillUserData.setEnabled(true);
            btnFillUserData.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), FillWinGiftDataActivity.class);
                    startActivityForResult(intent, RESULT_CODE_FILL_USER_DATA);
                }
            });
        }
    }

    private void loadUserInfo() {
        // This normally reuses the dialog from loadUserRatingInfo, which runs just before; a new
        // one is created only if the field is null.
        if (pdialog == null) {
            pdialog = DialogUtil.createProgressDialog(this, null);
        }
        pdialog.show();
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
                // Same cache fallback as the contact form: error code -9998 reads the cached
                // profile instead of reporting the error.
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
                fillUserInfoToView();
            }
        });

    }

    private void fillUserInfoToView() {
        if (bbsUser == null || bbsUser.getContact() == null)
            return;
        // The flag is rewritten from the server's contact on every load, so a stored true is
        // cleared when any field is now missing.
        if (isContactInfoCompleted(bbsUser.getContact())) {
            spfUtil.setContactInfoFilled(true);
            if (spfUtil.hasEvaluated()) {
                enableThirdToCheckData();
            }
        } else {
            // 联系方式填写信息不完整
            spfUtil.setContactInfoFilled(false);
        }
    }

    private boolean isContactInfoCompleted(ContactInformation contact) {
        // A contact counts as complete when it is non-null and all six of name, mobile, zip,
        // province, city and address are non-empty; email is not required.
        return (contact != null && !(TextUtils.isEmpty(contact.getRealName()) || TextUtils.isEmpty(contact.getMobile())
                || TextUtils.isEmpty(contact.getZip()) || TextUtils.isEmpty(contact.getProvince())
                || TextUtils.isEmpty(contact.getCity()) || TextUtils.isEmpty(contact.getAddress())));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful contact submit moves on to rating entry.
        if (requestCode == RESULT_CODE_FILL_USER_DATA && resultCode == RESULT_OK) {
            startActivity(new Intent(RatingWinGiftActivity.this, FillRatingActivity.class));
        }
    }

    @Override
    protected void onDestroy() {
        DialogUtil.dismissDialog(pdialog);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // Checked again on each resume, so flags that other screens changed while this one was
        // hidden update the third button.
        if (spfUtil.hasEvaluated() && spfUtil.isContactInfoFilled()) {
            enableThirdToCheckData();
        }
        super.onResume();
    }
}
