/*
 * Draws a row of equal-width horizontal bars, one per RangeBarData, each with its label below, the
 * boundary value printed between neighbours and an optional pointer bubble showing a value.
 * Construction sets the pixel sizes and one shared Paint. onMeasure records the view size, and
 * onDraw then recomputes the bar width before drawing each bar in list order. drawBar and
 * drawIndicatorDialog change the Paint's colour, text size and stroke width as they go, so each
 * drawing step sets the attributes it needs first.
 */
package com.evnotra.ivfassist.widget.rangeindicatorview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class RangeIndicatorView extends View {

  /**
   * Defaults are given in sp or dp, and initData converts them to pixels using the screen density.
   */
  private static final int XLABEL_SIZE_DEFAULT = 12;//sp
  private static final int BAR_WIDTH_DEFAULT = 100;//dp
  private static final int BAR_HEIGHT_DEFAULT = 10;//dp
  private static final int BAR_SPACE_DEFAULT = 1;//dp
  private int paddingLeft;
  private int paddingRight;
  private Paint mPaint;
  private int mWidth;
  private int mHeight;
  private List<RangeBarData> mDataList;
  private int barWidth;
  private int barHeight;
  private int barSpace;
  private int xLabelSize;
  /**
   * Height of the label strip along the bottom; it only grows, as set in setXLabelTextSize.
   */
  private int xLabelHeight;

  public RangeIndicatorView(@NonNull Context context) {
    this(context, null);
  }

  public RangeIndicatorView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    initData();
    initUI();
  }

  private void calBarWidth() {
    // Splits the width left after 12dp on each side and the gaps between bars evenly among the
    // bars, and keeps the previous width when the list is empty. For example, width 1000px, 24px
    // padding each side, 3 bars and 2px gaps give (1000-48-4)/3 = 316px.
    int barSize = mDataList.size();
    if (barSize > 0) {
      int space = barSpace * (barSize - 1);
      barWidth = (mWidth - paddingRight - paddingRight - space) / barSize;
    }
  }

  private int dip2px(float dpValue) {
    final float scale = getResources().getDisplayMetrics().density;
    // Adding 0.5 before the int cast rounds to the nearest pixel, so 10dp at density 2.75 gives
    // 28.
    return (int) (dpValue * scale + 0.5f);
  }

  private void drawBar(@NonNull Canvas canvas, @NonNull RangeBarData data, int position) {

    // Bars sit side by side from the left padding, each one bar width plus one gap further right,
    // and rest on top of the label strip.
    int barLeft = paddingLeft + position * barWidth + position * barSpace;
    int barRight = barLeft + barWidth;
    int bottom = mHeight - xLabelHeight;

    //颜色andtext
    mPaint.setColor(data.getXLabelColor());
    // Text is centred horizontally because the Paint aligns to CENTER, and the baseline sits
    // (xLabelHeight - xLabelSize)/2 above the bottom edge.
    mPaint.setTextSize(xLabelSize);
    //标签
    canvas.drawText(data.getXLabel(), barLeft + barWidth / 2f,
        mHeight - (xLabelHeight - xLabelSize) / 2f, mPaint);
    //右侧最大值
    if (position != mDataList.size() - 1) {
      // The range maximum is centred on this bar's right edge, which is the boundary with the next
      // bar.
      canvas.drawText(String.valueOf(data.getRangeMax()), barRight,
          mHeight - (xLabelHeight - xLabelSize) / 2f, mPaint);
    }
    //进度条
    mPaint.setColor(data.getBarBackgroundColor());
    // The first bar gets a half circle of diameter barHeight on its left (sweep from 90 to 270
    // degrees) and the last bar gets one on its right. In both cases the rectangle is shortened by
    // half the bar height so it joins the arc's centre. With a single bar, only the left end is
    // rounded.
    if (position == 0) {
      canvas.drawArc(
          new RectF(barLeft, bottom - barHeight, barLeft + barHeight, bottom),
          90, 180, true, mPaint);
      canvas.drawRect(
          barLeft + barHeight / 2f, bottom - barHeight,
          barRight,
          bottom,
          mPaint);
    } else if (position == mDataList.size() - 1) {
      //绘制最后一个横条
      canvas.drawArc(
          new RectF(barLeft + barWidth - barHeight, bottom - barHeight, barRight, bottom),
          -90, 180, true, mPaint);
      canvas.drawRect(
          barLeft,
          bottom - barHeight,
          barRight - barHeight / 2f,
          bottom,
          mPaint);
    } else {
      //绘制横条
      canvas.drawRect(
          barLeft,
          bottom - barHeight,
          barRight,
          bottom,
          mPaint);
    }
    //显示指示器
    if (data.isIndicator()) {
      // The indicator is drawn after the bar so that it appears on top.
      this.drawIndicatorDialog(canvas, data, barLeft, position);
    }
  }

  /**
   * 指示器
   */
  private void drawIndicatorDialog(@NonNull Canvas canvas, @NonNull RangeBarData data,
      int barLeft, int position) {
    float indicatorPointerX;
    // On the last bar the pointer always sits at the bar's middle; on the others it sits in
    // proportion to the value. For example, range 0 to 10, value 2.5 and a 200px bar give 50px
    // from the bar's left edge.
    if (position == mDataList.size() - 1) {
      indicatorPointerX = barWidth / 2f;
    } else {
      indicatorPointerX = barWidth * (data.getIndicatorValue() - data.getRangeMin()) / (
          data.getRangeMax() - data.getRangeMin());
    }
    Path path = new Path();
    // Starts at the top edge of the bar, goes 6dp up-left and then 12dp right, and closes into a
    // downward-pointing triangle.
    path.moveTo(barLeft + indicatorPointerX, mHeight - xLabelHeight - barHeight);
    path.rLineTo(-dip2px(6), -dip2px(6));
    path.rLineTo(dip2px(12), 0);
    path.close();
    mPaint.setColor(data.getBarBackgroundColor());
    canvas.drawPath(path, mPaint);

    //指示器数值
    String indicatorValueStr = String.valueOf(data.getIndicatorValue());
    float indicatorValueWidth = mPaint.measureText(indicatorValueStr);
    // The bubble is the label height plus 3dp above and below, and the text width plus 6dp on each
    // side, sitting directly on the triangle. measureText uses the label size that drawBar left on
    // the Paint.
    int dialogHeight = xLabelHeight + dip2px(3) * 2;
    canvas.drawRoundRect(new RectF(
            barLeft + indicatorPointerX - (indicatorValueWidth / 2) - dip2px(6),
            mHeight - xLabelHeight - barHeight - dip2px(6) - dialogHeight,
            barLeft + indicatorPointerX + (indicatorValueWidth / 2) + dip2px(6),
            mHeight - xLabelHeight - barHeight - dip2px(6)), 10f, 10f,
        mPaint);

    // Value text is white, and its baseline sits 6dp above the bubble's bottom.
    mPaint.setColor(Color.parseColor("#ffffff"));
    canvas.drawText(
        indicatorValueStr,
        barLeft + indicatorPointerX,
        mHeight - xLabelHeight - barHeight - dip2px(6) - (dialogHeight - xLabelHeight),
        mPaint);

    //指示器指示线
    mPaint.setStrokeWidth(dip2px(1));
    // The line runs down through the bar at the pointer's x in white, and the 1dp stroke width
    // stays set on the Paint afterwards.
    canvas.drawLine(
        barLeft + indicatorPointerX,
        mHeight - xLabelHeight - barHeight,
        barLeft + indicatorPointerX,
        mHeight - xLabelHeight,
        mPaint);
  }

  private void initData() {
    // Resources are available after super(), so the pixel conversions can run here; barWidth is
    // only a starting value that calBarWidth replaces in onDraw.
    barWidth = dip2px(BAR_WIDTH_DEFAULT);
    barHeight = dip2px(BAR_HEIGHT_DEFAULT);
    barSpace = dip2px(BAR_SPACE_DEFAULT);
    setXLabelTextSize(XLABEL_SIZE_DEFAULT);
    paddingLeft = dip2px(12);
    paddingRight = dip2px(12);

    //初始化画笔
    mPaint = new Paint();
    //设置抗锯齿效果
    mPaint.setAntiAlias(true);
    //设置画笔的宽度
    mPaint.setStrokeWidth(1);
    //这段代码是让绘制的文字 居中显示
    mPaint.setTextAlign(Paint.Align.CENTER);
    mPaint.setStyle(Paint.Style.FILL);

    //初始化数据
    mDataList = new ArrayList<>();
  }

  private void initUI() {
    setPadding(dip2px(12), 0, dip2px(12), 0);
  }

  private int sp2px(float spValue) {
    final float fontScale = getResources().getDisplayMetrics().scaledDensity;
    return (int) (spValue * fontScale + 0.5f);
  }

  /**
   * Returns the list the view holds, not a copy, so changes made to it appear only at the next
   * redraw.
   */
  public @NonNull List<RangeBarData> getDataList() {
    return mDataList;
  }

  @Override
  protected void onDraw(@NonNull Canvas canvas) {
    //计算 bar 的宽度
    calBarWidth();

    //画 bar
    if (mDataList != null && mDataList.size() > 0) {
      for (int i = 0; i < mDataList.size(); i++) {

        RangeBarData data = mDataList.get(i);
        this.drawBar(canvas, data, i);
      }
    }
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int widthMode = MeasureSpec.getMode(widthMeasureSpec);
    int heightMode = MeasureSpec.getMode(heightMeasureSpec);

    int widthSize = MeasureSpec.getSize(widthMeasureSpec);
    int heightSize = MeasureSpec.getSize(heightMeasureSpec);

    // Any mode other than an exact size falls back to 600px wide and 56dp tall.
    if (widthMode == MeasureSpec.EXACTLY) {
      mWidth = widthSize;
    } else {
      //wrap_content
      mWidth = 600;
    }
    if (heightMode == MeasureSpec.EXACTLY) {
      mHeight = heightSize;
    } else {
      //wrap_content
      mHeight = dip2px(56); //先随便设置个高度 56dp
    }

    //重新设置控件的大小
    setMeasuredDimension(mWidth, mHeight);
  }

  public void setDataList(@NonNull List<RangeBarData> dataList) {
    // Keeps the caller's list itself rather than a copy, then requests a new measure and a redraw.
    this.mDataList = dataList;
    requestLayout();
    invalidate();
  }

  public void setXLabelTextSize(int xLabelSize) {
    this.xLabelSize = sp2px(xLabelSize);
    // The strip is the text size plus 4dp and never shrinks; at a density and font scale of 2,
    // 12sp gives 24px text and a 32px strip.
    xLabelHeight = Math.max(xLabelHeight, this.xLabelSize + dip2px(4));
  }
}
