/*
 * Shows a radiography examination in the shared preview layout. The chosen report result appears
 * as text, the custom result as the second field, and getReportEx as the suggestion.
 * refreshReportViews runs when the view is created and again after each onSelect swaps the
 * examination.
 */
package com.evnotra.ivfassist.ui.examination.preview;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.db.sync.Radiography;

public class RadiographyPreviewFragment extends BasePreviewFragment<Radiography> {

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    labelText1.setText("检查结果");
    labelText2.setText("其他结果");
    refreshReportViews();
  }

  private void refreshReportViews() {
    // report_result is a 1-based index into Radiography.getStrings(): 1 shows the first string,
    // and 0 or less shows "未填写".
    nameText.setText(examination.getReport_result() - 1 < 0 ? "未填写" : Radiography.getStrings().get(examination.getReport_result() - 1));
    resultText.setText(!TextUtils.isEmpty(examination.getCustom_result()) ? examination.getCustom_result() : "未填写");

    // When the chosen option is "其他", the custom text replaces it. Any exception here, such as
    // getView() returning null, is only logged.
    try {
      getView().findViewById(R.id.labelText3).setVisibility(View.GONE);
      if (nameText.getText().toString().equals("其他")) //选择“其他”时显示填写的文字结果
        nameText.setText(!TextUtils.isEmpty(examination.getCustom_result()) ? examination.getCustom_result() : "其他");
    } catch (Exception e) {
      e.printStackTrace();
    }
    suggestionsText.setText(examination.getReportEx());
  }

  @Override
  public void onSelect(Radiography data) {
    // Skips updates once the fragment is no longer attached, since the views may be gone.
    if (!isAdded() || isDetached()) return;
    super.onSelect(data);
    refreshReportViews();
  }
}
