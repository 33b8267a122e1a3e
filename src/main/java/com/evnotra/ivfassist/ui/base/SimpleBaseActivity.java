package com.evnotra.ivfassist.ui.base;

import android.os.Bundle;

import com.evnotra.ivfassist.util.SharedPrefsUtil;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * The older base activity: it sets the layout named by getLayoutResource (or the older
 * getLayoutResouce) and binds the subclass's views with ButterKnife; a back button in the layout
 * calls onBackClick.
 */
public abstract class SimpleBaseActivity extends OriginActivity {

    public static SharedPrefsUtil spfUtil = SharedPrefsUtil.getInstance();

    private Unbinder unbinder;

    /**
     * The layout of this screen; 0 sets none. By default the one the older getLayoutResouce names.
     */
    protected int getLayoutResource() {
        return getLayoutResouce();
    }

    protected int getLayoutResouce() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layoutResource = getLayoutResource();
        if (layoutResource != 0) {
            setContentView(layoutResource);
            unbinder = ButterKnife.bind(this);
        }
    }

    public void onBackClick() {
        finish();
    }

    @Override
    protected void onDestroy() {
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroy();
    }
}
