/*
 * Panel with a header that holds a select-image button and a count badge, above a horizontal
 * RecyclerView of picked images driven by ImageSelectAdapter2. The button toggles the strip open
 * or closed. Opening the strip from the button and adding images both depend on canPostImage,
 * which is true unless level checking is on. With checking on, a PostImgLimit read from
 * preferences and then refreshed from the server decides. The adapter's count callback updates the
 * badge and is passed on to an outside OnImgNumListener, and each open or close is reported to an
 * OnPanelStateChangedListener.
 */
package com.evnotra.ivfassist.widget.imageselector;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.entity.PostImgLimit;
import com.evnotra.ivfassist.http.TServerImpl;
import com.evnotra.ivfassist.ui.other.CommonActivity;
import com.evnotra.ivfassist.util.PrefsUtil;
import com.evnotra.ivfassist.util.Tools;
import com.evnotra.ivfassist.widget.dialog.CommonDialogFragment;
import com.evnotra.lib.bznettools.BaseObserver;
import com.readystatesoftware.viewbadger.BadgeView;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.util.ChannelUtil;
import app.util.DensityUtil;
import app.util.ToastUtils;
import app.util.ViewUtils;

/**
 * 具有插入图片功能的panel
 * 提供setOnImgSelectClickListener事件，作为图片选择按钮被点击时的回调接口
 */
public class ImageSelectView extends LinearLayout implements View.OnClickListener {
    private final static String TAG = "ImageSelectView";
    private FrameLayout fHeadContainer;
    private BadgeView badge;
    private RecyclerView rvImageDocker;
    private ImageSelectAdapter2 mImageAdapter;
    private View mHeaderView = null;
    private View btnSelectImg;

    private OnPanelStateChangedListener onPanelListener;
    private View.OnClickListener mOnImgSelectClickListener;
    private OnImgNumListener mImgNumListener = null;
    /**
     * Defaults to true, so posting is allowed and no limit is loaded unless the XML attribute or
     * the setter turns checking on.
     */
    private boolean ignoreLevelCheck = true;
    /**
     * Stays false until a cached or fetched limit says otherwise, so with checking on, images are
     * refused until a limit is known.
     */
    private boolean canPostImageCurrentLevel = false;
    /**
     * Prefix for the refusal messages; replaced by the limit's group title once a limit arrives.
     */
    private String grouptitle = "目前等级";
    private boolean hideBadge;

    public ImageSelectView(@NonNull Context context) {
        super(context);
        init(context, null);
    }

    public ImageSelectView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * The header must contain a view with id btn_select_img; that view gets this panel as its
     * click listener and a new badge scaled to 70% and shifted 5dp right and 5dp up.
     */
    private void addBadgeView() {
        btnSelectImg = ViewUtils.findViewAndSetClick(mHeaderView, R.id.btn_select_img, this);
        badge = new BadgeView(getContext(), btnSelectImg);
        badge.setScaleX(0.7f);
        badge.setScaleY(0.7f);
        badge.setTranslationX(DensityUtil.dp2px(5f));
        badge.setTranslationY(DensityUtil.dp2px(-5f));
        badge.setBadgePosition(2);
        if (btnSelectImg == null)
            throw new NullPointerException("自定义头部view中必须包含id为btn_select_img的控件");
    }

    private boolean canPostImage() {
        if (ignoreLevelCheck) {
            return true;
        }
        return canPostImageCurrentLevel;
    }

    private void init(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Skips all setup in the layout editor, including the network request that updateLimit can
        // start.
        if (isInEditMode()) return;
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ImageSelectView);
            ignoreLevelCheck = typedArray.getBoolean(R.styleable.ImageSelectView_ignoreLevelCheck, true);
            typedArray.recycle();
        }
        // initUI must run before updateLimit, because a fetched limit may call hidePanel, which
        // uses the strip and the button.
        initUI(context);
        updateLimit();
    }

    private void initUI(@NonNull Context context) {
        // Inflates the panel layout into this view, with dividers before the first child and
        // between children.
        inflate(context, getLayoutResource(), this);
        setOrientation(VERTICAL);
        setDividerDrawable(ContextCompat.getDrawable(context, R.drawable.vertical_divider_5dp));
        setShowDividers(SHOW_DIVIDER_BEGINNING | SHOW_DIVIDER_MIDDLE);
        // The default header is inflated without a parent and then placed in the head container,
        // where setCustomView can later replace it.
        mHeaderView = inflate(context, R.layout.view_add_topic_header, null);
        fHeadContainer = findViewById(R.id.fl_head_container);
        fHeadContainer.addView(mHeaderView);
        addBadgeView();
        rvImageDocker = findViewById(R.id.rv_img_docker);
        rvImageDocker.setVisibility(GONE);
        rvImageDocker.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        rvImageDocker.addItemDecoration(Tools.createDivider(context, 0, DensityUtil.dp2px(5f), 0));
        mImageAdapter = new ImageSelectAdapter2(context);
        // On each count change the badge is updated first and the outside listener is notified
        // second.
        mImageAdapter.setOnImgNumListener(num -> {
            updateBadgeNum(num);
            if (mImgNumListener != null) {
                mImgNumListener.onImgNum(num);
            }
        });
        rvImageDocker.setAdapter(mImageAdapter);
    }

    /**
     * The context must be a FragmentActivity to show the dialog; the message begins with the group
     * title, and only the confirm button opens the upgrade page.
     */
    private void showCannotPostImgDialog(@NonNull final Context context, @Nullable String title) {
        CommonDialogFragment dialogFragment = new CommonDialogFragment();
        dialogFragment
                .setTitle("快去加油升级吧")
                .setMessage(title + "暂不可插入图片哦，快去加油升级吧")
                .setCancelText("我知道了")
                .setCancelTextColor(ContextCompat.getColor(getContext(), R.color.textE3787E))
                .setConfirmText("立即升级")
                .setOnButtonClickListener((dialog, isCancel) -> {
                    if (!isCancel) {
                        CommonActivity.openLink(context, "http://bbs.forum.example/thread-37874208-1-1.html");
                    }
                });

        dialogFragment.show(((FragmentActivity) context).getSupportFragmentManager(), "upgrade_dialogFragment");
    }

    /**
     * A count of zero hides the badge and any positive count shows it; when hideBadge is set, the
     * badge is left untouched.
     */
    private void updateBadgeNum(int num) {
        if (!hideBadge) {
            if (num > 0) {
                badge.setText(String.valueOf(num));
                badge.show();
            } else {
                badge.hide();
            }
        }
    }

    /**
     * A null limit, such as an empty cache, keeps the previous permission and title.
     */
    private void updateLevelLimit(@Nullable PostImgLimit limit) {
        if (limit != null) {
            canPostImageCurrentLevel = limit.isPostimg();
            grouptitle = limit.getGrouptitle();
        }
    }

    private void updateLimit() {
        if (!ignoreLevelCheck) {
            updateLimitData();
        }
    }

    public void addImage(@Nullable String imgPath) {
        if (!TextUtils.isEmpty(imgPath)) {
            addImage(Collections.singletonList(imgPath));
        }
    }

    public void clear() {
        mImageAdapter.clear();
    }

    @NonNull
    public List<String> getImages() {
        return mImageAdapter.getSelectedImages();
    }

    public int getLayoutResource() {
        return R.layout.view_select_image_panel;
    }

    public int getMaxNum() {
        return mImageAdapter.getMaxNum();
    }

    public void hiddenHeadView() {
        fHeadContainer.setVisibility(GONE);
    }

    public void hidePanel() {
        rvImageDocker.setVisibility(GONE);
        if (btnSelectImg instanceof ImageView) {
            ((ImageView) btnSelectImg).setImageResource(R.drawable.ic_attachment);
        }

        if (onPanelListener != null) {
            onPanelListener.onPanelStateChanged(this, false);
        }
    }

    /**
     * The outside listener is told about every button click first; then a visible strip is closed,
     * while a hidden one opens only if posting is allowed, and otherwise the upgrade dialog
     * appears.
     */
    @Override
    public void onClick(@NonNull View v) {
        if (v.getId() == R.id.btn_select_img) {
            if (mOnImgSelectClickListener != null) {
                mOnImgSelectClickListener.onClick(v);
            }
            if (rvImageDocker.getVisibility() == VISIBLE) {
                hidePanel();
            } else {
                if (canPostImage()) {
                    openPanel();
                } else {
                    showCannotPostImgDialog(getContext(), grouptitle);
                }
            }
        }
    }

    /**
     * Switches the button icon to the keyboard icon and hides the soft keyboard so it does not
     * cover the strip; hidePanel switches back to the attachment icon.
     */
    public void openPanel() {
        rvImageDocker.setVisibility(VISIBLE);
        if (btnSelectImg instanceof ImageView) {
            ((ImageView) btnSelectImg).setImageResource(R.drawable.ic_keyboard);
        }
        ChannelUtil.hideKeyboard(this, getContext());
        if (onPanelListener != null) {
            onPanelListener.onPanelStateChanged(this, true);
        }
    }

    /**
     * Toggles the strip without changing the button icon or notifying the panel listener, then
     * gives the strip focus.
     */
    public void panelRequestFocus() {
        rvImageDocker.setVisibility(rvImageDocker.getVisibility() == VISIBLE ? GONE : VISIBLE);
        rvImageDocker.requestFocus();
    }

    /**
     * Replaces the header; addBadgeView then binds the button and a new badge, so the new view
     * also needs a btn_select_img child.
     */
    public void setCustomView(@NonNull View view) {
        fHeadContainer.removeAllViews();
        fHeadContainer.addView(view);
        mHeaderView = view;
        addBadgeView();
    }

    /**
     * Clearing the flag does not show the badge again until the next count change.
     */
    public void setHideBadge(boolean hideBadge) {
        this.hideBadge = hideBadge;
        if (hideBadge) {
            badge.hide();
        }
    }

    /**
     * Turning checking on starts a load of the cached limit and then the server limit.
     */
    public void setIgnoreLevelCheck(boolean ignoreLevelCheck) {
        this.ignoreLevelCheck = ignoreLevelCheck;
        updateLimit();
    }

    public void setMaxImgs(int maxNum) {
        mImageAdapter.setMaxNum(maxNum);
    }

    public void setOnImgSelectClickListener(@Nullable View.OnClickListener l) {
        mOnImgSelectClickListener = l;
    }

    public void setOnPanelListener(@Nullable OnPanelStateChangedListener l) {
        this.onPanelListener = l;
    }

    public void setonImgNumListener(@Nullable OnImgNumListener l) {
        this.mImgNumListener = l;
    }

    /**
     * The cached limit is applied first so checks work at once; the server result then replaces
     * the cache and the fields, and closes the strip if posting is not allowed.
     */
    public void updateLimitData() {
        PostImgLimit limitCache = PrefsUtil.getPostImageLimit();
        updateLevelLimit(limitCache);

        TServerImpl.getPostImgLimit2(getContext())
                .subscribe(new BaseObserver<PostImgLimit>() {
                    @Override
                    public void onNext(PostImgLimit limit) {
                        PrefsUtil.savePostImageLimitAsync(limit);

                        applyLimit(ImageSelectView.this, limit);

                        if (!limit.isPostimg()) {
                            hidePanel();
                        }
                        super.onNext(limit);
                    }
                });
    }

    static void applyLimit(ImageSelectView view, PostImgLimit limit) {
        view.updateLevelLimit(limit);
    }

    public void addImage(@Nullable String[] imgPaths) {
        if (imgPaths != null) {
            addImage(Arrays.asList(imgPaths));
        }
    }

    /**
     * When posting is allowed the paths go to the adapter, which keeps only as many as fit under
     * the maximum; otherwise a toast shows the same refusal text as the dialog.
     */
    public void addImage(@Nullable List<String> imgPaths) {
        if (imgPaths != null) {
            if (canPostImage()) {
                mImageAdapter.addImages(imgPaths);
            } else {
                ToastUtils.postShort(grouptitle + "暂不可插入图片哦，快去加油升级吧");
            }
        }
    }

    public interface OnPanelStateChangedListener {
        void onPanelStateChanged(@NonNull ImageSelectView panel, boolean open);
    }
}
