// Stand-in for indexablerecyclerview's IndexableAdapter (me.yokeyword.indexablerv, not served): title and content rows of an IndexableLayout.
package me.yokeyword.indexablerv;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class IndexableAdapter<T extends IndexableEntity> {

    List<T> data;
    OnItemContentClickListener<T> itemClickListener;
    IndexableLayout layout;

    public abstract RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent);

    public abstract RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent);

    public abstract void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle);

    public abstract void onBindContentViewHolder(RecyclerView.ViewHolder holder, T entity);

    /** The items, grouped and sorted by the layout under the initials of their pinyin. */
    public void setData(List<T> data) {
        this.data = data;
        if (layout != null) layout.rebuild();
    }

    public void setItemClickListener(OnItemContentClickListener<T> listener) {
        itemClickListener = listener;
    }

    public interface OnItemContentClickListener<T> {
        /** originalPosition: index in the list given to setData; currentPosition: row in the layout. */
        void onItemClick(View v, int originalPosition, int currentPosition, T entity);
    }
}
