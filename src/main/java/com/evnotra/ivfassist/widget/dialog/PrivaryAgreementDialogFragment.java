/*
 * Shows a non-cancelable privacy and user agreement prompt in which every occurrence of either
 * agreement title inside the explanatory text becomes a coloured, clickable link. Links and the
 * title buttons open the matching URL from ApiConfig through Tools.openUrl. The decline button
 * works in two stages: the first press switches to a second prompt and relabels the buttons, the
 * second press reports cancel to the listener and dismisses. Agree reports confirm and dismisses
 * at once.
 */
package com.evnotra.ivfassist.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.http.ApiConfig;
import com.evnotra.ivfassist.util.Tools;

import java.util.ArrayList;

import app.util.ToastUtils;

import app.binding.ScrollTextBinding;

public class PrivaryAgreementDialogFragment extends BaseDialogFragment {
    private OnClickListener listener;

    @Override
    protected int getLayoutResId() {
        return R.layout.scroll_text;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // LinkMovementMethod is what lets the ClickableSpan ranges in the text receive taps.
        final ScrollTextBinding binding = ScrollTextBinding.bind(view);
        CharSequence colorString = buildAgreementText();
        binding.fourthText.setText(colorString);
        binding.fourthText.setMovementMethod(LinkMovementMethod.getInstance());

        // Back and outside taps cannot close the dialog, so the user has to pick one of the
        // buttons.
        setCancelable(false);
        binding.firstText.setOnClickListener(this::onPrivacyPolicyClick);
        binding.fifthText.setOnClickListener(this::onUserAgreementClick);
        binding.thirdText.setOnClickListener(this::onAgreeClick);
        binding.secondText.setOnClickListener(v -> onAgreementChoiceClick(binding, v));
    }

    /**
     * Every occurrence of each title gets its own span pair; if the full text contains the user
     * agreement title twice, both copies link to its URL.
     */
    private CharSequence buildAgreementText() {
        String privacy = getString(R.string.look_over_the_user_agreement_and_privacy_policy);
        String userAgreementText = getString(R.string.user_agreement);
        String privacyPolicyText = getString(R.string.privacy_policy);

        SpannableStringBuilder colorString = new SpannableStringBuilder(privacy);
        ArrayList<Integer> indexOfus = indexesOf(privacy, userAgreementText);
        for (Integer index : indexOfus) {
            int endIndex = index + userAgreementText.length();
            applyLinkSpan(colorString, index, endIndex, ApiConfig.getUserAgreementUrl());
        }
        ArrayList<Integer> indexOfPrivacy = indexesOf(privacy, privacyPolicyText);
        for (Integer index : indexOfPrivacy) {
            int endIndex = index + privacyPolicyText.length();
            applyLinkSpan(colorString, index, endIndex, ApiConfig.getPrivacyPolicyUrl());
        }
        return colorString;
    }

    //寻找所有要添加的内容在文本内容中的位置，用列表返回出去。
    private ArrayList indexesOf(String wholeString, String partString) {
        String temp = wholeString;
        ArrayList<Integer> indexList = new ArrayList<>();
        int index = 0;
        do {
            index = temp.indexOf(partString, index);
            if (index >= 0) {
                indexList.add(index);
                index = index + partString.length();
            }
        } while (index >= 0);
        return indexList;

    }

    public void onPrivacyPolicyClick(View view) {
        openInBrowser(view.getContext(), ApiConfig.getPrivacyPolicyUrl());
    }

    private void onAgreementChoiceClick(ScrollTextBinding binding, View view) {
        handleAgreementChoice(binding);
    }

    /**
     * The current button label selects the stage; setting it to the longer decline-and-exit text
     * makes the next press take the else branch.
     */
    public void handleAgreementChoice(ScrollTextBinding binding) {
        if ("不同意".equals(binding.secondText.getText().toString().trim())) {
            binding.sixthText.setText("隐私协议提示");
            binding.scrollView.setVisibility(View.GONE);
            binding.layout.setVisibility(View.VISIBLE);
            binding.secondText.setText("不同意并退出");
            binding.thirdText.setText("同意并继续");
        } else {
            if (listener != null) {
                listener.onCancelClick();
            }
            dismiss();
        }
    }

    public void onAgreeClick(View view) {
        if (listener != null) {
            listener.onConfirmClick();
        }
        dismiss();
    }

    public void onUserAgreementClick(View view) {
        openInBrowser(view.getContext(), ApiConfig.getUserAgreementUrl());
    }

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    public interface OnClickListener {
        void onCancelClick();

        void onConfirmClick();
    }

    /**
     * commitAllowingStateLoss lets the dialog be added even after the host saved its state; the
     * listener is set before the commit runs, so it is present when the dialog is shown.
     */
    public static void showDialog(FragmentManager fm, OnClickListener listener) {
        PrivaryAgreementDialogFragment dialog = new PrivaryAgreementDialogFragment();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.add(dialog, "PrivaryAgreementDialogFragment");
        dialog.setListener(listener);
        transaction.commitAllowingStateLoss();
    }

    /**
     * The clickable span opens the URL and the foreground span colours the same range;
     * SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside both spans.
     */
    private void applyLinkSpan(SpannableStringBuilder colorString, int start, int end, String linkUrl) {
        ClickableSpan noUnderlineSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                openUrl(PrivaryAgreementDialogFragment.this, widget.getContext(), linkUrl);
            }
        };
        colorString.setSpan(noUnderlineSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        colorString.setSpan(new ForegroundColorSpan(Color.parseColor("#5E7EFF")), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * showNoBrowserToast is the callback handed to Tools.openUrl with the URL.
     */
    private void openInBrowser(Context context, String url) {
        Tools.openUrl(context, url, PrivaryAgreementDialogFragment::showNoBrowserToast);
    }

    private static void showNoBrowserToast() {
        ToastUtils.postShort("没找到打开能链接的浏览器应用!");
    }

    /**
     * Static bridge used by the anonymous ClickableSpan to reach openInBrowser on the owning
     * fragment.
     */
    static void openUrl(PrivaryAgreementDialogFragment dialogFragment, Context context, String url) {
        dialogFragment.openInBrowser(context, url);
    }
}
