// Stand-in for LRecyclerView's wrapping adapter (com.github.jdsjlzx, not served): refresh header, header views, the app's items, footer views, load-more footer.
package com.github.jdsjlzx.recyclerview;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Positions: [refresh header (LRecyclerViewAdapter only)] [header views] [inner items] [footer views]
 * [load-more footer, while LRecyclerView has load-more enabled].
 */
public class LRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_REFRESH_HEADER = -10001;
    private static final int TYPE_LOAD_MORE_FOOTER = -10002;
    private static final int TYPE_HEADER_BASE = -20000;
    private static final int TYPE_FOOTER_BASE = -30000;

    private final RecyclerView.Adapter innerAdapter;
    private final boolean hasRefreshSlot;
    private final ArrayList<View> headerViews = new ArrayList<>();
    private final ArrayList<View> footerViews = new ArrayList<>();
    private View refreshHeaderView;
    private View loadMoreFooterView;
    private boolean loadMoreShown;

    /**
     * This stub gives rows no click handling, while the library's adapter offers item click and
     * long-click listeners through setOnItemClickListener and setOnItemLongClickListener.
     */
    public LRecyclerViewAdapter(RecyclerView.Adapter<? extends RecyclerView.ViewHolder> innerAdapter) {
        this(innerAdapter, true);
    }

    LRecyclerViewAdapter(RecyclerView.Adapter<? extends RecyclerView.ViewHolder> innerAdapter, boolean hasRefreshSlot) {
        this.innerAdapter = innerAdapter;
        this.hasRefreshSlot = hasRefreshSlot;
        innerAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int start, int count) {
                notifyItemRangeChanged(start + contentOffset(), count);
            }

            @Override
            public void onItemRangeChanged(int start, int count, Object payload) {
                notifyItemRangeChanged(start + contentOffset(), count, payload);
            }

            @Override
            public void onItemRangeInserted(int start, int count) {
                notifyItemRangeInserted(start + contentOffset(), count);
            }

            @Override
            public void onItemRangeRemoved(int start, int count) {
                notifyItemRangeRemoved(start + contentOffset(), count);
            }

            @Override
            public void onItemRangeMoved(int from, int to, int count) {
                notifyDataSetChanged();
            }
        });
    }

    public RecyclerView.Adapter getInnerAdapter() {
        return innerAdapter;
    }

    void setRefreshHeaderView(View view) {
        refreshHeaderView = view;
        if (hasRefreshSlot) notifyItemChanged(0);
    }

    void setLoadMoreFooterView(View view, boolean shown) {
        loadMoreFooterView = view;
        loadMoreShown = shown && view != null;
        notifyDataSetChanged();
    }

    public void addHeaderView(View view) {
        if (view == null || headerViews.contains(view)) return;
        headerViews.add(view);
        notifyDataSetChanged();
    }

    public void addFooterView(View view) {
        if (view == null || footerViews.contains(view)) return;
        footerViews.add(view);
        notifyDataSetChanged();
    }

    public List<View> getHeaderViews() {
        return headerViews;
    }

    public int getHeaderViewsCount() {
        return headerViews.size();
    }

    private int refreshCount() {
        return hasRefreshSlot ? 1 : 0;
    }

    private int contentOffset() {
        return refreshCount() + headerViews.size();
    }

    public boolean isRefreshHeader(int position) {
        return hasRefreshSlot && position == 0;
    }

    public boolean isHeader(int position) {
        return position >= refreshCount() && position < contentOffset();
    }

    public boolean isFooter(int position) {
        int start = contentOffset() + innerAdapter.getItemCount();
        return position >= start && position < start + footerViews.size();
    }

    /** True for the app's own items. */
    public boolean isContent(int position) {
        int inner = position - contentOffset();
        return inner >= 0 && inner < innerAdapter.getItemCount();
    }

    @Override
    public int getItemCount() {
        return contentOffset() + innerAdapter.getItemCount() + footerViews.size() + (loadMoreShown ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (isRefreshHeader(position)) return TYPE_REFRESH_HEADER;
        if (isHeader(position)) return TYPE_HEADER_BASE + position - refreshCount();
        if (isContent(position)) return innerAdapter.getItemViewType(position - contentOffset());
        if (isFooter(position)) return TYPE_FOOTER_BASE + position - contentOffset() - innerAdapter.getItemCount();
        return TYPE_LOAD_MORE_FOOTER;
    }

    @Override
    public long getItemId(int position) {
        return isContent(position) ? innerAdapter.getItemId(position - contentOffset()) : RecyclerView.NO_ID;
    }

    private static boolean isSpecialType(int viewType) {
        return viewType >= TYPE_FOOTER_BASE && viewType <= TYPE_REFRESH_HEADER;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        if (viewType == TYPE_REFRESH_HEADER) {
            view = refreshHeaderView != null ? refreshHeaderView : new View(parent.getContext());
        } else if (viewType == TYPE_LOAD_MORE_FOOTER) {
            view = loadMoreFooterView;
        } else if (viewType >= TYPE_HEADER_BASE && viewType < TYPE_HEADER_BASE + headerViews.size()) {
            view = headerViews.get(viewType - TYPE_HEADER_BASE);
        } else if (viewType >= TYPE_FOOTER_BASE && viewType < TYPE_FOOTER_BASE + footerViews.size()) {
            view = footerViews.get(viewType - TYPE_FOOTER_BASE);
        } else {
            return innerAdapter.onCreateViewHolder(parent, viewType);
        }
        if (view.getParent() instanceof ViewGroup && view.getParent() != parent) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (!(lp instanceof RecyclerView.LayoutParams)) {
            int height = lp != null ? lp.height : ViewGroup.LayoutParams.WRAP_CONTENT;
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (isContent(position)) {
            innerAdapter.onBindViewHolder(holder, position - contentOffset());
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (isContent(position)) {
            innerAdapter.onBindViewHolder(holder, position - contentOffset(), payloads);
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        innerAdapter.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) manager;
            final GridLayoutManager.SpanSizeLookup inner = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (!isContent(position)) return grid.getSpanCount();
                    return inner != null ? inner.getSpanSize(position - contentOffset()) : 1;
                }
            });
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        innerAdapter.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        if (isSpecialType(holder.getItemViewType())) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
            }
        } else {
            innerAdapter.onViewAttachedToWindow(holder);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        if (!isSpecialType(holder.getItemViewType())) innerAdapter.onViewDetachedFromWindow(holder);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        if (!isSpecialType(holder.getItemViewType())) innerAdapter.onViewRecycled(holder);
    }
}
