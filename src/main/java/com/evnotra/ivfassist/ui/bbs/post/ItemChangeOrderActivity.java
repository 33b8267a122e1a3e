/*
 * Lets the user reorder editor items (body text, subtitles and images) shown in a four-column
 * grid, then returns the new order. onCreate reads the list from the EDITOR_items extra, keeps it
 * as originalItems and hands it to EditorItemAdapter. It also attaches an ItemTouchHelper built on
 * DragScaleCallback to the grid. Save returns the adapter's list under the same extra key with
 * RESULT_OK. Back and toolbar navigation both check hasChanges first, show a discard confirmation
 * if the order differs, and otherwise close directly.
 */
package com.evnotra.ivfassist.ui.bbs.post;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;

import app.util.DensityUtil;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.ui.base.ViewBindingToolBarActivity;
import com.evnotra.ivfassist.util.DialogHelper;
import com.evnotra.ivfassist.widget.dialog.CommonDialogFragment;
import com.evnotra.lib.libeditor.ContentEditorView;
import com.evnotra.lib.libeditor.ContentEditorView.EditorItem;
import com.evnotra.lib.libeditor.ImageEditorItem;
import com.evnotra.lib.libeditor.TextEditorItem;
import com.evnotra.lib.libeditor.TitleEditorItem;
import com.evnotra.lib.utilandview.base.SimpleRecyclerAdapter;

import app.media.GlideApp;

import databinding.ItemChangeOrderBinding;

import java.util.ArrayList;
import java.util.List;

import decoration.GridSpacingItemDecoration;

/**
 * 排序编辑项
 */
public class ItemChangeOrderActivity extends ViewBindingToolBarActivity<ItemChangeOrderBinding> {

    /**
     * Item list from the launch intent, kept for comparison in hasChanges and also passed to the
     * adapter in onCreate.
     */
    private ArrayList originalItems;

    /**
     * 检查排序是否有改动
     */
    private boolean hasChanges(){
        ArrayList<ContentEditorView.EditorItem> currItems;
        if (getBinding().list.getAdapter()!=null) {
            currItems = ((EditorItemAdapter) getBinding().list.getAdapter()).getData();
        }else {
            currItems  = new ArrayList<>();
        }
        // Compares position by position with equals and stops at the first mismatch. For example,
        // original [A,B,C] against current [B,A,C] differs at index 0 and yields true. With no
        // adapter the current list is empty, the loop never runs, and the result is false.
        boolean isChange = false;
        for (int i = 0; i < currItems.size(); i++) {
            if (!currItems.get(i).equals(originalItems.get(i))) {
                isChange = true;
                break;
            }
        }

        return isChange;
    }

    private void onSaveClicked(View v) {
        Intent result = new Intent();
        // The adapter's list is cast to a Parcelable list and returned under EDITOR_items, the
        // same key start uses, so the caller reads the reordered items back from it.
        ArrayList<? extends Parcelable> currItems;
        if (getBinding().list.getAdapter()!=null) {
            currItems = (ArrayList<? extends Parcelable>) ((EditorItemAdapter) getBinding().list.getAdapter()).getData();
        }else {
            currItems = new ArrayList<>();
        }
        result.putParcelableArrayListExtra("EDITOR_items", currItems);
        setResult(Activity.RESULT_OK, result);
        finish();
    }

    /**
     * Hides the tip banner; wired to the close button in onCreate.
     */
    public void onViewClicked() {
        getBinding().swTipContainer.setVisibility(View.GONE);
    }

    /**
     * Picks each row's layout and binding from the EditorItem's item type: 1 is body text, 2 is a
     * subtitle and 3 is an image.
     */
    static class EditorItemAdapter extends SimpleRecyclerAdapter {


        EditorItemAdapter(Context context, List data) {
            super(context, data);
        }


        @Override
        public int getItemViewType(int position) {
            return ((EditorItem) getItem(position)).getItemType();
        }

        @Override
        public int getItemResource(int viewType) {
            // Only type 3 gets the image layout; every other type, including 1 and 2, uses the
            // text layout.
            if (viewType == 3) {
                return R.layout.item_image_change_oder;
            } else {
                return R.layout.item_text_change_order;
            }
        }

        /**
         * Removes and then inserts the item. For example, [A,B,C] moving 0 to 2 becomes [B,C] and
         * then [B,C,A]. notifyItemMoved reports this as a single move rather than a full refresh.
         */
        void onItemMove(int fromPosition, int toPosition) {
            ContentEditorView.EditorItem movingItem = (EditorItem) data.remove(fromPosition);
            data.add(toPosition, movingItem);
            notifyItemMoved(fromPosition, toPosition);
        }

        @Override
        protected void onBindHolder(SimpleRecyclerAdapter.RecyclerViewHolder holder, int position) {
            EditorItem item = (EditorItem) getItem(position);
            // Types other than 1, 2 and 3 fall through without setting any view.
            switch (item.getItemType()) {
                case 1:
                    holder.getTextView(R.id.text_title).setText("正文");
                    holder.getTextView(R.id.text_content).setText(((TextEditorItem) item).text);
                    break;
                case 2:
                    holder.getTextView(R.id.text_title).setText("小标题");
                    holder.getTextView(R.id.text_content).setText(((TitleEditorItem) item).title);
                    break;
                case 3:
                    GlideApp.with(holder.itemView)
                            .load(((ImageEditorItem) item).image)
                            .placeholder(R.drawable.ic_image_default)
                            .into(holder.getImageView(R.id.image_container));
                    break;
            }

        }

    }

    /**
     * The last argument is passed as the request code; the items travel as a Parcelable list under
     * EDITOR_items.
     */
    public static void start(Activity activity,ArrayList data,int resultCode){
        Intent intent = new Intent(activity, ItemChangeOrderActivity.class);
        intent.putParcelableArrayListExtra("EDITOR_items",data);
        activity.startActivityForResult(intent,resultCode);
    }

    //显示 是否确认放弃排序
    private void showDiscardDialog() {
       // Reached only from the back paths when hasChanges is true; the button answer is passed on
       // to onDiscardConfirmed.
       CommonDialogFragment fragment = new CommonDialogFragment();
           fragment.setMessage("确认放弃排序?")
                   .setCancelText("取消")
                   .setCancelTextColor(Color.parseColor("#666666"))
                   .setConfirmText("确定")
                   .setOnButtonClickListener((f, positive) -> onDiscardConfirmed(f, positive));

        DialogHelper.addFragment(getSupportFragmentManager(), fragment, "CommonDialogFragment");
    }

    private void onDiscardConfirmed(CommonDialogFragment f, boolean positive) {
        // Finishes only when the dialog reports false for positive; a true answer leaves the
        // screen open.
        if (!positive) {
            finish();
        }
    }


    @Override
    public void onBackPressed() {
        if (hasChanges()) {
            showDiscardDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTopBarTitle("排序");
        // Mirrors onBackPressed: an unchanged order closes at once, and a changed order asks
        // first.
        toolbar.setNavigationOnClickListener(v -> {
            if (hasChanges()) {
                showDiscardDialog();
            }else {
                finish();
            }
        });
        tvRight.setText("保存");
        tvRight.setOnClickListener(v -> onSaveClicked(v));
        // Four columns, with 4dp spacing passed for both spacing arguments of the decoration.
        getBinding().list.setLayoutManager(new GridLayoutManager(this,4));
        getBinding().list.addItemDecoration(new GridSpacingItemDecoration(DensityUtil.dip2px(4),DensityUtil.dip2px(4),-1));
        // getParcelableArrayListExtra returns null when the extra is absent; the same list object
        // then seeds the adapter.
        originalItems = getIntent().getParcelableArrayListExtra("EDITOR_items");
        getBinding().list.setAdapter(new EditorItemAdapter(this,originalItems));
        DragScaleCallback callback = new DragScaleCallback();

        // Routes drag gestures on the grid to DragScaleCallback.
        ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(callback);
        mItemTouchHelper.attachToRecyclerView(getBinding().list);

        getBinding().closeTip.setOnClickListener(v -> onViewClicked());
    }
}
