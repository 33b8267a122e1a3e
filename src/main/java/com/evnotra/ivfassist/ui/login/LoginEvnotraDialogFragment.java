/*
 * Builds a login dialog that the user cannot dismiss by tapping outside or by the back key. It
 * fills the user-name field from saved accounts, offers a drop-down of suggestions, and hands
 * credentials to the hosting LoginMainActivity. onCreateDialog wires the views and listeners. One
 * list, filled by loadAccounts, is shared by the adapter, the item-click handler, the text watcher
 * and the focus listener, so the drop-down shows either saved accounts or completions built from a
 * typed '@'. The isAdd, pull and focus_sign fields carry state between the click, text, focus and
 * key callbacks.
 */
package com.evnotra.ivfassist.ui.login;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.sina.weibo.SinaWeibo;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.util.AppConfig;
import com.evnotra.ivfassist.util.CollectionUtil;
import app.util.NetworkUtil;
import app.input.BaseTextWatcher;
import com.evnotra.ivfassist.util.StringFormatUtil;
import com.evnotra.ivfassist.util.ViewUtil;
import com.evnotra.ivfassist.widget.dialog.ConfirmDialogFragment;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 登录对话框的碎片
 *
 */
public class LoginEvnotraDialogFragment extends DialogFragment implements DialogInterface.OnKeyListener, View.OnClickListener {

    /**
     * AppConfig singleton, read for the comma-separated saved accounts and written when a login is
     * submitted; it is assigned in onCreateDialog.
     */
    private AppConfig myAccount;
    private EditText edit_user;
    /**
     * Index of the last suggestion picked, or -1 when none; being static, it is shared by every
     * instance and outlives the dialog, and the clear button resets it.
     */
    public static int clickItemPosition = -1;
    private EditText edit_password;
    /**
     * True while the password is shown as plain text; it starts false and each tap on the
     * show-password view flips it.
     */
    private boolean ispassword = false;

    private ImageButton button_username_more;
    private ListView hintListView;
    private ImageButton edit_deletButton;
    /**
     * Focus target used by hideKeyboard so the edit field can give up focus.
     */
    private View occupy;

    /**
     * Static like clickItemPosition, so it keeps its value across dialog instances; only the arrow
     * button and an item pick change it.
     */
    private static boolean pull = false;// 判断是否点开

    private MyLoginListAdapter adapter;
    /**
     * 0 when neither field has focus, 1 for the user-name field, 2 for the password field; onKey
     * maps it back to the field whose keyboard it hides.
     */
    private int focus_sign = 0;// 判断获取哪个控件的焦点

    private static final String[] email = {"163.com", "126.com", "qq.com"};
    /**
     * One completion per domain, built when the input ends in '@' and kept so later input can be
     * filtered against it; entries stay null until the first '@' is typed.
     */
    private String[] newAccount = new String[email.length];
    /**
     * Set just before the clear button empties the field, so the text watcher skips that one
     * change and does not reopen the list.
     */
    private boolean isAdd = false;

    public LoginEvnotraDialogFragment() {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Because the fragment is not cancelable, the back key does not close the dialog, which
        // leaves it to onKey.
        Dialog dialog = new Dialog(getActivity(), R.style.animdialog1);
        dialog.setContentView(R.layout.l_login_evnotra);
        setCancelable(false);

        // Each of these views reports taps to this fragment's onClick, which switches on the view
        // id.
        ViewUtil.findViewWithClickListener(dialog, R.id.tv_login_suggest, this);//建议反馈
        ViewUtil.findViewWithClickListener(dialog, R.id.btn_login_cancle, this);//取消

        ViewUtil.findViewWithClickListener(dialog, R.id.login_show_password, this);//显示密码
        ViewUtil.findViewWithClickListener(dialog, R.id.login_forget_password, this);//忘记密码
        ViewUtil.findViewWithClickListener(dialog, R.id.login_login, this);//登录
        ViewUtil.findViewWithClickListener(dialog, R.id.login_weibo, this);//weibo

        edit_user = ViewUtil.findView(dialog, R.id.editText_login_1);
        edit_password = ViewUtil.findView(dialog, R.id.editText_login_2);

        button_username_more = ViewUtil.findViewWithClickListener(dialog, R.id.button_login_1, this);
        hintListView = ViewUtil.findView(dialog, R.id.login_list);
        edit_deletButton = ViewUtil.findViewWithClickListener(dialog, R.id.delete_button_edit, this);
        occupy = ViewUtil.findView(dialog, R.id.login_occupy);

        myAccount = AppConfig.getInstance();

        // The first saved account, if any, is prefilled; with nothing saved the clear button is
        // hidden since there is nothing to clear.
        final ArrayList<String> list = new ArrayList<String>();
        loadAccounts(list);
        if (list.size() > 0) {
            edit_user.setText(list.get(0));
        } else {
            edit_deletButton.setVisibility(View.GONE);
        }

        // getView reads only the to ids, the first for the name text and the second for the row's
        // delete button.
        String[] from = {"userName", "deletButton"};
        adapter = new MyLoginListAdapter(getActivity(), list, R.layout.login_edittext_list_item, from, new int[]{R.id.login_user, R.id.login_deleteButton});

        hintListView.setAdapter(adapter);
        hintListView.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // list.get is read before setText runs the watcher, which may rewrite the list.
                // The list is then hidden, and moving focus to the password makes the user-name
                // field lose focus, which reloads the saved accounts.
                edit_user.setText((list.get(position)));
                clickItemPosition = position;
                pull = false;
                hintListView.setVisibility(View.GONE);
                button_username_more.setBackgroundResource(R.drawable.pulldown_nor);
                edit_password.requestFocus();
            }
        });

        // Attached only after the prefill above, so setting the first saved account does not run
        // the watcher and pop up the list.
        setupTextListeners(list);

        edit_password.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                focus_sign = hasFocus ? 2 : 0;
            }
        });

        dialog.setOnKeyListener(this);

        return dialog;
    }

    /**
     * Both listeners rewrite the list passed in, which is the adapter's own list, so
     * notifyDataSetChanged is enough to redraw the rows.
     */
    private void setupTextListeners(final ArrayList<String> list) {
        edit_user.addTextChangedListener(new BaseTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (isAdd) {

                    isAdd = false;
                } else {
                    // The list is shown first and hidden below when there is nothing to suggest.
                    hintListView.setVisibility(View.VISIBLE);
                    String input = s.toString();
                    if (TextUtils.isEmpty(input)) {
                        edit_deletButton.setVisibility(View.GONE);
                    } else {
                        edit_deletButton.setVisibility(View.VISIBLE);
                    }

                    // Typing "abc@" fills the list with "abc@" plus each entry of email, three
                    // rows, and stores them in newAccount.
                    if (input.endsWith("@")) {
                        if (!TextUtils.isEmpty(input)) {
                            list.clear();
                            for (int x = 0; x < email.length; x++) {
                                newAccount[x] = input + email[x];
                                list.add(newAccount[x]);
                            }
                            adapter.notifyDataSetChanged();
                        }
                    } else if (input.contains("@")) {
                        list.clear();
                        for (String anEmail : newAccount) {
                            if (!TextUtils.isEmpty(anEmail)) {
                                if (anEmail.contains(input)) {
                                    list.add(anEmail);
                                }
                            }
                        }
                        if (list.size() > 0) {
                            adapter.notifyDataSetChanged();
                        } else {
                            hintListView.setVisibility(View.GONE);
                        }
                    } else {
                        // Input without '@', empty included, clears and hides the suggestions;
                        // saved accounts come back only when the field loses focus.
                        list.clear();
                        hintListView.setVisibility(View.GONE);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });

        edit_user.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Leaving the field replaces any completions with the saved accounts and hides the
                // list.
                if (!hasFocus) {
                    loadAccounts(list);
                    adapter.notifyDataSetChanged();
                    focus_sign = 0;
                    hintListView.setVisibility(View.GONE);
                } else {
                    // The clear button is shown on focus only when there is text to clear.
                    focus_sign = 1;
                    if (!TextUtils.isEmpty(edit_user.getText().toString())) {
                        edit_deletButton.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * Moves focus to occupy, hides the keyboard for v's window and clears v's focus. It returns
     * whether the input method was active for v before hiding. When focus moves, the fields' focus
     * listeners reset focus_sign to 0, and for the user-name field they reload and hide the list.
     */
    protected boolean hideKeyboard(View v) {
        occupy.requestFocus();
        InputMethodManager imm = (InputMethodManager) getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        boolean active = imm.isActive(v);
        imm.hideSoftInputFromWindow(v.getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
        v.clearFocus();
        return active;
    }

    /**
     * Draws each string of the shared list as a row with a name and a delete button, caching the
     * row's views in a ViewHolder kept in the view tag.
     */
    public class MyLoginListAdapter extends BaseAdapter {// 所提示list的适配器

        protected Context context;
        protected ArrayList<String> list;
        protected int itemLayout;
        protected String[] from;
        protected int[] to;

        public MyLoginListAdapter(Context context, ArrayList<String> list,
                                  int itemLayout, String[] from, int[] to) {
            this.context = context;
            this.list = list;
            this.itemLayout = itemLayout;
            this.from = from;
            this.to = to;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A row is inflated only when no recycled view is given. Reused rows get their text,
            // icon and a fresh listener for this position, because a recycled row may have shown
            // another position.
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(itemLayout, null);
                holder = new ViewHolder();
                holder.textView = convertView.findViewById(to[0]);
                holder.deletButton = convertView.findViewById(to[1]);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.textView.setText(list.get(position));
            holder.deletButton.setBackgroundResource(R.drawable.del_input);
            holder.deletButton.setOnClickListener(new DeleteClickListener(position));
            return convertView;
        }

        class DeleteClickListener implements View.OnClickListener {// 删除按钮的监听器
            /**
             * Position of the row this listener was created for.
             */
            private int position;

            public DeleteClickListener(int position) {
                this.position = position;
            }

            @Override
            public void onClick(View v) {
            }
        }

        class ViewHolder {
            public TextView textView;
            public ImageButton deletButton;
        }
    }

    /**
     * Replaces the list contents with the saved accounts split on commas, so "a,b" gives two
     * entries; a null or empty setting leaves the list empty.
     */
    private void loadAccounts(ArrayList<String> list) {
        list.clear();
        String accounts = myAccount.getLoginAccounts();
        if (!TextUtils.isEmpty(accounts)) {
            Collections.addAll(list, accounts.split(","));
        }
    }

    /**
     * Swaps the toggle icon and the field's input type between a visible and a hidden mode, then
     * puts the caret after the last character.
     */
    private void changePwdvisible(View v, boolean ispsddvisable) {// 点击密码是否显示
        v.setBackgroundResource(ispsddvisable ? R.drawable.sign_btn_pswhide : R.drawable.sign_btn_pswshow);
        edit_password.setInputType(ispsddvisable ? 144 : 129);
        edit_password.setSelection(edit_password.getText().length());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.delete_button_edit:
                // The watcher skips this change because of isAdd, so emptying the field does not
                // reopen the list; the remembered pick is forgotten.
                isAdd = true;
                edit_user.setText("");
                clickItemPosition = -1;
                edit_deletButton.setVisibility(View.GONE);
                break;

            case R.id.button_login_1:
                // Each tap toggles the list and its arrow icon, and pull records which state is
                // showing.
                if (pull) {
                    pull = false;
                    button_username_more
                            .setBackgroundResource(R.drawable.pulldown_nor);
                    hintListView.setVisibility(View.GONE);
                } else {
                    pull = true;
                    button_username_more
                            .setBackgroundResource(R.drawable.pulldown_pull);
                    hintListView.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.btn_login_cancle:
                dismiss();
                break;

            case R.id.login_show_password:
                // The flag is flipped first so the new state decides the icon and input type.
                ispassword = !ispassword;
                changePwdvisible(v, ispassword);
                break;

            case R.id.login_forget_password: //忘记密码
                Intent intent = new Intent(getActivity(), FindMyPassWordActivity.class);
                // The typed name, after StringFormatUtil.format, goes to the recovery screen as
                // the userName extra.
                intent.putExtra("userName", StringFormatUtil.format(edit_user.getText().toString()));
                startActivity(intent);
                break;

            case R.id.login_login: //登录
                // Login only proceeds when a network is available; otherwise a short toast is
                // shown.
                if (NetworkUtil.isNetworkAvailable(getActivity())) {
                    login();
                } else {
                    Toast.makeText(getActivity(), R.string.error_get_data, Toast.LENGTH_SHORT).show();
                }
                break;

            // Delegated to the host activity, which must be a LoginMainActivity or the cast
            // throws.
            case R.id.login_weibo: //微博登录
                ((LoginMainActivity) getActivity()).loginWithOther(SinaWeibo.NAME);
                break;
        }
    }

    /**
     * Both fields must be non-empty. The name is then saved through AppConfig and the host
     * activity logs in with name, password and the constant 3. Otherwise a confirm dialog asks the
     * user to check the input and closes itself when confirmed.
     */
    private void login() {
        if (!TextUtils.isEmpty(edit_user.getText().toString())
                && !TextUtils.isEmpty(edit_password.getText().toString())) {
            myAccount.saveLoginAccount(edit_user.getText().toString(), false); //保存帐号
            ((LoginMainActivity) getActivity()).loginEvnotra(edit_user.getText().toString(), edit_password.getText().toString(), 3);
        } else {
            final ConfirmDialogFragment confirmDialog = ConfirmDialogFragment.newInstance();
            confirmDialog.setDialogTitle("造造提示");
            confirmDialog.setDialogMessage("请确认输入正确的账户名和密码～");
            confirmDialog.setCartoonPic(1);
            confirmDialog.setOnComfirmClickListener(new ConfirmDialogFragment.OnComfirmClickListener() {
                @Override
                public void onComfirmed(Fragment fragment) {
                    confirmDialog.dismiss();
                }
            });
            // Shown on the host activity under the tag Loginconfig.
            CollectionUtil.showDialog((FragmentActivity) getActivity(), confirmDialog, "Loginconfig");
        }
    }

    /**
     * Back first hides the keyboard of the focused field, then hides the suggestion list if it is
     * still visible and consumes the key. Other keys, and a back press with the list already
     * hidden, return false so default handling runs.
     */
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // 隐藏键盘
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (focus_sign != 0) {
                EditText v;
                // 1 selects the user-name field; any other non-zero value selects the password.
                if (focus_sign == 1) {
                    v = edit_user;
                } else {
                    v = edit_password;
                }
                hideKeyboard(v);
                if (!hideKeyboard(v)) {
                }
            }
            if (hintListView.getVisibility() == hintListView.VISIBLE) {
                hintListView.setVisibility(View.GONE);
                return true;
            }
        }
        return false;
    }
}
