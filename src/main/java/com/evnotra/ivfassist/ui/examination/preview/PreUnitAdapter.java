/*
 * Binds PreUnit rows into one of two layouts: a heading row that shows only a group name, or a
 * measurement row with names, value, unit, a status label and a RangeIndicatorView. For a
 * measurement row, normal fills the views from the PreUnit and from its first range segment
 * flagged as indicator. A chain of sentinel-value and description checks then overrides the text
 * and visibility. setStatus runs last, so its hide rules win over everything set before it. Two
 * adapter-wide flags, isShowRange and hide, are read at bind time and apply to every measurement
 * row.
 */
package com.evnotra.ivfassist.ui.examination.preview;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.util.Constant;
import com.evnotra.ivfassist.widget.rangeindicatorview.RangeBarData;
import com.evnotra.ivfassist.widget.rangeindicatorview.RangeIndicatorView;
import com.evnotra.lib.utilandview.base.SimpleBaseAdapter;

import java.util.List;

public class PreUnitAdapter extends SimpleBaseAdapter<PreUnit> {

  /**
   * getItemViewType picks VIEW_TYPE_JUST_NAME whenever the unit's justName is non-empty; otherwise
   * the row is a normal measurement row.
   */
  private static final int VIEW_TYPE_NORMAL = 0;
  private static final int VIEW_TYPE_JUST_NAME = 1;

  /**
   * When false, both the status label and the range bar are hidden on every measurement row; hide
   * removes only the bar.
   */
  boolean isShowRange = true;
  boolean hide = false;

  public PreUnitAdapter(Context context, @Nullable List<PreUnit> data) {
    super(context, data);
  }

  /**
   * Returns the first RangeBarData in the unit's range list whose isIndicator() is true. A null
   * list, or one with no indicator entry, yields a new RangeBarData, so callers always get an
   * object.
   */
  private RangeBarData getLeverStr(int pos, PreUnit preUnit) {
    if (preUnit.getRange() == null) return new RangeBarData();
    for (int i = 0; i < preUnit.getRange().size(); i++) {
      RangeBarData data = preUnit.getRange().get(i);

      if (data.isIndicator()) return data;
    }
    return new RangeBarData();
  }

  /**
   * Maps a status label to a background: the low-type labels give orange, "正常", "未知" and "良好" give
   * green, and any other text keeps the default. For example, "偏低" maps to bg_result_orange. text
   * must be non-null, because a switch on a null String throws NullPointerException.
   */
  private int getTextResultBg(String text) {
    int id = R.drawable.bg_result_default;
    switch (text) {
      case "不足":
      case "略少":
      case "偏少":
      case "略低":
      case "偏低":
      case "过低":
      case "异常(低)":
        id = R.drawable.bg_result_orange;
        break;
      case "正常":
      case "未知":
      case "良好":
        id = R.drawable.bg_result_green;
        break;
    }
    return id;
  }

  /**
   * Only "正常" and "未知" turn the text green; "良好" gets a green background but keeps the default
   * text colour.
   */
  private int getTextResultColor(String text) {
    int id = ContextCompat.getColor(context, R.color.result_default);
    switch (text) {
      case "正常":
      case "未知":
        id = ContextCompat.getColor(context, R.color.result_green);
        break;
    }
    return id;
  }

  private void normal(ListViewHolder holder, int pos, PreUnit preUnit) {
    TextView eName = (TextView) holder.getView(R.id.tv_ename);
    TextView item_des = (TextView) holder.getView(R.id.item_des);
    TextView cName = (TextView) holder.getView(R.id.tv_cname);
    TextView item_value = (TextView) holder.getView(R.id.item_value);
    TextView item_status = (TextView) holder.getView(R.id.item_status);
    TextView item_unit = (TextView) holder.getView(R.id.item_unit);
    RangeIndicatorView item_view = (RangeIndicatorView) holder.getView(R.id.item_view);

    // The indicator segment's x label drives the status text, its colour and its background,
    // unless the later checks replace it.
    RangeBarData result = getLeverStr(pos, preUnit);
    eName.setText(preUnit.getEName() == null ? "" : preUnit.getEName());
    cName.setText(preUnit.getCName());
    item_unit.setText(preUnit.getSelectedUnit());
    item_value.setText(preUnit.getValue() + "");
    item_status.setText(result.getXLabel());
    item_status.setTextColor(getTextResultColor(result.getXLabel()));
    item_status.setBackgroundResource(getTextResultBg(result.getXLabel()));
    // A segment drawn in the low bar colour forces the orange background even when its label would
    // map elsewhere. It does this by reusing the "异常(低)" mapping.
    if (result.getBarBackgroundColor() == RangeBarData.BAR_COLOR_LOW) {
      item_status.setBackgroundResource(getTextResultBg("异常(低)"));
    }

    item_view.setDataList(preUnit.getRange());
    // A negative value means there is no number to show: the row reads "未记录" and hides the unit,
    // status and bar. The checks below may show some of these again.
    if (preUnit.getValue() < 0.0f) {
      item_value.setText("未记录");
      item_unit.setVisibility(View.GONE);
      item_status.setVisibility(View.GONE);
      item_view.setVisibility(View.GONE);
    } else {
      item_unit.setVisibility(View.VISIBLE);
      item_status.setVisibility(View.VISIBLE);
      item_view.setVisibility(View.VISIBLE);
    }

    // A unit with both a description and a selected unit shows Constant.getStageName(lv) as its
    // status instead of the range label, and drops the bar. item_des receives the description,
    // which clicking the status toggles in setStatus.
    if (!TextUtils.isEmpty(preUnit.getDes()) && !TextUtils.isEmpty(preUnit.getSelectedUnit())) {
      item_status.setVisibility(View.VISIBLE);
      item_view.setVisibility(View.GONE);
      item_status.setText(Constant.getStageName(preUnit.getLv()));
      item_status.setTextColor(getTextResultColor(Constant.getStageName(preUnit.getLv())));
      item_status.setBackgroundResource(getTextResultBg(Constant.getStageName(preUnit.getLv())));
      item_des.setText(preUnit.getDes());
    }

    // For these two sentinel values, the value column shows the selected-unit text in place of a
    // number, or "未记录" when that text is empty.
    if (preUnit.getValue() == -0.02f || preUnit.getValue() == -0.03f) {
      item_value.setText(TextUtils.isEmpty(preUnit.getSelectedUnit()) ? "未记录" : preUnit.getSelectedUnit());
    }

    // For this sentinel, the value column shows stringValue, and the unit appears only when
    // stringValue is non-empty.
    if (preUnit.getValue() == -0.04f) {
      item_value.setText(!TextUtils.isEmpty(preUnit.getStringValue()) ? preUnit.getStringValue() : "未记录");
      item_unit.setVisibility(TextUtils.isEmpty(preUnit.getStringValue()) ? View.GONE : View.VISIBLE);
    }

    if (TextUtils.isEmpty(preUnit.getCName())) cName.setVisibility(View.GONE);

    // Called last so that its hide rules override the visibility chosen above.
    setStatus(preUnit, item_des, item_value, item_status, item_unit, item_view, result);
  }

  /**
   * Sets a click toggle on the status label: it toggles the description when one exists; otherwise
   * it toggles the range bar, except when the label is "未知". It then applies hide rules in a fixed
   * order, and each one can only hide views.
   */
  private void setStatus(PreUnit preUnit, TextView item_des, TextView item_value, TextView item_status, TextView item_unit, RangeIndicatorView item_view, RangeBarData result) {
    item_status.setOnClickListener(v -> {
      //隐藏/显示状态
      if (!TextUtils.isEmpty(preUnit.getDes())) {
        item_des.setVisibility(item_des.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
      } else {
        if (result.getXLabel().equals("未知")) return;
        item_view.setVisibility(item_view.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
      }
    });
    // The second check reads the label's final text, so a stage name equal to "正常" also hides the
    // bar.
    if (result.getXLabel().equals("未知")) item_view.setVisibility(View.GONE);
    if (item_status.getText().toString().equals("正常")) item_view.setVisibility(View.GONE);

    if (!isShowRange) {
      item_status.setVisibility(View.GONE);
      item_view.setVisibility(View.GONE);
    }

    if (hide) item_view.setVisibility(View.GONE); //隐藏范围条

    if (preUnit.isHideStatus()) { //是否隐藏状态
      item_status.setVisibility(View.GONE);
      item_view.setVisibility(View.GONE);
    }
    // Empty unit or status text collapses the view so that no blank box is left.
    if (TextUtils.isEmpty(item_unit.getText())) item_unit.setVisibility(View.GONE);

    if (TextUtils.isEmpty(item_status.getText())) item_status.setVisibility(View.GONE);

    if (preUnit.isGoneStatus())
      item_status.setVisibility(View.GONE);  //是否隐藏结果显示
  }

  /**
   * These setters do not call notifyDataSetChanged, so they only affect rows bound afterwards; set
   * them before attaching the adapter or refresh it.
   */
  public void setShowRange(boolean showRange) {
    isShowRange = showRange;
  }

  public void setHide(boolean hide) {
    this.hide = hide;
  }

  @Override
  public int getItemViewType(int position) {
    PreUnit preUnit = data.get(position);
    return TextUtils.isEmpty(preUnit.getJustName()) ? VIEW_TYPE_NORMAL : VIEW_TYPE_JUST_NAME;
  }

  @Override
  public int getItemResource(int viewType) {
    // Any unknown view type falls back to the measurement layout.
    switch (viewType) {
      case VIEW_TYPE_NORMAL:
        return R.layout.item_preunit;

      case VIEW_TYPE_JUST_NAME:
        return R.layout.item_only_name;

      default:
        return R.layout.item_preunit;
    }
  }

  @Override
  protected void onBindHolder(@NonNull ListViewHolder holder, int position) {
    PreUnit item = data.get(position);
    int viewType = getItemViewType(position);
    switch (viewType) {
      case VIEW_TYPE_NORMAL:
        normal(holder, position, item);
        break;
      case VIEW_TYPE_JUST_NAME:
        TextView name = (TextView) holder.getView(2131297993);
        name.setText(item.getJustName());
        break;
    }
  }
}
