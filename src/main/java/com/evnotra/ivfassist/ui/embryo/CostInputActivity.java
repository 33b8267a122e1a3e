/*
 * Lets the user enter or change the single embryo cost of the currently shown cycle and keeps it
 * in the local database. onCreate looks up the existing record and pre-fills the field; saveCost
 * validates the typed amount, reuses that record or builds a new one, writes it through
 * DbUtils.modify and closes the screen.
 */
package com.evnotra.ivfassist.ui.embryo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.db.sync.Cost;
import com.evnotra.ivfassist.db.utils.DbUtils;
import com.evnotra.ivfassist.ui.base.SimpleToolBarActivity;
import com.evnotra.ivfassist.util.CharCountWatcher;
import com.evnotra.ivfassist.util.PrefsUtil;

import java.text.DecimalFormat;

import app.util.ToastUtils;

/**
 * 胚胎费用: the one embryo cost of the shown cycle (category CATEGORY_EMBRYO, type TYPE_EMBRYO).
 * Views are bound by ButterKnife (CostInputActivity_ViewBinding); the toolbar's save text calls
 * saveCost.
 */
public class CostInputActivity extends SimpleToolBarActivity {

  EditText mEtCost;

  /**
   * Record found in onCreate, or null until saveCost creates one.
   */
  private Cost cost;

  public static void start(Context context) {
    Intent intent = new Intent(context, CostInputActivity.class);
    // Starting from a context that is not an activity needs a new task.
    if (!(context instanceof Activity)) {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    context.startActivity(intent);
  }

  @Override
  protected int getLayoutResource() {
    return R.layout.activity_cost_input;
  }

  @Override
  public int getToolBarId() {
    return R.layout.toolbar_cost_input;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setTopBarTitle("胚胎费用");
    int cycle = PrefsUtil.getUserInfo().getShow_cycle();
    cost = DbUtils.getInstance().queryEmbryoCost(cycle, Cost.CATEGORY_EMBRYO, Cost.TYPE_EMBRYO);
    if (cost != null && cost.getAmount() > 0) {
      // Up to two decimals with no trailing zeros and no grouping: 1200.0 shows as 1200, 99.5 as
      // 99.5.
      mEtCost.setText(new DecimalFormat("###.##").format(cost.getAmountReal()));
    }
    mEtCost.addTextChangedListener(new CharCountWatcher(5, 2));
  }

  public void saveCost() {
    String text = mEtCost.getText().toString().trim();
    if (TextUtils.isEmpty(text)) {
      ToastUtils.postShort("请先填写胚胎花费");
      return;
    }
    float amount;
    try {
      amount = Float.parseFloat(text);
    } catch (NumberFormatException e) {
      ToastUtils.postShort("请先填写胚胎花费");
      return;
    }
    // Zero and negative amounts are refused.
    if (amount <= 0) {
      ToastUtils.postShort("您的花费不能为0哦");
      return;
    }
    if (cost == null) {
      cost = new Cost();
      cost.setCategory(Cost.CATEGORY_EMBRYO);
      cost.setType(Cost.TYPE_EMBRYO);
      cost.setType_name("胚胎");
      // Dateline is seconds since the epoch, set only when the record is first created.
      cost.setDateline((int) (System.currentTimeMillis() / 1000));
    }
    cost.setAmountReal(amount);
    // Saved before finish, so the embryo screen reads the new amount when it resumes.
    DbUtils.modify(cost);
    ToastUtils.postShort("保存成功");
    finish();
  }
}
