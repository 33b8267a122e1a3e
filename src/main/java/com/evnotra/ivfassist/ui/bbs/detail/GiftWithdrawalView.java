/*
 * Shows a post's gift strip: a horizontal RecyclerView of up to four gifts and, when anyone has
 * given gifts, up to five sender avatars with a sender count. setGifts builds a new GiftAdapter on
 * every call. It picks the received-gift layout when the viewer owns the post and the send-gift
 * layout otherwise. The send-gift click listener is kept in a field and pushed into the current
 * adapter and into each adapter setGifts creates later, so setOnSendGiftClickListener may be
 * called before or after setGifts.
 */
package com.evnotra.ivfassist.ui.bbs.detail;

import com.bumptech.glide.request.RequestOptions;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.common.OnButtonClickListener;
import com.evnotra.ivfassist.entity.PostGiftsInfo;
import com.evnotra.ivfassist.ui.bbs.ReceivedGiftsListActivity;
import com.evnotra.ivfassist.util.Tools;
import com.evnotra.lib.utilandview.base.SimpleRecyclerAdapter;

import java.util.List;

import app.binding.GroupRecyclerBinding;
import app.media.GlideApp;
import app.util.DensityUtil;

public class GiftWithdrawalView extends ConstraintLayout {
    private static final int MAX_SHOW_SENDER_COUNT = 5;
    private static final int MAX_SHOW_GIFT_COUNT = 4;

    /**
     * Inflated in init, which every constructor calls, so it is never null once the view exists;
     * it holds the recycler, the avatar container, the texts and the sender group.
     */
    private GroupRecyclerBinding binding;
    @Nullable
    private OnButtonClickListener<PostGiftsInfo.GiftBean> onSendGiftClickListener;

    public GiftWithdrawalView(Context context) {
        super(context);
        init(context, null);
    }

    public GiftWithdrawalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public GiftWithdrawalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(@NonNull Context context, @Nullable AttributeSet attrs) {
        binding = GroupRecyclerBinding.inflate(LayoutInflater.from(context), this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // Gifts sit in one horizontal row, and nested scrolling is switched off so the row does
        // not take part in nested scrolling with an enclosing scroll container.
        binding.recyclerView.setNestedScrollingEnabled(false);
        // thirdText opens the received-gifts list; setGifts shows it only to the post's owner.
        binding.thirdText.setOnClickListener(this::onViewClicked);
    }

    /**
     * Builds one 22dp square avatar view, circle-cropped by Glide, with the default avatar
     * drawable as placeholder while the image loads.
     */
    @NonNull
    private ImageView member2ImageView(@NonNull PostGiftsInfo.RewardMemberBean item) {
        ImageView imageView = new ImageView(getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(DensityUtil.dip2px(22.0F), DensityUtil.dip2px(22.0F)));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GlideApp.with(imageView)
                .load(item.avatar)
                .apply(RequestOptions.circleCropTransform())
                .placeholder(R.drawable.ic_default_avatar)
                .into(imageView);
        return imageView;
    }

    private void setSenderAvatars(@NonNull List<PostGiftsInfo.RewardMemberBean> list) {
        // Clearing first keeps repeated setGifts calls from stacking avatars from an earlier bind
        // on top of the new ones.
        binding.contentLayout.removeAllViews();
        for (PostGiftsInfo.RewardMemberBean item : list) {
            ImageView imageView = member2ImageView(item);
            binding.contentLayout.addView(imageView);
        }
    }

    /**
     * 收到的礼物点击
     *
     * @param view view
     */
    public void onViewClicked(@NonNull View view) {
        ReceivedGiftsListActivity.launch(view.getContext());
    }

    @SuppressLint("SetTextI18n")
    public void setGifts(@NonNull PostGiftsInfo g) {
        // The owner sees the received-gifts label with 8dp side padding; everyone else sees the
        // send-gift label with 15dp.
        binding.secondText.setText(g.isMySelf() ? "收到礼物" : "送礼物");
        int paddingH = g.isMySelf() ? DensityUtil.dip2px(8.0F) : DensityUtil.dip2px(15.0F);
        binding.secondText.setPadding(paddingH, 0, paddingH, 0);
        // Caps the shown gifts: with 6 gifts giftCount is 4 and subList(0, 4) is passed, with 2
        // gifts both are passed; subList is a view over the entity's own list.
        int giftCount = Math.min(g.getGift_list().size(), MAX_SHOW_GIFT_COUNT);
        binding.thirdText.setVisibility(g.isMySelf() ? View.VISIBLE : View.GONE);

        GiftAdapter giftAdapter = new GiftAdapter(getContext(), g.isMySelf(), g.getGift_list().subList(0, giftCount));
        // Hands over whatever listener is stored, possibly null, so a listener set before this
        // call survives the adapter swap.
        giftAdapter.setClickListener(onSendGiftClickListener);
        binding.recyclerView.setAdapter(giftAdapter);
        // The divider is added at most once, because setGifts can run again on the same view and
        // each run would otherwise add more spacing between items; owner posts get no divider
        // here.
        if (!g.isMySelf() && binding.recyclerView.getItemDecorationCount() == 0) {
            RecyclerView.ItemDecoration itemDecoration
                    = Tools.createDivider(getContext(), 0, DensityUtil.dip2px(10.0F), 0);
            binding.recyclerView.addItemDecoration(itemDecoration);
        }

        if (!g.getReward_member_list().isEmpty()) {
            binding.group.setVisibility(View.VISIBLE);
            // For example, 12 senders give 5 avatars, while firstText shows member_count, which is
            // read from the entity and not from the list size.
            int memberCount = Math.min(g.getReward_member_list().size(), MAX_SHOW_SENDER_COUNT);
            setSenderAvatars(g.getReward_member_list().subList(0, memberCount));
            binding.firstText.setText(g.member_count + "人送礼");
        } else {
            binding.group.setVisibility(View.GONE);
        }
    }

    public void setOnSendGiftClickListener(@Nullable OnButtonClickListener<PostGiftsInfo.GiftBean> onSendGiftClickListener) {
        this.onSendGiftClickListener = onSendGiftClickListener;
        // Only GiftAdapter instances are ever set on this recycler, so the cast holds; if no
        // adapter exists yet, the listener waits in the field for the next setGifts.
        if (binding.recyclerView.getAdapter() != null) {
            GiftAdapter giftAdapter = (GiftAdapter) binding.recyclerView.getAdapter();
            giftAdapter.setClickListener(onSendGiftClickListener);
        }
    }

    /**
     * Binds one gift per row: in owner mode it shows the icon and an "x" count, and a tap opens
     * the received-gifts list; otherwise it shows the icon and the name, and a tap passes that
     * gift to clickListener.
     */
    static class GiftAdapter extends SimpleRecyclerAdapter<PostGiftsInfo.GiftBean> {
        private final int layoutResId;
        private final boolean isMySelf;
        private OnButtonClickListener clickListener;

        GiftAdapter(Context context, boolean isMySelf, List<PostGiftsInfo.GiftBean> data) {
            super(context, data);
            // The layout is fixed for the adapter's lifetime, so every position gets the same item
            // type; switching between owner and non-owner mode needs a new adapter, which setGifts
            // creates.
            this.layoutResId = isMySelf ? R.layout.item_got_gift : R.layout.item_send_gift;
            this.isMySelf = isMySelf;
        }

        @Override
        public int getItemResource(int position) {
            return layoutResId;
        }

        @Override
        protected void onBindHolder(RecyclerViewHolder holder, int position) {
            PostGiftsInfo.GiftBean item = getItem(position);
            if (isMySelf) {
                bindReceivedGift(holder, item);
            } else {
                bindSentGift(holder, item, position);
            }
        }

        private static void openGiftList(View v) {
            ReceivedGiftsListActivity.launch(v.getContext());
        }

        private void onGiftClicked(PostGiftsInfo.GiftBean item, View v) {
            // With no listener set, taps on send-gift rows do nothing.
            if (clickListener != null) {
                clickListener.onButtonClick(item);
            }
        }

        private void bindReceivedGift(RecyclerViewHolder holder, PostGiftsInfo.GiftBean item) {
            GlideApp.with(holder.itemView)
                    .load(item.icon)
                    .placeholder(R.drawable.ic_default_pic)
                    .into(holder.getImageView(R.id.ivGift));
            holder.getTextView(R.id.tvGiftCount).setText("x" + item.number);
            holder.itemView.setOnClickListener(GiftAdapter::openGiftList);
        }

        private void bindSentGift(RecyclerViewHolder holder, PostGiftsInfo.GiftBean item, int position) {
            GlideApp.with(holder.itemView)
                    .load(item.icon)
                    .placeholder(R.drawable.ic_default_pic)
                    .into(holder.getImageView(R.id.ivGift));
            holder.getTextView(R.id.tvGiftName).setText(item.gift_name);
            holder.itemView.setOnClickListener(v -> onGiftClicked(item, v));
        }

        void setClickListener(OnButtonClickListener clickListener) {
            this.clickListener = clickListener;
        }
    }
}
