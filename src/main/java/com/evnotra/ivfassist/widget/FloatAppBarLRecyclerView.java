/*
 * A pull-to-refresh LRecyclerView that keeps the library's app-bar state in line with a floating
 * app bar. On attach it finds the nearest CoordinatorLayout ancestor and takes its last
 * AppBarLayout. When that bar uses FloatBehavior, it strips the bar's existing state-change
 * listeners and adds its own. That listener reports EXPANDED whenever the FloatBehavior says it is
 * collapsed and writes the state into LRecyclerView's private field by reflection. Detaching
 * removes the listener and clears both references, so a later attach registers a fresh one.
 */
package com.evnotra.ivfassist.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.evnotra.ivfassist.ui.more.FloatBehavior;
import com.github.jdsjlzx.recyclerview.AppBarStateChangeListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.view.ArrowRefreshHeader;
import com.google.android.material.appbar.AppBarLayout;

import java.lang.reflect.Field;
import java.util.Iterator;
import java.util.List;

public class FloatAppBarLRecyclerView extends LRecyclerView {

    /**
     * Set together with offsetListener only when a listener was registered, and cleared together
     * with it on detach.
     */
    private AppBarLayout offsetAppBarLayout;
    private AppBarStateChangeListener offsetListener;

    public FloatAppBarLRecyclerView(Context context) {
        super(context);
        init(context);
    }

    public FloatAppBarLRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FloatAppBarLRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        setRefreshHeader(new ArrowRefreshHeader(context));
    }

    /**
     * 删除老的监听器
     */
    private static void removePreOnOffsetChangedListener(@NonNull AppBarLayout appBarLayout) {
        String classTag = "com.google.android.material.appbar.AppBarLayout";
        // The stock AppBarLayout class keeps its listeners in "listeners"; any other runtime class
        // is searched for "mListeners" on that exact class, since getDeclaredField does not look
        // into superclasses.
        String listenersName = appBarLayout.getClass().getName().equals(classTag) ? "listeners" : "mListeners";

        try {
            Field field = appBarLayout.getClass().getDeclaredField(listenersName);
            field.setAccessible(true);
            List<AppBarLayout.OnOffsetChangedListener> listeners = (List<AppBarLayout.OnOffsetChangedListener>) field.get(appBarLayout);
            if (listeners != null) {
                // Removing through the iterator avoids a ConcurrentModificationException during
                // the walk; every AppBarStateChangeListener is dropped, whoever added it.
                Iterator<AppBarLayout.OnOffsetChangedListener> iterator = listeners.iterator();
                while (iterator.hasNext()) {
                    AppBarLayout.OnOffsetChangedListener listener = iterator.next();
                    if (listener instanceof AppBarStateChangeListener) {
                        iterator.remove();
                    }
                }
                field.set(appBarLayout, listeners);
            }
        } catch (Exception e) {
            // A reflection failure is only logged, and attach goes on.
            Log.e("FloatAppBar", "Exception: " + e.getMessage());
        }
    }

    /**
     * 设置AppBar状态
     */
    public static void setAppbarState(@NonNull LRecyclerView recyclerView, @NonNull AppBarStateChangeListener.State state) {
        try {
            // appbarState is private in LRecyclerView, so it is set by reflection on that class;
            // on failure it is logged and the state is left as it was.
            Field appBarField = LRecyclerView.class.getDeclaredField("appbarState");
            appBarField.setAccessible(true);
            appBarField.set(recyclerView, state);
        } catch (Exception e) {
            Log.e("FloatAppBar", "Exception: " + e.getMessage());
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        //从当前view向上查找第一个父CoordinatorLayout
        ViewParent target = getParent();
        // The walk stops at the nearest CoordinatorLayout; if there is none, target ends as null
        // and nothing is registered.
        while (target != null) {
            if (target instanceof CoordinatorLayout) {
                break;
            } else {
                target = target.getParent();
            }
        }
        if (target instanceof CoordinatorLayout) {
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) target;
            //只处理最后一个AppBarLayout
            for (int i = coordinatorLayout.getChildCount() - 1; i >= 0; i--) {
                View child = coordinatorLayout.getChildAt(i);
                if (child instanceof AppBarLayout) {
                    AppBarLayout appBarLayout = (AppBarLayout) child;
                    CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams()).getBehavior();
                    if (behavior instanceof FloatBehavior) {
                        // Old state listeners go first, so this view's listener is the only
                        // AppBarStateChangeListener left on the bar.
                        removePreOnOffsetChangedListener(appBarLayout);
                        offsetAppBarLayout = appBarLayout;
                        offsetListener = new AppBarStateChangeListener() {
                            @Override
                            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                                //FloatBehavior处于收起状态时，将appbar状态置为expand
                                FloatBehavior behavior = (FloatBehavior) ((CoordinatorLayout.LayoutParams)
                                        appBarLayout.getLayoutParams()).getBehavior();
                                // Example: the bar reports COLLAPSED while isCollapsed is true,
                                // and this view still records EXPANDED.
                                if (behavior.isCollapsed()) {
                                    state = State.EXPANDED;
                                }
                                setAppbarState(FloatAppBarLRecyclerView.this, state);
                            }
                        };
                        appBarLayout.addOnOffsetChangedListener(offsetListener);
                    }
                    break;
                }
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (offsetAppBarLayout != null) {
            // Removing the listener on detach stops the bar from holding this view and calling it
            // after it has left the window.
            offsetAppBarLayout.removeOnOffsetChangedListener(offsetListener);
            offsetAppBarLayout = null;
            offsetListener = null;
        }
        super.onDetachedFromWindow();
    }
}
