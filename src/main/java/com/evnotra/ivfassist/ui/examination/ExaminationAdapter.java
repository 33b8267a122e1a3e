/*
 * Binds the rows of the examination summary list. Each row shows the item name, a required marker,
 * the number of records in the current cycle and an abnormality status. A tap opens the time-tab
 * screen for that item. The item name alone chooses the Module and preview fragment passed to
 * TimeTabFragment.start, so names must match the case labels exactly.
 */
package com.evnotra.ivfassist.ui.examination;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.db.sync.base.Module;
import com.evnotra.ivfassist.ui.examination.preview.BScanPreviewFragment;
import com.evnotra.ivfassist.ui.examination.preview.HormonePreviewFragment;
import com.evnotra.ivfassist.ui.examination.preview.HysteroscopePreviewFragment;
import com.evnotra.ivfassist.ui.examination.preview.OtherPreviewFragment;
import com.evnotra.ivfassist.ui.examination.preview.OvarianReservePreviewFragment;
import com.evnotra.ivfassist.ui.examination.preview.RadiographyPreviewFragment;
import com.evnotra.ivfassist.ui.examination.preview.SemenPreviewFragment;
import com.evnotra.ivfassist.ui.examination.preview.ThyroidPreviewFragment;
import com.evnotra.ivfassist.ui.examination.preview.TimeTabFragment;
import com.evnotra.lib.utilandview.base.SimpleBaseAdapter;

import java.util.List;

/**
 * 检测Adapter
 *
 */
public class ExaminationAdapter extends SimpleBaseAdapter<ExaminationEntity> {

  public ExaminationAdapter(Context context, List<ExaminationEntity> data) {
    super(context, data);
  }

  @SuppressLint("DefaultLocale")
  @Override
  protected void onBindHolder(@NonNull ListViewHolder holder, int position) {
    final ExaminationEntity data = this.data.get(position);
    TextView tvErrorNum = (TextView) holder.getView(R.id.tv_error);

    // Rules, in order: a negative errorNum or zero records gives empty text; errorNum 0 gives 正常
    // in gray; a positive count keeps the fixed colour set below. Example: errorNum 2 with 3
    // records shows 2 项异常; errorNum 0 with 0 records shows nothing.
    String errorStr = String.format("%d 项异常", data.getErrorNum());
    // The colour is set again on every bind because rows may be reused; without this, a reused row
    // could keep the gray of a normal item.
    tvErrorNum.setTextColor(0xFFFF3B30);
    if (data.getErrorNum() < 0 || data.getRecordTimes() == 0) {
      errorStr = "";
    } else if (data.getErrorNum() == 0) {
      tvErrorNum.setTextColor(Color.GRAY);
      errorStr = "正常";
    }
    tvErrorNum.setText(errorStr);

    holder.getView(R.id.must).setVisibility(data.isMust()?View.VISIBLE:View.GONE);
    ((TextView)holder.getView(R.id.tv_name)).setText(data.getName());
    ((TextView)holder.getView(R.id.tv_times)).setText(String.format("%d 次记录", data.getRecordTimes()));
    // The count is formatted even when it is zero, but the view is then hidden, so rows without
    // records show no count.
    holder.getView(R.id.tv_times).setVisibility(data.getRecordTimes()>0?View.VISIBLE:View.GONE);

    holder.itemView.setOnClickListener( view -> {

      // Any name not listed here makes the tap do nothing.
      switch (data.getName()){
        case "卵巢功能评估":
          TimeTabFragment.start(context,
              Module.OvarianReserve.name(),
              OvarianReservePreviewFragment.class, "卵巢功能评估");
          break;
        case "精液检查":
          TimeTabFragment.start(context, Module.Semen.name(), SemenPreviewFragment.class, "精液检查");
          break;
        case "其他检查":
          TimeTabFragment.start(context, Module.RestReport.name(), OtherPreviewFragment.class, "其他检查");
          break;
        case "甲状腺功能":
          TimeTabFragment.start(context, Module.Thyroid.name(), ThyroidPreviewFragment.class, "甲状腺功能");
          break;
        case "输卵管造影":
          TimeTabFragment.start(context, Module.Radiography.name(), RadiographyPreviewFragment.class, "输卵管造影");
          break;
        case "性激素六项":
          TimeTabFragment.start(context, Module.Hormone.name(), HormonePreviewFragment.class, "性激素六项");
          break;
        case "宫腔镜检查":
          TimeTabFragment.start(context, Module.Hysteroscope.name(), HysteroscopePreviewFragment.class, "宫腔镜检查");
          break;
        case "B超检查":
          TimeTabFragment.start(context, Module.BScan.name(), BScanPreviewFragment.class, "B超检查");
          break;
      }
    });

  }

  @Override
  public int getItemResource(int viewType) {
    return R.layout.adapter_examination;
  }
}
