/*
 * Dialog with three checkable options for how a group's messages are received. Tapping an option
 * reports one of the TPYE_ constants to a listener and closes the dialog. setMsgRecType chooses
 * which option starts checked, and it must be called before the view is built because initUI reads
 * it only once. A tap reports the tapped option even if it was already checked, and the checked
 * state is not updated before the dialog closes.
 */
package com.evnotra.ivfassist.widget.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import com.evnotra.ivfassist.R;
import com.evnotra.lib.utilandview.utils.ViewUtil;

/**
 * 群设置消息接受类型
 */
public class TribeMsgRecTypeSetFragment extends StyledDialogFragment implements View.OnClickListener {

    private CheckedTextView tv_receive_and_remind;
    private CheckedTextView tv_only_receive;
    private CheckedTextView tv_not_receive;
    /**
     * Starts at TPYE_REC_AND_REMIND (2), so without setMsgRecType the first option is checked.
     */
    private int msgRecType = 2;
    private MsgRecTypeClickListener mMsgRecTypeClickListener;

    public interface MsgRecTypeClickListener{
        /**
         * Receives one of the three TPYE_ constants, 0 to 2.
         */
        void onMsgRecTypeClickListener(int msgRecType);
    }

    public void setOnMsgRecTypeClickListener(MsgRecTypeClickListener msgRecTypeClickListener){
        this.mMsgRecTypeClickListener = msgRecTypeClickListener;
    }

    public static final int TPYE_NOT_RECEIVE = 0;// 不再接受消息
    public static final int TPYE_ONLY_RECEIVE = 1;// 接受但不提醒
    public static final int TPYE_REC_AND_REMIND = 2;// 接受消息并提醒

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.l_tribe_rec_msg_typeset_dialog, container, false);
        initUI(view);
        return view;
    }

    private void initUI(View view) {
        tv_receive_and_remind = (CheckedTextView) ViewUtil.findViewAndSetClick(view, R.id.tv_receive_and_remind, this);
        tv_only_receive = (CheckedTextView) ViewUtil.findViewAndSetClick(view, R.id.tv_only_receive,this);
        tv_not_receive = (CheckedTextView) ViewUtil.findViewAndSetClick(view, R.id.tv_not_receive,this);
        // Called after all three views are bound, since setDefaultType writes to each of them.
        setDefaultType(msgRecType);
    }

    private void setDefaultType(int type){
        // Exactly one option is checked for 0, 1 or 2; any other value leaves all three as the
        // layout defines them.
        switch(type){
            case TPYE_NOT_RECEIVE:
                tv_receive_and_remind.setChecked(false);
                tv_only_receive.setChecked(false);
                tv_not_receive.setChecked(true);
                break;
            case TPYE_ONLY_RECEIVE:
                tv_receive_and_remind.setChecked(false);
                tv_only_receive.setChecked(true);
                tv_not_receive.setChecked(false);
                break;
            case TPYE_REC_AND_REMIND:
                tv_receive_and_remind.setChecked(true);
                tv_only_receive.setChecked(false);
                tv_not_receive.setChecked(false);
                break;
        }
    }

    public void setMsgRecType(int msgRecType) {
        this.msgRecType = msgRecType;
    }

    @Override
    public void onClick(View v) {
        // Each case calls the listener only if one is set, and closes the dialog either way.
        switch (v.getId()) {
            case R.id.tv_receive_and_remind:
                if (mMsgRecTypeClickListener != null) {
                    mMsgRecTypeClickListener.onMsgRecTypeClickListener(TribeMsgRecTypeSetFragment.TPYE_REC_AND_REMIND);
                }
                dismiss();
                break;
            case R.id.tv_only_receive:
                if (mMsgRecTypeClickListener != null) {
                    mMsgRecTypeClickListener.onMsgRecTypeClickListener(TribeMsgRecTypeSetFragment.TPYE_ONLY_RECEIVE);
                }
                dismiss();
                break;
            case R.id.tv_not_receive:
                if (mMsgRecTypeClickListener != null) {
                    mMsgRecTypeClickListener.onMsgRecTypeClickListener(TribeMsgRecTypeSetFragment.TPYE_NOT_RECEIVE);
                }
                dismiss();
                break;
        }
    }
}
