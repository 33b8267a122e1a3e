// Stand-in for indexablerecyclerview's IndexableHeaderAdapter (me.yokeyword.indexablerv, not served): a fixed section above the indexed items.
package me.yokeyword.indexablerv;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class IndexableHeaderAdapter<T> {

    final String index;
    final String indexTitle;
    List<T> items;
    IndexableLayout layout;

    /** index: its letter in the index bar; indexTitle: its title row (none when null); one content row per item. */
    public IndexableHeaderAdapter(String index, String indexTitle, List<T> datas) {
        this.index = index;
        this.indexTitle = indexTitle;
        this.items = datas;
    }

    public abstract int getItemViewType();

    public abstract RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent);

    public abstract void onBindContentViewHolder(RecyclerView.ViewHolder holder, T entity);

    public void setItems(List<T> items) {
        this.items = items;
        if (layout != null) layout.rebuild();
    }
}
