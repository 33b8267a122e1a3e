/*
 * Lets the user pick body conditions from three linked lists: the top-level categories, the detail
 * entries of the chosen category, and the conditions already picked. The earlier selection arrives
 * under selectedStatusKey and is given to both the detail adapter and the selected adapter. A
 * click on a category swaps in its details, a click on a detail passes its group to the selected
 * list, and deleting a pick tells the detail list to drop it by name. Saving returns the selected
 * adapter's data under EnterPeriodActivity.physicalInfoKey with RESULT_OK.
 */
package com.evnotra.ivfassist.ui.enterperiod;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.ui.base.ViewBindingToolBarActivity;
import com.evnotra.ivfassist.util.Tools;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.binding.ScrollRecyclerBinding;

        /** 选择身体状况
         * 1 加载资源中的身体状况分类
         * 2 加载上次选择原因
         *
         */
        public class PhysiclalStatusActivity extends ViewBindingToolBarActivity<ScrollRecyclerBinding>
                    implements StatusLeftAdapter.OnItemClickListener, StatusRightAdapter.OnDetailsItemClickListener,
                    SelectStatusAdapter.OnDeleteDataListener, View.OnClickListener {

        /**
         * Extra key written by start and read again in setupViews.
         */
        public static String selectedStatusKey = "selected_status";

        private StatusLeftAdapter leftAdapter;
        private StatusRightAdapter rightAdapter;
        private SelectStatusAdapter selectedAdapter;
        /**
         * onItemClick uses the clicked position directly as an index into detailLists, so
         * text_left must not have more entries than the five detail lists added in loadStatusData.
         */
        private List<String> categories;
        /**
         * 子分类
         */
        private List<List<String>> detailLists;


        /**
         * 加载身体状况数据
         */
        private void loadStatusData() {
            // Arrays.asList gives fixed-size lists backed by the resource arrays, so these lists
            // cannot grow or shrink.
            categories = Arrays.asList(getResources().getStringArray(R.array.text_left));
            List<String> leftList = Arrays.asList(getResources().getStringArray(R.array.text_left1));
            List<String> rightList = Arrays.asList(getResources().getStringArray(R.array.text_right));
            List<String> physicsList = Arrays.asList(getResources().getStringArray(R.array.text_physics));
            List<String> operationList = Arrays.asList(getResources().getStringArray(R.array.text_operation));
            List<String> nursingList = Arrays.asList(getResources().getStringArray(R.array.text_nursing));
            detailLists = new ArrayList<>();
            //五个二级分类
            detailLists.add(leftList);
            detailLists.add(rightList);
            detailLists.add(physicsList);
            detailLists.add(operationList);
            detailLists.add(nursingList);
        }

        private void setupTitle() {
            setTopBarTitle("身体状况");
            if (tvRight != null) {
                tvRight.setText("保存");
            }
        }

        // 在这里设置三个列表的数据源，以及事件侦听
        private void setupViews() {
            tvRight.setOnClickListener(this);/*保存*/

            // When opened through start this list is never null; any other launch without the
            // extra passes null to both adapters.
            ArrayList<String> selectedList = getIntent().getStringArrayListExtra(selectedStatusKey);

            //一级分类
            binding.recyclerView1.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false));
            //二级分类
            binding.recyclerView2.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false));
            binding.recyclerView2.addItemDecoration(Tools.createDivider(this, ContextCompat.getColor(this, R.color.color_source), 1, 1));
            //三级分类
            binding.recyclerView3.setLayoutManager(ChipsLayoutManager.newBuilder(this).build());
            //Fix NestedScrollView 滑动到内层时滑动冲突问题
            binding.recyclerView1.setNestedScrollingEnabled(false);
            binding.recyclerView2.setNestedScrollingEnabled(false);
            binding.recyclerView3.setNestedScrollingEnabled(false);
            leftAdapter = new StatusLeftAdapter(getApplicationContext(), categories);
            // The detail list starts on the first category's entries.
            rightAdapter = new StatusRightAdapter(getApplicationContext(), detailLists.get(0), selectedList);//第一个数据源二级分类
            selectedAdapter = new SelectStatusAdapter(getApplicationContext(), selectedList);//最终选择项
            binding.recyclerView1.setAdapter(leftAdapter);
            binding.recyclerView2.setAdapter(rightAdapter);
            binding.recyclerView3.setAdapter(selectedAdapter);

            leftAdapter.setOnItemClickListener(this);
            rightAdapter.setOnDetailsItemClickListener(this);
            selectedAdapter.setOnDeleteDataListener(this);
            // Scrolls back to the top after the lists are filled.
            binding.scrollView.smoothScrollTo(0, 0);

        }

        public static void start(Activity context, ArrayList<String> selectedCases, int requestCode) {
            Intent intent = new Intent(context, PhysiclalStatusActivity.class);
            // A null list is replaced with an empty one so that setupViews always gets a list.
            if (selectedCases==null){
                selectedCases = new ArrayList<>();
            }
            intent.putStringArrayListExtra(selectedStatusKey,selectedCases);
            context.startActivityForResult(intent, requestCode);
        }

        private void returnSelected() {
            // EnterPeriodActivity ignores an empty list, so saving with nothing picked leaves its
            // earlier cases in place.
            ArrayList<String> selected = selectedAdapter.getData();
            Intent intent = new Intent();
            intent.putStringArrayListExtra(EnterPeriodActivity.physicalInfoKey, selected);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }

        /**
         * 监听列表一
         *
         * @param position
         */
        @Override
        public void onItemClick(int position) {
            // The category highlight and the detail column are updated together so they show the
            // same position.
            leftAdapter.setSelectedPosition(position);
            rightAdapter.showTab(position, detailLists.get(position));
        }

        /**
         * 列表二 触发事件
         *
         * @param position 2列表二的对应分类
         * @param details  2三级视图数据源
         */
        @Override
        public void onDetailsItemClick(int position, List<String> details) {
            // Passes the detail group and its entries to the selected adapter, which remembers the
            // group for later delete reports.
            selectedAdapter.setGroup(position, details);
        }

        /**
         * 删除
         *
         * @param position 3删除项的位置
         * @param name     3删除项名称
         */
        @Override
        public void onDelete(int position, String name) {
            // Reached after SelectStatusAdapter has already removed the item from its own data, so
            // only the detail list still needs updating.
            rightAdapter.removeSelection(name);
        }

        /**
         * 确定
         *
         * @param v
         */
        @Override
        public void onClick(View v) {
            // Only the toolbar save text reaches returnSelected.
            if (v.getId() == R.id.toolbar_subtitle) {
                returnSelected();
            }
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // loadStatusData must run before setupViews, which reads categories and detailLists.
            setupTitle();
            loadStatusData();
            setupViews();
        }
}
