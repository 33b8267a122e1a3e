/*
 * Feeds a RecyclerView from a private list of strings and shows each one as a grey rounded
 * TextView built in code rather than inflated. The constructor and addAll copy names into that
 * list, and addAll then redraws every row. onCreateViewHolder styles each new label, and
 * onBindViewHolder only sets its text.
 */
package adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.util.DensityUtil;

/**
 * Shows a list of names (the user's cases) as rounded labels, one per item.
 */
public class LiveDataObserver extends RecyclerView.Adapter<LiveDataObserver.LabelHolder> {
    private final Context context;
    /**
     * The adapter's own copy of the names. A null list given to the constructor or to addAll adds
     * nothing.
     */
    private final ArrayList<String> data = new ArrayList<>();

    public LiveDataObserver(Context context, List<String> data) {
        this.context = context;
        if (data != null) this.data.addAll(data);
    }

    /** Adds the names, after removing the present ones when clear is true. */
    public void addAll(List<String> names, boolean clear) {
        if (clear) data.clear();
        if (names != null) data.addAll(names);
        // Redraws every row, because a clear may have removed any of them.
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy, so a change made through it shows on screen only after
     * the adapter is notified.
     */
    public ArrayList<String> getData() {
        return data;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @NonNull
    @Override
    public LabelHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView label = new TextView(context);
        label.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        int h = DensityUtil.dpToPx(12f);
        int v = DensityUtil.dpToPx(5f);
        label.setPadding(h, v, h, v);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        label.setTextColor(Color.parseColor("#666666"));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#F2F2F2"));
        background.setCornerRadius(DensityUtil.dpToPx(14f));
        label.setBackground(background);
        return new LabelHolder(label);
    }

    /**
     * The cast holds because onCreateViewHolder only makes LabelHolders around a TextView.
     */
    @Override
    public void onBindViewHolder(@NonNull LabelHolder holder, int position) {
        ((TextView) holder.itemView).setText(data.get(position));
    }

    static class LabelHolder extends RecyclerView.ViewHolder {
        LabelHolder(TextView itemView) {
            super(itemView);
        }
    }
}
