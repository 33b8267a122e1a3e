package decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A horizontal line below every item of a vertical list but the last, inset from the left and right
 * edges. Built with {@link Builder}.
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {
    private final float height;
    private final float leftPadding;
    private final float rightPadding;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private DividerDecoration(Builder builder) {
        height = builder.height;
        leftPadding = builder.leftPadding;
        rightPadding = builder.rightPadding;
        paint.setColor(builder.color);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        if (!isLast(view, parent, state)) {
            outRect.set(0, 0, 0, (int) Math.ceil(height));
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (paint.getAlpha() == 0) return;
        float left = parent.getPaddingLeft() + leftPadding;
        float right = parent.getWidth() - parent.getPaddingRight() - rightPadding;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isLast(child, parent, state)) continue;
            float top = child.getBottom() + child.getTranslationY();
            c.drawRect(left, top, right, top + height, paint);
        }
    }

    private static boolean isLast(View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        return position == RecyclerView.NO_POSITION || position >= state.getItemCount() - 1;
    }

    public static class Builder {
        private final Context context;
        private int color = 0xFFEEEEEE;
        private float height = 1f;
        private float leftPadding;
        private float rightPadding;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setColor(int color) {
            this.color = color;
            return this;
        }

        public Builder color(int color) {
            return setColor(color);
        }

        public Builder setColorResource(int colorRes) {
            return setColor(ContextCompat.getColor(context, colorRes));
        }

        public Builder setColorRes(int colorRes) {
            return setColorResource(colorRes);
        }

        public Builder setHeight(float height) {
            this.height = height;
            return this;
        }

        public Builder setHeight(int height) {
            return setHeight((float) height);
        }

        public Builder height(float height) {
            return setHeight(height);
        }

        public Builder thickness(float thickness) {
            return setHeight(thickness);
        }

        public Builder size(int size) {
            return setHeight((float) size);
        }

        public Builder setDividerHeight(float height) {
            return setHeight(height);
        }

        /** The same inset on the left and on the right. */
        public Builder setPadding(float padding) {
            leftPadding = padding;
            rightPadding = padding;
            return this;
        }

        public Builder setMargin(int margin) {
            return setPadding((float) margin);
        }

        public Builder margin(int margin) {
            return setPadding((float) margin);
        }

        public Builder setLeftPadding(float padding) {
            leftPadding = padding;
            return this;
        }

        public Builder marginLeft(float margin) {
            return setLeftPadding(margin);
        }

        public Builder marginLeft(int margin) {
            return setLeftPadding((float) margin);
        }

        public DividerDecoration build() {
            return new DividerDecoration(this);
        }
    }
}
