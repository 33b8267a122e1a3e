/*
 * Shows actions for one conversation, with a username header, "top" and "delete" entries and a
 * cancel button. The username and listener must be set before the view is built, because initUI
 * reads userName only once. Taps arrive in onClick, which forwards "top" and "delete" to
 * ConversationListListener and dismisses only for cancel.
 */
package com.evnotra.ivfassist.widget.dialog;

import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.evnotra.ivfassist.R;
import com.evnotra.lib.utilandview.utils.ViewUtils;

public class ConversationListFragment extends StyledDialogFragment implements View.OnClickListener {

    private TextView tv_dialog_username;
    private TextView tv_dialog_top_conv;
    private TextView tv_dialog_delete_conv;
    private Button btn_dialog_cancel;

    private String userName;
    private ConversationListListener mConversationListListener;

    public void setOnConversationListListener(ConversationListListener mConversationListListener) {
        this.mConversationListListener = mConversationListListener;
    }

    /**
     * Each callback receives this dialog, so the receiver decides whether to dismiss it after
     * acting.
     */
    public interface ConversationListListener {
        void topConversation(DialogFragment dialog);

        void delConversation(DialogFragment dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.l_conversation_list_dialog, container, false);
        initUI(v);
        return v;
    }

    private void initUI(View v) {

        tv_dialog_username = (TextView) ViewUtils.findView(v, R.id.tv_dialog_username);
        // These three lookups pass this as an extra argument, and their ids are exactly those
        // handled in onClick.
        tv_dialog_top_conv = (TextView) ViewUtils.findView(v, R.id.tv_dialog_top_conv, this);
        tv_dialog_delete_conv = (TextView) ViewUtils.findView(v, R.id.tv_dialog_delete_conv, this);
        btn_dialog_cancel = (Button) ViewUtils.findView(v, R.id.btn_dialog_cancel, this);

        // Uses whatever userName held when the view was created; calling setUserName later does
        // not update the shown text.
        tv_dialog_username.setText(userName);
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public void onClick(View v) {
        // Only cancel dismisses here, so the top and delete entries leave the dialog open unless
        // the listener closes it; with no listener those taps do nothing.
        switch (v.getId()) {
            case R.id.tv_dialog_top_conv:
                if (mConversationListListener != null) {
                    mConversationListListener.topConversation(this);
                }
                break;
            case R.id.tv_dialog_delete_conv:
                if (mConversationListListener != null) {
                    mConversationListListener.delConversation(this);
                }
                break;
            case R.id.btn_dialog_cancel:
                dismiss();
                break;
        }
    }
}
