// Stand-in for indexablerecyclerview's IndexableLayout (me.yokeyword.indexablerv, not served): a list grouped by initial letter with a side index bar.
package me.yokeyword.indexablerv;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class IndexableLayout extends FrameLayout {

    private static final int TYPE_TITLE = -1;
    private static final int TYPE_CONTENT = -2;
    private static final int TYPE_HEADER_BASE = -100;

    /**
     * No title row stays pinned at the top while the list scrolls; the library pins the current
     * letter's title by default.
     */
    private final RecyclerView recyclerView;
    private final IndexBar indexBar;
    private final TextView overlay;
    private boolean overlayEnabled;
    private IndexableAdapter adapter;
    private final List<IndexableHeaderAdapter> headerAdapters = new ArrayList<>();
    private final List<Row> rows = new ArrayList<>();
    private final Map<String, Integer> indexPositions = new LinkedHashMap<>();
    private final RowsAdapter rowsAdapter = new RowsAdapter();

    private static class Row {
        int type;
        String title;
        Object entity;
        int originalPosition;
        IndexableHeaderAdapter header;
    }

    public IndexableLayout(Context context) {
        this(context, null);
    }

    public IndexableLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexableLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(rowsAdapter);
        addView(recyclerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indexBar = new IndexBar(context);
        addView(indexBar, new LayoutParams(dp(24), ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END));
        overlay = new TextView(context);
        overlay.setGravity(Gravity.CENTER);
        overlay.setTextColor(Color.WHITE);
        overlay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0x99000000);
        bg.setCornerRadius(dp(8));
        overlay.setBackground(bg);
        overlay.setVisibility(GONE);
        addView(overlay, new LayoutParams(dp(72), dp(72), Gravity.CENTER));
    }

    private int dp(float v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    /**
     * Only hands the manager to the RecyclerView; the library also makes title and header rows
     * span every column of a GridLayoutManager, but here each takes one cell.
     */
    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public <T extends IndexableEntity> void setAdapter(IndexableAdapter<T> adapter) {
        this.adapter = adapter;
        adapter.layout = this;
        rebuild();
    }

    public <T> void addHeaderAdapter(IndexableHeaderAdapter<T> headerAdapter) {
        headerAdapters.add(headerAdapter);
        headerAdapter.layout = this;
        rebuild();
    }

    /** Shows the touched letter in a box at the centre while the index bar is touched. */
    public void setOverlayStyle_Center() {
        overlayEnabled = true;
    }

    private static String initialOf(String pinyin) {
        char c = pinyin.isEmpty() ? '#' : Character.toUpperCase(pinyin.charAt(0));
        return c >= 'A' && c <= 'Z' ? String.valueOf(c) : "#";
    }

    @SuppressWarnings("unchecked")
    void rebuild() {
        rows.clear();
        indexPositions.clear();
        // Title rows come from the main adapter: nothing shows until there is one.
        for (IndexableHeaderAdapter header : adapter == null ? Collections.<IndexableHeaderAdapter>emptyList() : headerAdapters) {
            if (header.index != null) indexPositions.put(header.index, rows.size());
            if (header.indexTitle != null) addTitle(header.indexTitle);
            if (header.items == null) continue;
            for (Object item : header.items) {
                Row row = new Row();
                row.type = TYPE_HEADER_BASE - headerAdapters.indexOf(header);
                row.entity = item;
                row.header = header;
                rows.add(row);
            }
        }
        if (adapter != null && adapter.data != null) {
            List<Object[]> sorted = new ArrayList<>();
            List<IndexableEntity> data = adapter.data;
            for (int i = 0; i < data.size(); i++) {
                IndexableEntity entity = data.get(i);
                String pinyin = PinyinUtil.getPingYin(entity.getFieldIndexBy());
                entity.setFieldPinyinIndexBy(pinyin);
                sorted.add(new Object[]{initialOf(pinyin), pinyin.toUpperCase(), i, entity});
            }
            Collections.sort(sorted, (a, b) -> {
                String la = (String) a[0], lb = (String) b[0];
                if (!la.equals(lb)) return la.equals("#") ? 1 : lb.equals("#") ? -1 : la.compareTo(lb);
                int c = ((String) a[1]).compareTo((String) b[1]);
                return c != 0 ? c : Integer.compare((Integer) a[2], (Integer) b[2]);
            });
            String letter = null;
            for (Object[] item : sorted) {
                if (!item[0].equals(letter)) {
                    letter = (String) item[0];
                    indexPositions.put(letter, rows.size());
                    addTitle(letter);
                }
                Row row = new Row();
                row.type = TYPE_CONTENT;
                row.entity = item[3];
                row.originalPosition = (Integer) item[2];
                rows.add(row);
            }
        }
        rowsAdapter.notifyDataSetChanged();
        indexBar.requestLayout();
        indexBar.invalidate();
    }

    private void addTitle(String title) {
        Row row = new Row();
        row.type = TYPE_TITLE;
        row.title = title;
        rows.add(row);
    }

    private void scrollToIndex(String index) {
        Integer position = indexPositions.get(index);
        if (position == null) return;
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) manager).scrollToPositionWithOffset(position, 0);
        } else {
            recyclerView.scrollToPosition(position);
        }
    }

    private class RowsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemCount() {
            return rows.size();
        }

        @Override
        public int getItemViewType(int position) {
            return rows.get(position).type;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == TYPE_TITLE) return adapter.onCreateTitleViewHolder(parent);
            if (viewType == TYPE_CONTENT) return adapter.onCreateContentViewHolder(parent);
            return headerAdapters.get(TYPE_HEADER_BASE - viewType).onCreateContentViewHolder(parent);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
            final Row row = rows.get(position);
            if (row.type == TYPE_TITLE) {
                adapter.onBindTitleViewHolder(holder, row.title);
            } else if (row.type == TYPE_CONTENT) {
                adapter.onBindContentViewHolder(holder, (IndexableEntity) row.entity);
                holder.itemView.setOnClickListener(v -> {
                    if (adapter.itemClickListener != null) {
                        adapter.itemClickListener.onItemClick(v, row.originalPosition, holder.getBindingAdapterPosition(), row.entity);
                    }
                });
            } else {
                row.header.onBindContentViewHolder(holder, row.entity);
            }
        }
    }

    /** The column of index letters along the right edge. */
    private class IndexBar extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        IndexBar(Context context) {
            super(context);
            paint.setColor(Color.GRAY);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
        }

        private float rowHeight() {
            return Math.min(dp(18), getHeight() / (float) Math.max(1, indexPositions.size()));
        }

        private float top() {
            return (getHeight() - rowHeight() * indexPositions.size()) / 2f;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float y = top();
            float h = rowHeight();
            for (String index : indexPositions.keySet()) {
                String label = index.length() > 1 ? index.substring(0, 1) : index;
                canvas.drawText(label, getWidth() / 2f, y + h / 2f - (paint.ascent() + paint.descent()) / 2f, paint);
                y += h;
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (indexPositions.isEmpty()) return false;
            int i = (int) ((event.getY() - top()) / rowHeight());
            i = Math.max(0, Math.min(indexPositions.size() - 1, i));
            String index = new ArrayList<>(indexPositions.keySet()).get(i);
            if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                overlay.setVisibility(GONE);
            } else {
                scrollToIndex(index);
                if (overlayEnabled) {
                    overlay.setText(index);
                    overlay.setVisibility(VISIBLE);
                }
            }
            return true;
        }
    }
}
