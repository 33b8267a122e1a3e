/*
 * Lets the user pick one option from a list the caller passes in, then returns it. onCreate reads
 * the options and an optional title from the intent and shows the options through CommonAdapter.
 * Tapping a row sends back that option's k string under "extra_data" with RESULT_OK and finishes.
 * The back button finishes without setting a result, so the caller receives RESULT_CANCELED. Page
 * pause and resume are reported to analytics.
 */
package com.evnotra.ivfassist.ui.bbs;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.entity.PoSortChoice;
import com.evnotra.ivfassist.ui.base.SimpleBaseActivity;
import com.evnotra.ivfassist.util.ViewUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class SortRadioActivity extends SimpleBaseActivity implements View.OnClickListener {
    private ListView listView = null;
    private CommonAdapter<PoSortChoice> adapter = null;
    private List<PoSortChoice> choices = null;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (getIntent() != null) {
            // The options arrive as a serialized list under "extra_data", and the same key carries
            // the result back.
            choices = (List<PoSortChoice>) getIntent().getExtras().get("extra_data");
            String title = getIntent().getExtras().getString("extra_data_3");
            // The title bar is changed only when a non-empty title is passed.
            if (!TextUtils.isEmpty(title)) {
                setTopBarTitle(title);
            }
        }
        listView = ViewUtil.findView(SortRadioActivity.this, R.id.choosegroup_listview);
        adapter = new CommonAdapter<PoSortChoice>(getLayoutInflater(), new SortChoiceItemBuilder());
        listView.setAdapter(adapter);
        // The adapter and the click handler share one list, so a row position indexes the option
        // shown in that row.
        adapter.updateData(choices);
        adapter.notifyDataSetChanged();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                finishWithResult(choices.get(position).k);
            }
        });
    }

    @Override
    protected int getLayoutResouce() {
        return R.layout.activity_choosegroup;
    }

    private void finishWithResult(String name) {
        Intent intent = new Intent();
        intent.putExtra("extra_data", name);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
