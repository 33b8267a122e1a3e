/*
 * Shows a four-column grid of tools: the user's own tools first, then every available tool grouped
 * by category, and lets the user edit the own list. Two independent server requests fill myTools
 * and allTools; whichever answers rebuilds the flat rows list, so the grid fills in stages. rows
 * is the single source for both the adapter and the span lookup, and buildRows must run after any
 * change to either list. In edit mode taps add or remove tools in myTools locally; leaving edit
 * mode posts the comma-separated tool ids.
 */
package com.evnotra.ivfassist.ui.ixdetix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.entity.IxdeTixEntity;
import com.evnotra.ivfassist.http.ResponseObserver;
import com.evnotra.ivfassist.http.TServerImpl;
import com.evnotra.ivfassist.ui.base.SimpleToolBarActivity;
import com.evnotra.ivfassist.ui.other.CommonActivity;
import com.evnotra.ivfassist.util.UmengHelper;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.media.GlideApp;
import app.util.ToastUtils;

/**
 * IVF工具页：上方是“我的工具”，下方按分类列出全部工具。点开工具进入其链接；编辑时点全部工具加入我的工具、点我的工具移出，完成后保存。
 */
public class IxdeTixNewActivity extends SimpleToolBarActivity {
    /**
     * Columns of the grid; title and category rows span all of them.
     */
    private static final int SPAN_COUNT = 4;

    /**
     * The user's tools, in the order they are shown and saved.
     */
    private final List<IxdeTixEntity> myTools = new ArrayList<>();
    private final List<IxdeTixEntity> allTools = new ArrayList<>();
    /**
     * Flat list the adapter shows, holding title rows, category rows and tool rows, rebuilt by
     * buildRows.
     */
    private final List<IxdeTixEntity> rows = new ArrayList<>();
    private final ToolAdapter adapter = new ToolAdapter();
    /**
     * True while the right-hand toolbar text reads 完成 and taps edit the list instead of opening
     * links.
     */
    private boolean editing;

    public static void start(Context context) {
        Intent intent = new Intent(context, IxdeTixNewActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.ixdetix_new_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTopBarTitle("IVF工具");
        tvRight.setText("编辑");
        tvRight.setOnClickListener(this::onEditClick);

        RecyclerView recyclerView = findViewById(R.id.rv_tools);
        GridLayoutManager layoutManager = new GridLayoutManager(this, SPAN_COUNT);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Tool rows take one column each and any other row fills the whole line, so a
                // category with 6 tools shows as one full-width name and then rows of 4 and 2
                // tools.
                return rows.get(position).ivfItemType == IxdeTixEntity.TYPE_ITEM ? 1 : SPAN_COUNT;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        loadTools();
    }

    private void loadTools() {
        TServerImpl.getUserTool2(this).subscribe(new ResponseObserver<List<IxdeTixEntity>>() {
            @Override
            public void onNext(List<IxdeTixEntity> list) {
                // Replaces rather than appends, so a repeated load does not duplicate tools.
                myTools.clear();
                myTools.addAll(list);
                buildRows();
                super.onNext(list);
            }
        });
        TServerImpl.getToolList2(this).subscribe(new ResponseObserver<List<IxdeTixEntity>>() {
            @Override
            public void onNext(List<IxdeTixEntity> list) {
                allTools.clear();
                allTools.addAll(list);
                buildRows();
                super.onNext(list);
            }
        });
    }

    /**
     * Rows: the "我的工具" title and the user's tools, then each category name (in the order the
     * categories first appear) followed by its tools.
     */
    private void buildRows() {
        // Each call starts from scratch, so changes to myTools show only after a rebuild.
        rows.clear();
        rows.add(new IxdeTixEntity(IxdeTixEntity.TYPE_TITLE, "我的工具"));
        for (IxdeTixEntity tool : myTools) {
            // The view type is set on the tool objects themselves, and the adapter and span lookup
            // read it from them.
            tool.ivfItemType = IxdeTixEntity.TYPE_ITEM;
            rows.add(tool);
        }
        // LinkedHashMap keeps categories in first-seen order: tools in categories B, A, B give
        // groups B then A, with both B tools listed under B.
        Map<String, List<IxdeTixEntity>> groups = new LinkedHashMap<>();
        for (IxdeTixEntity tool : allTools) {
            tool.ivfItemType = IxdeTixEntity.TYPE_ITEM;
            // Tools without a category name are grouped under 全部工具.
            String name = TextUtils.isEmpty(tool.type_name) ? "全部工具" : tool.type_name;
            List<IxdeTixEntity> group = groups.get(name);
            if (group == null) {
                group = new ArrayList<>();
                groups.put(name, group);
            }
            group.add(tool);
        }
        for (Map.Entry<String, List<IxdeTixEntity>> entry : groups.entrySet()) {
            rows.add(new IxdeTixEntity(IxdeTixEntity.TYPE_NAME, entry.getKey()));
            rows.addAll(entry.getValue());
        }
        adapter.notifyDataSetChanged();
    }

    private void onEditClick(View view) {
        // Saves before the flag flips, so the list posted is the one edited in this session.
        if (editing) {
            saveMyTools();
        }
        editing = !editing;
        tvRight.setText(editing ? "完成" : "编辑");
        // Rebinds all rows so the edit marks appear or disappear.
        adapter.notifyDataSetChanged();
    }

    private void saveMyTools() {
        StringBuilder ids = new StringBuilder();
        for (IxdeTixEntity tool : myTools) {
            // Produces ids such as 3,7,12 with no trailing comma; an empty list posts an empty
            // string.
            if (ids.length() > 0) ids.append(',');
            ids.append(tool.tool_id);
        }
        TServerImpl.postUserTool2(this, ids.toString()).subscribe(new ResponseObserver<JsonElement>() {
            @Override
            public void onNext(JsonElement element) {
                ToastUtils.postShort("已保存");
                super.onNext(element);
            }
        });
    }

    private boolean isMine(IxdeTixEntity tool) {
        // Matches by tool_id, so a tool from allTools counts as mine even when it is a different
        // object from the one in myTools.
        for (IxdeTixEntity mine : myTools) {
            if (mine.tool_id == tool.tool_id) return true;
        }
        return false;
    }

    private void onToolClick(IxdeTixEntity tool, boolean inMyTools) {
        if (editing) {
            if (inMyTools) {
                // The tapped row object is the same one stored in myTools, so removing it by
                // object finds it.
                myTools.remove(tool);
            } else if (!isMine(tool)) {
                myTools.add(tool);
            }
            buildRows();
            return;
        }
        if (inMyTools) {
            UmengHelper.INSTANCE.trackToolsMyTools(tool.title);
        } else {
            UmengHelper.INSTANCE.trackToolsAllTools(tool.title);
        }
        // Tools with no link only record the tap.
        if (!TextUtils.isEmpty(tool.link)) {
            CommonActivity.openLink(this, tool.link);
        }
    }

    private class ToolAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemViewType(int position) {
            return rows.get(position).ivfItemType;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            int layout = viewType == IxdeTixEntity.TYPE_ITEM ? R.layout.ixdetix_tool_item : R.layout.ixdetix_title_item;
            View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            IxdeTixEntity row = rows.get(position);
            TextView title = holder.itemView.findViewById(R.id.tv_tool_title);
            title.setText(row.title);
            // Title and category rows show their text only.
            if (row.ivfItemType != IxdeTixEntity.TYPE_ITEM) return;
            // Rows before the first category title belong to the user's own tools.
            boolean inMyTools = position <= myTools.size();
            ImageView icon = holder.itemView.findViewById(R.id.iv_tool_icon);
            GlideApp.with(icon).load(row.icon_url).into(icon);
            TextView mark = holder.itemView.findViewById(R.id.tv_tool_mark);
            mark.setVisibility(editing ? View.VISIBLE : View.GONE);
            // In edit mode own tools show －, while other tools show ✓ when already added and ＋
            // otherwise.
            mark.setText(inMyTools ? "－" : (isMine(row) ? "✓" : "＋"));
            // The listener captures this row and its section, so rows must be re-bound whenever
            // rows changes, which buildRows does through notifyDataSetChanged.
            holder.itemView.setOnClickListener(v -> onToolClick(row, inMyTools));
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }
    }
}
