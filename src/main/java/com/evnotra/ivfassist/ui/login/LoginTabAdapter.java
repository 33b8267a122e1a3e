/*
 * Supplies a two-page pager, register at position 0 and login at position 1, whose pages are
 * inflated once, cached by tab title and reused whenever the pager asks again. Each page's widgets
 * reach the adapter through a view holder kept in a field, and click handlers read those holders
 * to check phone, code and password input, toasting on the first failure. Registration goes to the
 * server and, on success, the same phone and password go to the listener's onLogin. Login and the
 * code request go straight to the listener.
 */
package com.evnotra.ivfassist.ui.login;

import android.content.Context;
import android.content.Intent;
import androidx.collection.ArrayMap;
import androidx.viewpager.widget.PagerAdapter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.mobileim.FeedbackAPI;
import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.http.retrofit.ApiSubscriber;
import com.evnotra.ivfassist.http.retrofit.ApiRequests;
import com.evnotra.lib.utilandview.utils.SpanUtils;
import com.evnotra.lib.utilandview.utils.ToastUtil;
import com.google.gson.JsonElement;

//登陆注册
public class LoginTabAdapter extends PagerAdapter implements View.OnClickListener {

    private Context mContext;
    /**
     * Keyed by page title. Pages stay here after destroyItem, so the same view and its holder
     * survive being scrolled out and back.
     */
    private ArrayMap<String, View> mCacheView = null;

    /**
     * Each points at the holder of the latest page of its kind and stays null until that page is
     * first built, hence the early null returns in the click handlers.
     */
    RegistViewHolder mRegViewHolder = null;
    LoginViewHolder mLoginViewHolder = null;
    private OnLoginTabListener mOnLoginTabListener;
    private static final int TYPE_REGIST = 0;
    private static final int TYPE_LOGIN = 1;
    /**
     * Flipped on each show/hide tap; the page view is cached as well, so flag and field stay in
     * step across re-instantiation.
     */
    private boolean isShowRegPassWord = false;
    private boolean isShowLoginPassWord = false;
    /**
     * Its length sets the page count and its entries serve as both titles and cache keys, so the
     * order must match getTabType.
     */
    private String[] mTabNames = new String[]{"注册", "登录"};

    public OnLoginTabListener getOnLoginTabListener() {
        return mOnLoginTabListener;
    }

    public void setOnLoginTabListener(OnLoginTabListener onLoginTabListener) {
        mOnLoginTabListener = onLoginTabListener;
    }

    public LoginTabAdapter(Context context) {
        mCacheView = new ArrayMap<>();
        this.mContext = context;
    }

    @Override
    public void onClick(View v) {
        // Only the register and login buttons and the feedback link route here; the other
        // clickable views get their own listeners.
        switch (v.getId()) {
            case R.id.btn_login:
                doLogin();
                break;
            case R.id.tv_feedback:
                intentToFeedBack();
                break;
            case R.id.btn_regist:
                doRegist();
                break;
        }
    }

    /**
     * Checks in order: phone present, phone format, code present, password present, stopping at
     * the first failure. Values are trimmed first, so a password of only spaces counts as empty.
     */
    private void doRegist() {
        if (mRegViewHolder == null) return;
        final String phoneNum = mRegViewHolder.et_regist_phone.getText()
                .toString().trim();
        if (TextUtils.isEmpty(phoneNum)) {
            ToastUtil.showToast("请输入手机号!");
            return;
        }
        if (!SpanUtils.isMobileNumber(phoneNum)) {
            ToastUtil.showToast("请输入正确手机号!");
            return;
        }

        String valicode = mRegViewHolder.et_validate_code
                .getText().toString().trim();
        if (TextUtils.isEmpty(valicode)) {
            ToastUtil.showToast("请输入验证码!");
            return;
        }
        final String password = mRegViewHolder.et_regist_password
                .getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            ToastUtil.showToast("请输入密码！");
            return;
        }
        // Sends the registration with type "mobile"; success is the only path from this page to
        // onLogin.
        ApiRequests.register(mContext, "mobile", phoneNum, valicode, password).subscribe(new ApiSubscriber() {
            @Override
            public void onNext(Object o) {
                notifyRegistSuccess((JsonElement) o);
            }

            // super.onNext runs first. onLogin then gets the checked values that were sent to
            // the server with the registration.
            public void notifyRegistSuccess(JsonElement element) {
                super.onNext(element);
                if (mOnLoginTabListener == null) return;
                if (mRegViewHolder == null) return;
                mOnLoginTabListener.onLogin(phoneNum, password);
            }
        });
    }

    /**
     * Same trim-and-check order as doRegist without the code. It makes no request itself, and if
     * no listener is set the checked values are simply dropped.
     */
    private void doLogin() {
        if (mLoginViewHolder == null) return;
        String user = mLoginViewHolder.et_login_phone
                .getText().toString().trim();
        if (TextUtils.isEmpty(user)) {
            ToastUtil.showToast("请输入手机号!");
            return;
        }
        if (!SpanUtils.isMobileNumber(user)) {
            ToastUtil.showToast("请输入正确手机号!");
            return;
        }
        String passWord = mLoginViewHolder.et_login_password.getText()
                .toString().trim();
        if (TextUtils.isEmpty(passWord)) {
            ToastUtil.showToast("请输入密码！");
            return;
        }

        if (mOnLoginTabListener != null) {
            mOnLoginTabListener.onLogin(user, passWord);
        }
    }

    private void intentToFeedBack() {
        // A null intent is tolerated and the tap then does nothing.
        Intent intent = FeedbackAPI.getFeedbackActivityIntent();
        if (intent != null) {
            mContext.startActivity(intent);
        }
    }


    @Override
    public int getCount() {
        return mTabNames.length;
    }

    /**
     * Any position other than 1 falls back to the register page: 0 gives TYPE_REGIST, 1 gives
     * TYPE_LOGIN, 5 gives TYPE_REGIST.
     */
    private int getTabType(int position) {
        switch (position) {
            case 0:
                return TYPE_REGIST;
            case 1:
                return TYPE_LOGIN;
        }
        return TYPE_REGIST;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        View view = null;
        switch (getTabType(position)) {
            case TYPE_REGIST:
                view = getRegistView(container, position);
                break;
            case TYPE_LOGIN:
                view = getLoginView(container, position);
                break;
        }

        // The page view itself is returned as the key object, which is what isViewFromObject
        // compares against.
        container.addView(view);
        return view;
    }

    private View getRegistView(ViewGroup container, final int position) {
        String title = getPageTitle(position).toString();
        View view = mCacheView.get(title);

        // The layout is inflated into a new LinearLayout, not the pager. inflate with a root
        // attaches to that root and returns it, so the cached page is the wrapper and the holder
        // binds the views inside it.
        if (view == null) {
            container = new LinearLayout(mContext);
            view = LayoutInflater.from(mContext).inflate(
                    R.layout.item_regist, container);
            mCacheView.put(title, view);
            mRegViewHolder = new RegistViewHolder(view);
            view.setTag(mRegViewHolder);
        } else {
            // Later calls reuse the cached wrapper and recover its holder from the tag, with no
            // second inflation or binding.
            mRegViewHolder = (LoginTabAdapter.RegistViewHolder) view.getTag();
        }

        // Listeners are set again on every instantiation; each replaces the previous one on the
        // same view, so they do not pile up.
        mRegViewHolder.tv_validate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Proceeds only while the label reads exactly this idle text; any other label
                // makes the tap a no-op.
                if (mRegViewHolder.tv_validate.getText().equals("获取验证码")) {
                    String phoneNum = mRegViewHolder.et_regist_phone.getText()
                            .toString().trim();
                    // Phone checks mirror doRegist, but a failure also moves focus to the phone
                    // field.
                    if (TextUtils.isEmpty(phoneNum)) {
                        ToastUtil.showToast("请输入手机号！");
                        mRegViewHolder.et_regist_phone.requestFocus();
                        return;
                    }
                    if (!SpanUtils.isMobileNumber(phoneNum)) {
                        ToastUtil.showToast("请输入正确手机号");
                        mRegViewHolder.et_regist_phone.requestFocus();
                        return;
                    }
                    if (mOnLoginTabListener != null) {
                        mOnLoginTabListener.onValidateCodeClick(v, phoneNum);
                    }
                }
            }
        });

        mRegViewHolder.tv_regist_show_psw.setOnClickListener(new View.OnClickListener
                () {
            @Override
            public void onClick(View v) {
                isShowRegPassWord = !isShowRegPassWord;
                changePSWStatus(mRegViewHolder.tv_regist_show_psw, mRegViewHolder
                        .et_regist_password, isShowRegPassWord);
            }
        });


        mRegViewHolder.btn_regist.setOnClickListener(this);
        return view;
    }

    /**
     * isShow true shows the password as plain text under the label "隐藏密码"; false masks it under
     * "显示密码". The cursor is set back to the end after the input type changes.
     */
    private void changePSWStatus(TextView tv, EditText edit, boolean isShow) {
        tv.setText(isShow ? "隐藏密码" : "显示密码");
        edit.setInputType(!isShow ? (InputType.TYPE_CLASS_TEXT |
                InputType.TYPE_TEXT_VARIATION_PASSWORD) : (InputType.TYPE_CLASS_TEXT

                | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD));
        edit.setSelection(edit.getText().length());
    }

    /**
     * Built and cached the same way as the register page, keyed by the login title.
     */
    private View getLoginView(ViewGroup container, final int position) {
        String title = getPageTitle(position).toString();
        View view = mCacheView.get(title);

        if (view == null) {
            container = new LinearLayout(mContext);
            view = LayoutInflater.from(mContext).inflate(
                    R.layout.item_login, container);
            mCacheView.put(title, view);
            mLoginViewHolder = new LoginViewHolder(view);
            view.setTag(mLoginViewHolder);
        } else mLoginViewHolder = (LoginViewHolder) view.getTag();

        mLoginViewHolder.tv_login_show_psw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isShowLoginPassWord = !isShowLoginPassWord;
                changePSWStatus(mLoginViewHolder.tv_login_show_psw, mLoginViewHolder
                        .et_login_password, isShowLoginPassWord);
            }
        });
        mLoginViewHolder.tv_forget_password.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The phone text passes through SpanUtils.formatUserName into the userName
                        // extra even when empty or invalid, since nothing is checked here.
                        Intent intent = new Intent(mContext, FindMyPassWordActivity.class);
                        intent.putExtra("userName", SpanUtils.formatUserName(mLoginViewHolder
                                .et_login_phone.getText().toString()));
                        mContext.startActivity(intent);
                    }
                }
        );

        mLoginViewHolder.btn_login.setOnClickListener(this);
        mLoginViewHolder.tv_feedback.setOnClickListener(this);
        return view;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only detaches the cached view, which stays in mCacheView for reuse; the view is found
        // again by title and the object argument is not read.
        container.removeView(mCacheView.get(getPageTitle(position).toString()));
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTabNames[position];
    }

    /**
     * onLogin always gets a trimmed phone that passed the mobile check and a trimmed non-empty
     * password, whether from the login page or after registration succeeds.
     */
    public interface OnLoginTabListener {
        /**
         * phoneNumber is trimmed, already checked as non-empty and a mobile number.
         */
        void onValidateCodeClick(View v, String phoneNumber);

        void onLogin(String user, String passWord);
    }

    /**
     * Holds the register page's widgets; the constructor fills the annotated fields from the given
     * view, which must contain every listed id.
     */
    static public class RegistViewHolder {
        @BindView(R.id.tv_regist_show_psw)
        TextView tv_regist_show_psw;
        @BindView(R.id.et_regist_password)
        EditText et_regist_password;
        @BindView(R.id.tv_validate)
        TextView tv_validate;
        @BindView(R.id.et_validate_code)
        EditText et_validate_code;
        @BindView(R.id.et_regist_phone)
        EditText et_regist_phone;
        @BindView(R.id.btn_regist)
        Button btn_regist;

        public RegistViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Same pattern for the login page's six widgets.
     */
    public static class LoginViewHolder {
        @BindView(R.id.et_login_phone)
        EditText et_login_phone;
        @BindView(R.id.et_login_password)
        EditText et_login_password;
        @BindView(R.id.tv_login_show_psw)
        TextView tv_login_show_psw;
        @BindView(R.id.tv_forget_password)
        TextView tv_forget_password;
        @BindView(R.id.tv_feedback)
        TextView tv_feedback;
        @BindView(R.id.btn_login)
        Button btn_login;

        public LoginViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
