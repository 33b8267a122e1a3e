/*
 * Shows a horizontal strip of category chips, each a TextView whose gradient background takes its
 * colours from its model. setCategorys replaces the adapter contents with a copy of the given
 * list, or empties the adapter when given null. Tapping a chip and tapping the view-all link both
 * only show an upgrade toast.
 */
package com.evnotra.ivfassist.widget.listcells;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.ui.base.SimpleRecyclerviewAdapter;
import com.evnotra.ivfassist.util.BeginItemDecoration;
import com.evnotra.ivfassist.util.Tools;
import com.evnotra.lib.utilandview.utils.DensityUtils;
import com.evnotra.lib.utilandview.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CategoryItemView extends RelativeLayout {

    @BindView(R.id.rv_1)
    RecyclerView rv1;
    private CategoryAdapter adapter;

    public CategoryItemView(Context context) {
        super(context);
        init(context);
    }

    public CategoryItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.l_post_item_category, this);
        ButterKnife.bind(this);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setBackgroundResource(R.drawable.bg_top_buttom_gray_border);

        rv1.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        //添加分割线
        rv1.addItemDecoration(Tools.createDivider(context, 0, DensityUtils.dipToPx(10.0f), 0));
        // Both decorations get a 10dp value; the second is added on top of the divider.
        rv1.addItemDecoration(BeginItemDecoration.getColorItemDecoration(context, 0, DensityUtils.dipToPx(10.0f), 0));

        adapter = new CategoryAdapter(context);
        rv1.setAdapter(adapter);
    }

    public void setCategorys(@Nullable List<? extends CategoryViewModel> categories) {
        if (categories != null) {
            // Copies into a list of the exact element type so that a list of any CategoryViewModel
            // subtype can be handed to the adapter.
            ArrayList<CategoryViewModel> tmpList = new ArrayList<>(categories);
            adapter.addAll(tmpList, true);
        } else {
            adapter.removeAllDirect();
        }
    }

    @OnClick(R.id.tv_view_all)
    public void onViewClicked() {
        //版本升级提示
        ToastUtil.show("请升级新版本!");
    }

    /**
     * Model for one chip: its label and the colours for its background gradient.
     */
    public interface CategoryViewModel {
        String getTitle();

        int[] getBgColors();
    }

    class CategoryAdapter extends SimpleRecyclerviewAdapter<CategoryViewModel> {

        CategoryAdapter(Context context) {
            super(context, Collections.<CategoryViewModel>emptyList());
        }

        @Override
        protected void onBindHolder(CustomViewHolder holder, int position) {
            CategoryViewModel model = data.get(position);
            ((TextView) holder.itemView).setText(model.getTitle());
            // Assumes the item layout's root is a TextView with a GradientDrawable background; any
            // other layout fails at these casts.
            GradientDrawable bg = (GradientDrawable) holder.itemView.getBackground();
            // Mutating first gives this chip its own drawable state, so setting its colours does
            // not recolour other chips that share the same resource.
            bg.mutate();
            bg.setColors(model.getBgColors());
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    //版本升级提示
                    ToastUtil.show("请升级新版本!");
                }
            });
        }

        @Override
        public int getItemResource(int viewType) {
            return R.layout.l_post_item_category_item;
        }
    }
}
