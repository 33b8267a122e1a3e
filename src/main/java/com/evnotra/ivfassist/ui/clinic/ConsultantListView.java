/*
 * A list of consultants under a title bar, where the user checks or unchecks consultants for one
 * test-tube item and the choice is saved on leaving. setData stores the item id, name and mobile
 * number, fills the adapter and records which ids are checked at that moment. Each row tap flips
 * that bean's checked flag and updates the title text with the new count. The back button compares
 * the current checked ids with that snapshot. Only if they differ does it send the joined ids to
 * the server, and then it finishes the hosting Activity.
 */
package com.evnotra.ivfassist.ui.clinic;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.entity.ConsultantBean;
import com.evnotra.ivfassist.http.ResponseObserver;
import com.evnotra.ivfassist.http.TServerImpl;
import com.evnotra.ivfassist.ui.usercenter.UserSpaceActivity;
import com.evnotra.ivfassist.util.Tools;
import com.evnotra.lib.bznettools.BaseObserver;
import com.evnotra.lib.utilandview.base.SimpleRecyclerAdapter;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import app.binding.TitleListBinding;

import app.media.GlideApp;

import app.util.ToastUtils;

public class ConsultantListView extends ConstraintLayout {

    RecyclerView recyclerView;
    TextView tvResult;
    TextView tvCancel;

    /**
     * itemId, itemName and mobile are only stored by setData and then sent unchanged with the save
     * request.
     */
    private int itemId;
    private String itemName;
    private String mobile;
    /**
     * Checked ids captured by setData. It stays null until setData runs, and while null,
     * hasChanged reports a change.
     */
    private ArrayList<String> orginCheckedIds;
    private ConsultantAdapter adapter;
    /**
     * Optional handler for the cancel text; while it is null, taps on that text do nothing.
     */
    private View.OnClickListener cancdlClickListener;
    private TitleListBinding binding;


    public ConsultantListView(@NonNull Context context) {
        super(context);
        init(context, null);
    }

    public ConsultantListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * 更新标题菜单样式
     *
     * @param count 已选择的数量，大于0时显示选择结果，否则显示取消
     */
    private void setTxtUI(int count) {
        tvCancel.setVisibility(count > 0 ? GONE : VISIBLE);
        tvResult.setVisibility(count > 0 ? VISIBLE : GONE);
        // The count fills the string resource's format argument, and the result is parsed as HTML
        // before it is displayed.
        tvResult.setText(Html.fromHtml(getResources().getString(R.string.ivf_consultant_select_result, count)));
    }

    public void init(@NonNull Context context, @Nullable AttributeSet attrs) {
        binding = TitleListBinding.inflateInto(LayoutInflater.from(context), this);
        recyclerView = binding.recyclerView;
        tvResult = binding.textView3;
        tvCancel = binding.textView1;

        tvCancel.setOnClickListener(this::onTvCancelClicked);
        binding.imageButton.setOnClickListener(this::onIbBackClicked);
        setBackgroundColor(Color.parseColor("#808080"));
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(Tools.createDivider(context,
                ContextCompat.getColor(context, R.color.background), 1, 1));
        adapter = new ConsultantAdapter(context, null);
        recyclerView.setAdapter(adapter);
    }

    public void onIbBackClicked(@Nullable View view) {
        // Reads the checked flags as row taps have left them; getIdsFromList filters by hasChecked
        // again, which keeps all of these beans.
        ArrayList<String> currentIds = ConsultantListView.getIdsFromList(adapter.getCheckedBeans());

        if (hasChanged(orginCheckedIds, currentIds)) {
            // Empty when every consultant was unchecked; in that case the success toast reports a
            // cancellation rather than a booking.
            String joinedIds = TextUtils.join(",", currentIds);
            TServerImpl.putOrderTestTubeConsultant2(getContext(),
                    itemId, itemName, joinedIds, mobile).subscribe(new ResponseObserver<JsonElement>() {
                        @Override
                        public void onError(int code, String message) {
                            // Network or server failures show a retry hint; every other error code
                            // falls back to ResponseObserver's default handling.
                            if (BaseObserver.isNetWorkOrServerError(code)) {
                                ToastUtils.postShort("预约失败，请检查网络并重试");
                            } else {
                                super.onError(code, message);
                            }
                        }

                        @Override
                        public void onNext(JsonElement element) {
                            ToastUtils.postShort(TextUtils.isEmpty(joinedIds) ?
                                    "取消成功!" : "预约成功，请留意来电");
                            super.onNext(element);
                        }
                    });
        }
        // finish view;
        ((Activity) getContext()).finish();
    }

    public void onTvCancelClicked(View view) {
        if (cancdlClickListener != null) {
            cancdlClickListener.onClick(view);
        }
    }

    public void setCancdlClickListener(OnClickListener listener) {
        this.cancdlClickListener = listener;
    }

    /**
     * 设置数据，原始数据的选择状态
     *
     * @param itemId     试管项目ID
     * @param itemName   试管项目名字
     * @param mobile     用户手机号
     * @param beanList   所有数据，已选和未选
     */
    public void setData(int itemId, String itemName, String mobile, @NonNull List<ConsultantBean> beanList) {
        this.itemId = itemId;
        this.itemName = itemName;
        this.mobile = mobile;
        // The snapshot of checked ids is taken from beanList right after loading, before any row
        // tap can change a checked flag.
        adapter.addAll(beanList, true);
        this.orginCheckedIds = getIdsFromList(beanList);
        setTxtUI(filterCheckeds(beanList).size());
    }

    @NonNull
    private static ArrayList<String> getIdsFromList(@NonNull List<ConsultantBean> list) {
        ArrayList<String> ids = new ArrayList<>();
        for (ConsultantBean consultantBean : list) {
            if (consultantBean.hasChecked()) {
                ids.add(consultantBean.getId());
            }
        }
        return ids;
    }

    /**
     * Equal sizes plus no new ids after merging means unchanged. Example: original [3,7] and
     * current [7,9] both have size 2; the set {3,7} has size 2, adding 9 makes it 3, so the result
     * is true. A change of order alone, such as [3,7] versus [7,3], gives false.
     */
    private boolean hasChanged(@Nullable ArrayList<String> orgIds, @NonNull ArrayList<String> curIds) {
        if (orgIds == null) {
            return true;
        }
        if (orgIds.size() != curIds.size()) {
            return true;
        }
        HashSet<String> idsSet = new HashSet<>(orgIds);
        int orginSize = idsSet.size();
        idsSet.addAll(curIds);
        return orginSize != idsSet.size();
    }

    /**
     * A non-static inner class, so row taps can call the outer view's setTxtUI. It binds each
     * ConsultantBean to the item_consultant layout.
     */
    class ConsultantAdapter extends SimpleRecyclerAdapter {

        ConsultantAdapter(Context context, List list) {
            super(context, list);
        }


        private static void onAvatarClicked(ConsultantBean bean, View view) {
            UserSpaceActivity.launch(view.getContext(), bean.getUid());
        }

        /**
         * Flips the bean in place and updates the row's checkbox directly instead of rebinding the
         * row. That bean flag is what getCheckedBeans, and later the save, read.
         */
        private void onItemToggled(ConsultantBean bean, RecyclerViewHolder holder, View view) {
            bean.setChecked(!bean.hasChecked());
            CheckedTextView ckItemSelected = holder.getView(R.id.ck_consultant_item);
            ckItemSelected.setChecked(bean.hasChecked());
            ArrayList<ConsultantBean> checkedBeans = getCheckedBeans();
            //更新顶部数量
            setTxtUI(checkedBeans.size());
        }


        ArrayList<ConsultantBean> getCheckedBeans() {
            // Filters the adapter's current data, so the result follows every toggle made so far.
            return filterCheckeds(data);
        }

        @Override
        public int getItemResource(int viewType) {
            return R.layout.item_consultant;
        }

        @Override
        protected void onBindHolder(RecyclerViewHolder holder, int position) {
            ConsultantBean bean = (ConsultantBean) data.get(position);

            GlideApp.with(holder.itemView)
                    .load(bean.getAvatar())
                    .into((ImageView) holder.getView(R.id.img_consultant_item));
            ((TextView) holder.getView(R.id.tv_consultant_item_name)).setText(bean.getUsername());
            ((TextView) holder.getView(R.id.tv_consultant_item_intro)).setText(bean.getIntro());
            ((CheckedTextView) holder.getView(R.id.ck_consultant_item)).setChecked(bean.hasChecked());

            // Avatar taps open the consultant's user space, while taps elsewhere on the row toggle
            // the selection.
            holder.getView(R.id.img_consultant_item).setOnClickListener(view ->
                    onAvatarClicked(bean, view));

            holder.itemView.setOnClickListener(view ->
                    onItemToggled(bean, holder, view));

        }
    }

    /**
     * Returns a new list of the checked beans in their original order; an empty input gives an
     * empty list.
     */
    static ArrayList<ConsultantBean> filterCheckeds(List<ConsultantBean> beans) {
        ArrayList<ConsultantBean> tempBeans = new ArrayList<>();
        for (ConsultantBean bean : beans) {
            if (bean.hasChecked()) {
                tempBeans.add(bean);
            }
        }
        return tempBeans;
    }
}
