/*
 * Connects a NormalItemView to the child views inside the given source view and routes four of
 * them to its click methods. The constructor looks up each id, checks its type and stores it in
 * the matching field of the target. For tv_category, tv_view, tv_comment and tv_like it also
 * installs a debouncing click listener that calls the target's handler. unbind undoes this: it
 * nulls the target's fields, removes the four listeners and drops the target, so a second call
 * throws IllegalStateException.
 */
package com.evnotra.ivfassist.widget.listcells;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnotra.ivfassist.R;
import com.evnotra.lib.utilandview.view.DrawableCenterTextView;

public class NormalItemView_ViewBinding<T extends NormalItemView> implements Unbinder {

    /**
     * Bound view; it becomes null after unbind, which is how a repeated unbind is detected.
     */
    protected T target;

    /**
     * Views that received click listeners, kept only so unbind can remove those listeners.
     */
    private View tvCategoryView;
    private View tvViewView;
    private View tvCommentView;
    private View tvLikeView;

    @UiThread
    public NormalItemView_ViewBinding(T target, View source) {
        this.target = target;

        // A missing id or a wrong view type makes the lookup fail, and the quoted text names the
        // field in the error.
        target.cihv1 = Utils.findRequiredViewAsType(source, R.id.cihv_1, "field 'cihv1'", CommonItemHeaderView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.llImgs = Utils.findRequiredViewAsType(source, R.id.ll_imgs, "field 'llImgs'", LinearLayout.class);
        target.ivBig = Utils.findRequiredViewAsType(source, R.id.iv_big, "field 'ivBig'", ImageView.class);
        // Views with a click method are first found as a plain View and then cast, so one
        // reference serves both the field and the listener.
        View view1 = Utils.findRequiredView(source, R.id.tv_category, "field 'tvCategory' and method 'doTvCategoryClicked'");
        target.tvCategory = Utils.castView(view1, R.id.tv_category, "field 'tvCategory'", TextView.class);
        tvCategoryView = view1;
        // The debouncing listener ignores a click that follows another too closely, so a double
        // tap does not run the handler twice.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.doTvCategoryClicked();
            }
        });
        View view = Utils.findRequiredView(source, R.id.tv_view, "field 'tvView' and method 'onTvViewClicked'");
        target.tvView = Utils.castView(view, R.id.tv_view, "field 'tvView'", DrawableCenterTextView.class);
        tvViewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onTvViewClicked();
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.tv_comment, "field 'tvComment' and method 'onTvCommentClicked'");
        target.tvComment = Utils.castView(view2, R.id.tv_comment, "field 'tvComment'", DrawableCenterTextView.class);
        tvCommentView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onTvCommentClicked();
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.tv_like, "field 'tvLike' and method 'onTvLikeClicked'");
        target.tvLike = Utils.castView(view3, R.id.tv_like, "field 'tvLike'", DrawableCenterTextView.class);
        tvLikeView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onTvLikeClicked();
            }
        });
        target.tvViewAll = Utils.findRequiredViewAsType(source, R.id.tv_view_all, "field 'tvViewAll'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Read into a local so that the null check and the clearing below use the same value.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.cihv1 = null;
        target.tvTitle = null;
        target.tvContent = null;
        target.llImgs = null;
        target.ivBig = null;
        target.tvCategory = null;
        target.tvView = null;
        target.tvComment = null;
        target.tvLike = null;
        target.tvViewAll = null;

        // Removing the listeners stops the inner classes, which hold the target, from keeping it
        // reachable through these views after unbind.
        tvCategoryView.setOnClickListener(null);
        tvCategoryView = null;
        tvViewView.setOnClickListener(null);
        tvViewView = null;
        tvCommentView.setOnClickListener(null);
        tvCommentView = null;
        tvLikeView.setOnClickListener(null);
        tvLikeView = null;

        this.target = null;
    }
}
