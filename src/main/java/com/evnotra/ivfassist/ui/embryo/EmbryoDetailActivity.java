package com.evnotra.ivfassist.ui.embryo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.db.sync.Cost;
import com.evnotra.ivfassist.db.sync.Embryo;
import com.evnotra.ivfassist.db.utils.DbUtils;
import com.evnotra.ivfassist.entity.EmbryoInfo;
import com.evnotra.ivfassist.http.ApiConfig;
import com.evnotra.ivfassist.http.ResponseObserver;
import com.evnotra.ivfassist.http.TServerImpl;
import com.evnotra.ivfassist.ui.base.SimpleToolBarActivity;
import com.evnotra.ivfassist.ui.other.CommonActivity;
import com.evnotra.ivfassist.util.PrefsUtil;
import com.evnotra.ivfassist.widget.dialog.CommonListFragment;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

import app.util.StringUtils;

/**
 * 胚胎管理: the eggs retrieved and the embryos of the shown cycle (numbers kept on the server), the
 * rates they give, the embryos recorded one by one (local) and the embryo cost. Views are bound by
 * ButterKnife (EmbryoDetailActivity_ViewBinding); every click comes to onClick.
 */
public class EmbryoDetailActivity extends SimpleToolBarActivity {

  /** Largest egg or embryo count the pickers offer. */
  private static final int MAX_COUNT = 60;

  ScrollView mSlContainer;
  TextView mTvEggRetrieval;
  TextView mTvProbabilityOfFertilization;
  LinearLayout mLlEggRetrieval;
  Button mBtnEggRetrieval;
  TextView mTvEmbryo;
  TextView mTvProbabilityOfGood;
  Button mBtnEmbryo;
  LinearLayout mLlEmbryo;
  TextView mTvGood;
  RecyclerView mRvContent;
  Button mBtnAddEmbryo;
  TextView mTvEmbryoCost;

  private EmbryoDetailAdapter adapter;
  private int ovumNum;
  private int embryoNum;

  public static void start(Context context) {
    Intent intent = new Intent(context, EmbryoDetailActivity.class);
    if (!(context instanceof Activity)) {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    context.startActivity(intent);
  }

  @Override
  protected int getLayoutResource() {
    return R.layout.activity_embryo_detail;
  }

  @Override
  public int getToolBarId() {
    return R.layout.toolbar_embryo_detail;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setTopBarTitle("胚胎管理");
    mBtnEggRetrieval.setOnClickListener(this::onClick);
    mBtnEmbryo.setOnClickListener(this::onClick);
    adapter = new EmbryoDetailAdapter(this, new ArrayList<>());
    mRvContent.setLayoutManager(new LinearLayoutManager(this));
    mRvContent.setNestedScrollingEnabled(false);
    mRvContent.setAdapter(adapter);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Embryos and the cost are edited on other screens, so they are read again on every return.
    loadEmbryos();
    loadCost();
    loadEmbryoInfo();
  }

  public void onClick(View v) {
    int id = v.getId();
    if (id == R.id.btn_add_embryo || id == R.id.view_02a9) {
      EmbryoEditActivity.start(this, null);
    } else if (id == R.id.image_button_3) {
      CommonActivity.openLink(this, ApiConfig.BASE_URL + "ivf/wiki/#/embryo");
    } else if (id == R.id.rl_egg_retrieval || id == R.id.btn_egg_retrieval) {
      showCountPicker("取卵数", ovumNum);
    } else if (id == R.id.rl_embryo || id == R.id.btn_embryo) {
      showCountPicker("胚胎数", embryoNum);
    } else if (id == R.id.rl_embryo_cost) {
      CostInputActivity.start(this);
    }
  }

  private void showCountPicker(String title, int current) {
    List<String> counts = new ArrayList<>();
    for (int i = 0; i <= MAX_COUNT; i++) {
      counts.add(String.valueOf(i));
    }
    CommonListFragment.showPicker(getSupportFragmentManager(), Math.min(current, MAX_COUNT), counts, title,
        (simpleInfo, fullInfo, position) -> onCountPicked(title, position));
  }

  /**
   * The picked count replaces one of the two numbers; both are posted together for the shown
   * cycle.
   */
  private void onCountPicked(String title, int count) {
    int ovum = "取卵数".equals(title) ? count : ovumNum;
    int embryo = "胚胎数".equals(title) ? count : embryoNum;
    int cycle = PrefsUtil.getUserInfo().getShow_cycle();
    TServerImpl.postEmbryoInfos2(this, cycle, ovum, embryo).subscribe(new ResponseObserver<JsonElement>() {
      @Override
      public void onNext(JsonElement jsonElement) {
        ovumNum = ovum;
        embryoNum = embryo;
        showNumbers();
        super.onNext(jsonElement);
      }
    });
  }

  private void loadEmbryoInfo() {
    int cycle = PrefsUtil.getUserInfo().getShow_cycle();
    TServerImpl.getEmbryoInfos2(this, cycle).subscribe(new ResponseObserver<EmbryoInfo>() {
      @Override
      public void onNext(EmbryoInfo info) {
        ovumNum = info.getOvum_num();
        embryoNum = info.getEmbryo_num();
        showNumbers();
        super.onNext(info);
      }
    });
    showNumbers();
  }

  /**
   * Transplanted embryos come first, so the adapter's second header starts where they end.
   */
  private void loadEmbryos() {
    List<Embryo> explant = DbUtils.getInstance().queryExplantEmbryos();
    List<Embryo> all = new ArrayList<>(explant);
    all.addAll(DbUtils.getInstance().queryNotExplantEmbryos());
    adapter.setExplantEmbryosSize(explant.size());
    adapter.replaceAll(all);
    showNumbers();
  }

  private void loadCost() {
    int cycle = PrefsUtil.getUserInfo().getShow_cycle();
    Cost cost = DbUtils.getInstance().queryEmbryoCost(cycle, Cost.CATEGORY_EMBRYO, Cost.TYPE_EMBRYO);
    mTvEmbryoCost.setText(cost != null && cost.getAmount() > 0
        ? StringUtils.formatThousands(cost.getAmountReal()) + "元" : "未记录");
  }

  /**
   * Fertilization rate is embryos per egg, good rate good embryos per embryo; each row shows its
   * number once it is known and its entry button before.
   */
  private void showNumbers() {
    mLlEggRetrieval.setVisibility(ovumNum > 0 ? View.VISIBLE : View.GONE);
    mBtnEggRetrieval.setVisibility(ovumNum > 0 ? View.GONE : View.VISIBLE);
    mTvEggRetrieval.setText(String.valueOf(ovumNum));
    mTvProbabilityOfFertilization.setText(percent(embryoNum, ovumNum));

    int good = countGoodEmbryos();
    mLlEmbryo.setVisibility(embryoNum > 0 ? View.VISIBLE : View.GONE);
    mBtnEmbryo.setVisibility(embryoNum > 0 ? View.GONE : View.VISIBLE);
    mTvEmbryo.setText(String.valueOf(embryoNum));
    mTvGood.setText(String.valueOf(good));
    mTvProbabilityOfGood.setText(percent(good, embryoNum));
  }

  private static String percent(int part, int whole) {
    return whole > 0 ? StringUtils.formatOneDecimal(part * 100.0 / whole) + "%" : "--";
  }

  /**
   * Same rule as EmbryoDetailAdapter: grade I or II, or a blastocyst grade without c or d.
   */
  private int countGoodEmbryos() {
    int good = 0;
    for (Embryo embryo : adapter.getData()) {
      String level = embryo.getLevel();
      if (TextUtils.isEmpty(level)) {
        continue;
      }
      if (embryo.getLevel_type() == 1 && (level.equals("I") || level.equals("II"))) {
        good++;
      } else if (embryo.getLevel_type() == 2 && !level.contains("c") && !level.contains("d")) {
        good++;
      }
    }
    return good;
  }
}
