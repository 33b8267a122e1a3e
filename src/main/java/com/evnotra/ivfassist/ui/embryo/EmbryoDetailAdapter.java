/*
 * Binds each embryo in the list to a row showing its number, grade, a quality badge, a status
 * label and an animated image, and opens the edit screen when the row is tapped. The owner sets
 * explantEmbryosSize to the index where the second section starts; a header and divider then
 * appear at position 0 and at that index, and the status of the embryo there picks the header
 * text. The grade type decides whether the level counts as good, and that flag then picks the good
 * or plain image for statuses 1 to 3.
 */
package com.evnotra.ivfassist.ui.embryo;

import android.content.Context;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.db.sync.Embryo;
import com.evnotra.ivfassist.ui.base.SimpleRecyclerviewAdapter;
import com.bumptech.glide.Glide;

import java.util.List;

public class EmbryoDetailAdapter extends SimpleRecyclerviewAdapter<Embryo> {

    /**
     * Index of the second section header; left at 0 it equals the first position, so only row 0
     * gets a header.
     */
    private int explantEmbryosSize;

    public void setExplantEmbryosSize(int explantEmbryosSize) {
        this.explantEmbryosSize = explantEmbryosSize;
    }

    public EmbryoDetailAdapter(Context context, @Nullable List<Embryo> data) {
        super(context, data);
    }

    @Override
    protected void onBindHolder(CustomViewHolder holder, int position) {
        final Embryo embryo = data.get(position);
        RelativeLayout rl_content = holder.getView(R.id.rl_content);
        TextView tv_head = holder.getView(R.id.tv_head);
        TextView tv_name = holder.getView(R.id.tv_name);
        TextView tv_level = holder.getView(R.id.tv_level);
        TextView tv_good = holder.getView(R.id.tv_good);
        TextView tv_status = holder.getView(R.id.tv_status);
        ImageView iv_head = holder.getView(R.id.iv_head);
        View view_line = holder.getView(R.id.view_line);
        // Example: with explantEmbryosSize 3, rows 0 and 3 show the header and divider while rows
        // 1, 2 and 4 hide them; both branches set visibility because holders are reused.
        if (position == 0 || position == explantEmbryosSize) {
            tv_head.setVisibility(View.VISIBLE);
            view_line.setVisibility(View.VISIBLE);
            // Status 1 gives the has-explant header, any other status the not-explant one, so the
            // header follows the first embryo of each section.
            if (embryo.getStatus() == 1) {
                tv_head.setText(context.getString(R.string.has_explant));
            } else {
                tv_head.setText(context.getString(R.string.not_explant));
            }
        } else {
            tv_head.setVisibility(View.GONE);
            view_line.setVisibility(View.GONE);
        }
        // A null or empty number shows a placeholder text instead of a blank name.
        if (TextUtils.isEmpty(embryo.getNumber())) {
            tv_name.setText(context.getString(R.string.not_record_num));
        } else {
            tv_name.setText(embryo.getNumber());
        }
        // Stays false for grade types other than 1 and 2, so those rows get no badge and plain
        // images.
        boolean isGoodLevel = false;
        switch (embryo.getLevel_type()) {
            // Grade type 1 needs an exact match: "I" and "II" are good, while "III" or a level
            // with extra spaces is not.
            case 1:
                //如果等级在I或II范围内，则标记为优质胚胎
                if (embryo.getLevel().equals("I") || embryo.getLevel().equals("II")) {
                    tv_good.setVisibility(View.VISIBLE);
                    isGoodLevel = true;
                } else {
                    tv_good.setVisibility(View.GONE);
                    isGoodLevel = false;
                }
                break;
            // Grade type 2 judges quality by absence: any level without a lowercase c or d counts
            // as good, and since contains is case-sensitive an uppercase C or D does not rule it
            // out.
            case 2:
                //如果等级有c或d，则不标记为优质胚胎
                if (embryo.getLevel().contains("c") || embryo.getLevel().contains("d")) {
                    tv_good.setVisibility(View.GONE);
                    isGoodLevel = false;
                } else {
                    tv_good.setVisibility(View.VISIBLE);
                    isGoodLevel = true;
                }
                break;
            default:
                tv_good.setVisibility(View.GONE);
                break;
        }
        // The level is shown followed by the "级" suffix whatever the grade type.
        tv_level.setText(embryo.getLevel() + "级");
        // Status 1 hides the status label and relies on the image alone.
        if (embryo.getStatus() == 1) {
            tv_status.setVisibility(View.GONE);
            Glide.with(context).load(isGoodLevel ? R.drawable.embryo_gif_transplant_good :
                    R.drawable.embryo_gif_transplant).into(iv_head);
        } else {
            tv_status.setVisibility(View.VISIBLE);
            switch (embryo.getStatus()) {
                case 2:
                    tv_status.setText(context.getString(R.string.embryo_status_frozen));
                    tv_status.setTextColor(ContextCompat.getColor(context, R.color.bg_green_normal));
                    Glide.with(context).load(isGoodLevel ? R.drawable.embryo_gif_freeze_good :
                            R.drawable.embryo_gif_freeze).into(iv_head);
                    break;
                case 3:
                    tv_status.setText(context.getString(R.string.embryo_status_capsule));
                    tv_status.setTextColor(ContextCompat.getColor(context, R.color.status_frozen));
                    Glide.with(context).load(isGoodLevel ? R.drawable.embryo_gif_breed_good :
                            R.drawable.embryo_gif_breed).into(iv_head);
                    break;
                // Status 4 uses a single image whatever the quality flag.
                case 4:
                    tv_status.setText(context.getString(R.string.embryo_status_give_up));
                    tv_status.setTextColor(ContextCompat.getColor(context, R.color.assistant_txt));
                    Glide.with(context).load(R.drawable.embryo_gif_abandon).into(iv_head);
                    break;
                default:
                    break;
            }
        }
        // The listener captures the embryo bound here, so the tap edits the item this row held at
        // bind time.
        rl_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EmbryoEditActivity.start(context, embryo);
            }
        });
    }

    @Override
    public int getItemResource(int viewType) {
        return R.layout.adapter_embryo_detail;
    }
}
