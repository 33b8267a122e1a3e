/*
 * Base class for the examination preview pages: it binds the common header (date, cost, pictures,
 * remarks) from one record of type T and routes the edit button to the editor for that record's
 * runtime type. The first record comes from the "data" argument in onViewCreated, and later ones
 * arrive through onSelect; both paths set the examination field and rebind the header. Subclasses
 * call super.onViewCreated first so that examination is loaded before they read it. They override
 * onSelect to rebind their own rows after calling super.
 */
package com.evnotra.ivfassist.ui.examination.preview;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.db.sync.BScan;
import com.evnotra.ivfassist.db.sync.Cost;
import com.evnotra.ivfassist.db.sync.Hormone;
import com.evnotra.ivfassist.db.sync.Hysteroscope;
import com.evnotra.ivfassist.db.sync.OvarianReserve;
import com.evnotra.ivfassist.db.sync.Radiography;
import com.evnotra.ivfassist.db.sync.RestReport;
import com.evnotra.ivfassist.db.sync.Semen;
import com.evnotra.ivfassist.db.sync.Thyroid;
import com.evnotra.ivfassist.db.sync.base.Module;
import com.evnotra.ivfassist.db.utils.DbUtils;
import com.evnotra.ivfassist.http.ApiConfig;
import com.evnotra.ivfassist.ui.base.SimpleBaseFragment;
import com.evnotra.ivfassist.ui.examination.ExaminationImageAdapter;
import com.evnotra.ivfassist.ui.examination.IExamination;
import com.evnotra.ivfassist.ui.examination.edit.BScanEditFragment;
import com.evnotra.ivfassist.ui.examination.edit.BaseEditFragment;
import com.evnotra.ivfassist.ui.examination.edit.HormoneEditFragment;
import com.evnotra.ivfassist.ui.examination.edit.HysteroscopeEditFragment;
import com.evnotra.ivfassist.ui.examination.edit.OtherEditFragment;
import com.evnotra.ivfassist.ui.examination.edit.OvarianReserveEditFragment;
import com.evnotra.ivfassist.ui.examination.edit.RadiographyEditFragment;
import com.evnotra.ivfassist.ui.examination.edit.SemenEditFragment;
import com.evnotra.ivfassist.ui.examination.edit.ThyroidEditFragment;
import com.evnotra.ivfassist.ui.other.CommonActivity;
import com.evnotra.ivfassist.util.Tools;

import app.util.DateUtil;
import app.util.DensityUtil;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public abstract class BasePreviewFragment<T extends IExamination> extends SimpleBaseFragment implements TimeTabFragment.OnPageSelected<T> {

	/**
	 * Static, so every preview fragment instance and subclass shares one single-thread scheduler
	 * and one main-thread handler.
	 */
	protected static ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
	protected static Handler handler = new Handler(Looper.getMainLooper());

	TextView dateText;
  TextView suggestionsText;
  LinearLayout chartLayout;
  LinearLayout costLayout;
  TextView costText;
  TextView nameText;
  TextView resultText;
  RecyclerView picList;
  TextView remarksLabel;
  TextView remarksText;
  TextView editButton;
  TextView askButton;
  NestedScrollView scrollView;
  TextView labelText1;
  TextView labelText2;

  /**
   * The record currently shown; onSelect replaces it, and openEditor and logModuleName read it
   * when the buttons are pressed.
   */
  T examination;

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_preview_base;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    dateText = view.findViewById(R.id.dateText);
    suggestionsText = view.findViewById(R.id.suggestionsText);
    chartLayout = view.findViewById(R.id.chartLayout);
    costLayout = view.findViewById(R.id.costLayout);
    costText = view.findViewById(R.id.costText);
    nameText = view.findViewById(R.id.nameText);
    resultText = view.findViewById(R.id.resultText);
    picList = view.findViewById(R.id.picList);
    remarksLabel = view.findViewById(R.id.remarksLabel);
    remarksText = view.findViewById(R.id.remarksText);
    editButton = view.findViewById(R.id.editButton);
    askButton = view.findViewById(R.id.askButton);
    scrollView = view.findViewById(R.id.scrollView);
    labelText1 = view.findViewById(R.id.labelText1);
    labelText2 = view.findViewById(R.id.labelText2);
    editButton.setOnClickListener(this::onEditClick);

    // Descendants cannot take focus, so a child such as the picture list gaining focus does not
    // scroll the page.
    scrollView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

    // The 4dp divider is added only here; setPicUrls swaps only the layout manager and adapter, so
    // rebinding does not stack dividers.
    picList.addItemDecoration(Tools.createDivider(view.getContext(), 0, DensityUtil.dpToPx(4.0F), 0));
    // Runs after every view is looked up, because the bind methods write to those views.
    loadExamination();
  }

  protected void loadExamination() {
    // Unchecked cast: the arguments must hold a Serializable under "data" whose class matches T,
    // or this fails here or at first use; with no arguments set, getArguments() returns null.
    examination = (T) getArguments().getSerializable("data");
    bindHeader(examination);
    setPicUrls(examination.getPic_url());
    setRemarks(examination.getRemarks());
  }

  @Override
  public void onSelect(T examination) {
    if (!isAdded() || isDetached()) {
      return;
    }
    this.examination = examination;
    bindHeader(examination);
    setPicUrls(examination.getPic_url());
    setRemarks(examination.getRemarks());
  }

  protected void bindHeader(T examination) {
    // dateline is in seconds; multiplying by 1000L makes the product a long, so 1700000000 becomes
    // 1700000000000 ms instead of overflowing int.
    dateText.setText(DateUtil.formatDate(examination.getDateline() * 1000L, "yyyy-MM-dd"));

    // Cost
    Cost cost = (Cost) DbUtils.queryByIdDate(Module.Cost, examination.getId_date());
    // Cost is matched by id_date. When none is found, the cost text is cleared and the row hidden.
    if (cost != null) {
      // For a matching record the text shows getAmountReal, but visibility follows getAmount,
      // where -1 hides the row.
      costText.setText(cost.getAmountReal() + "");
      costLayout.setVisibility(cost.getAmount() == -1 ? View.GONE : View.VISIBLE);
    } else {
      costText.setText("");
      costLayout.setVisibility(View.GONE);
    }

    // Set again on every bind; the listener reads the examination field, so it acts on whichever
    // record is current when tapped.
    askButton.setOnClickListener(this::onAskExpertClick);
  }

  protected void setRemarks(String remarks) {
    // Label and text are hidden together for null or empty remarks and shown together otherwise.
    remarksText.setVisibility(TextUtils.isEmpty(remarks) ? View.GONE : View.VISIBLE);
    remarksLabel.setVisibility(TextUtils.isEmpty(remarks) ? View.GONE : View.VISIBLE);
    remarksText.setText(remarks);
  }

  protected void setPicUrls(String picUrl) {
    // A non-empty value gets a new horizontal layout manager and a new adapter on each bind,
    // holding the entries Tools.splitToLocalMedia makes from the single URL string.
    if (TextUtils.isEmpty(picUrl)) {
      picList.setVisibility(View.GONE);
    } else {
      picList.setVisibility(View.VISIBLE);
      LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
      picList.setLayoutManager(manager);
      ExaminationImageAdapter adapter = new ExaminationImageAdapter(context, Tools.splitToLocalMedia(picUrl));
      picList.setAdapter(adapter);
    }
  }

  private void onEditClick(View v) {
    openEditor();
  }

  /**
   * Chooses the editor by the record's runtime type, passing a title and the record. The BScan
   * branch goes through BScanEditFragment.start with a true flag instead of an editor class, and a
   * type matching no branch opens nothing.
   */
  public void openEditor() {
    if (examination instanceof RestReport) {
      BaseEditFragment.start(context, "编辑其它检查", examination, OtherEditFragment.class);
    } else if (examination instanceof Radiography) {
      BaseEditFragment.start(context, "编辑输卵管造影", examination, RadiographyEditFragment.class);
    } else if (examination instanceof Hysteroscope) {
      BaseEditFragment.start(context, "编辑宫腔镜检查", examination, HysteroscopeEditFragment.class);
    } else if (examination instanceof Thyroid) {
      BaseEditFragment.start(context, "编辑甲状腺检查", examination, ThyroidEditFragment.class);
    } else if (examination instanceof BScan) {
      BScanEditFragment.start(context, "编辑B超检查", examination, true);
    } else if (examination instanceof Semen) {
      BaseEditFragment.start(context, "编辑精液检查", examination, SemenEditFragment.class);
    } else if (examination instanceof OvarianReserve) {
      BaseEditFragment.start(context, "卵巢功能评估", examination, OvarianReserveEditFragment.class);
    } else if (examination instanceof Hormone) {
      BaseEditFragment.start(context, "编辑性激素六项", examination, HormoneEditFragment.class);
    }
  }

  private void onAskExpertClick(View views) {
    // Looks up the module for the current record before opening the ask page at a path under
    // ApiConfig.BASE_URL.
    logModuleName();
    CommonActivity.openLink(context, ApiConfig.BASE_URL + "zhuanjia/ask.html?from=ivfapp");
  }

  /**
   * Resolves the Module name for the record's runtime type, checking types in the same order as
   * openEditor.
   */
  private void logModuleName() {
    if (examination instanceof RestReport) {
      Module.RestReport.getName();
    } else if (examination instanceof Radiography) {
      Module.Radiography.getName();
    } else if (examination instanceof Hysteroscope) {
      Module.Hysteroscope.getName();
    } else if (examination instanceof Thyroid) {
      Module.Thyroid.getName();
    } else if (examination instanceof BScan) {
      Module.BScan.getName();
    } else if (examination instanceof Semen) {
      Module.Semen.getName();
    } else if (examination instanceof OvarianReserve) {
      Module.OvarianReserve.getName();
    } else if (examination instanceof Hormone) {
      Module.Hormone.getName();
    }
  }
}
