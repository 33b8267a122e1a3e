/*
 * Shows a post's tags in two states: a collapsed strip of the post's current tags, and an expanded
 * panel for picking and submitting tags. setClosedData fills the strip and records those tags.
 * open loads the full tag list once, splits it into stage and problem grids, and preselects tags
 * found among the recorded ones. A "none" check box and the grid selections exclude each other,
 * and a counter shows how many tags are chosen. submit sends at most three tags for the post id
 * given by setTid; on success it shows them in the strip and collapses.
 */
package com.evnotra.ivfassist.ui.bbs.detail;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.entity.AllPostTagBean;
import com.evnotra.ivfassist.http.LoadingTransformer;
import com.evnotra.ivfassist.http.ResponseObserver;
import com.evnotra.ivfassist.http.TServerImpl;
import com.evnotra.ivfassist.util.DividerItemDecoration2;
import com.evnotra.ivfassist.util.PrefsUtil;
import com.evnotra.ivfassist.util.Tools;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

import app.binding.GridPanelBinding;
import app.util.DensityUtil;
import app.util.ToastUtils;

/**
 * 帖子标签区域
 */
public class PostTagsView extends LinearLayout {

  /**
   * Upper limit on selected tags: submit refuses more, and the counter turns red above it.
   */
  private static final int MAX_TAB_COUNT = 3;
  private static final String COLOR_TAG_TIP = "#999999";
  private static final String COLOR_TAG_MAX = "#FF3B30";
  private GridPanelBinding binding;

  //各种数据源
  private OpenedTagAdapter stageAdapter;             //阶段tag
  private OpenedTagAdapter problemAdapter;           //问题tag
  private PostTagAdapter closedTagAdapter;           //展开前tag
  /**
   * Tags currently on the post, as last set by setClosedData; used to preselect when the full list
   * loads.
   */
  private ArrayList<AllPostTagBean.PostTag> closedTags;

  //帖子id
  private int tid;

  public PostTagsView(@NonNull Context context) {
    super(context);
    init(context, null);
  }

  /**
   * Hides the grid when the list is empty, sizes it to its rows, then adds the tags. The grid's
   * adapter must be the OpenedTagAdapter set in init.
   */
  private void addData(@NonNull GridView gv, @NonNull List<AllPostTagBean.PostTag> data) {
    gv.setVisibility(data.isEmpty() ? GONE : VISIBLE);
    resetGridViewHeight(gv, data.size());
    OpenedTagAdapter adapter = (OpenedTagAdapter) gv.getAdapter();
    adapter.addAll(data);
  }

  /**
   * 给所有的tag根据之前选择的结果做配置
   */
  private static void configAllTags(@NonNull List<AllPostTagBean.PostTag> allTags,
      @NonNull ArrayList<AllPostTagBean.PostTag> postTags) {
    for (AllPostTagBean.PostTag p : allTags) {
      // Selection is decided by contains, so it depends on how PostTag defines equality.
      p.setSelect(postTags.contains(p));
    }
  }

  private void init(@NonNull Context context, @Nullable AttributeSet attrs) {
    binding = GridPanelBinding.inflate(LayoutInflater.from(context), this);
    setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    setOrientation(LinearLayout.VERTICAL);
    setDividerDrawable(ContextCompat.getDrawable(context, R.drawable.shape_divider_1r1));
    setShowDividers(SHOW_DIVIDER_MIDDLE | SHOW_DIVIDER_BEGINNING | SHOW_DIVIDER_END);

    // Must exist before setClosedData or setAllTags reads it.
    closedTags = new ArrayList<>();

    binding.btnSubmit.setOnClickListener(v -> submit());
    binding.cbOne.setOnClickListener(v -> onCbOneClicked());
    binding.ivOpen.setOnClickListener(v -> open());
    binding.btnClose.setOnClickListener(v -> close());

    setupClosedlrv(context);

    //阶段tag
    stageAdapter = new OpenedTagAdapter(getContext());
    // The stage grid allows one tag, the problem grid any number. In both, checking a tag unchecks
    // the "none" box, and every change refreshes the counter.
    stageAdapter.setSingleChoice(true);
    stageAdapter.setCheckedChangeListener((buttonView, isChecked) -> {
      if (isChecked) {
        binding.cbOne.setChecked(false);
      }
      updateCount();
    });
    binding.gvStage.setAdapter(stageAdapter);

    //问题tag
    problemAdapter = new OpenedTagAdapter(getContext());
    problemAdapter.setCheckedChangeListener((buttonView, isChecked) -> {
      if (isChecked) {
        binding.cbOne.setChecked(false);
      }
      updateCount();
    });
    binding.gvProblem.setAdapter(problemAdapter);

    //重设“未选标签”大小
    ViewGroup.LayoutParams lp = binding.cbOne.getLayoutParams();
    // Example: on a 1080px screen where 40dp is 120px, (1080 - 120) / 3 = 320px, a third of the
    // width left after 40dp.
    lp.width = (DensityUtil.getScreenWidth() - DensityUtil.dp2px(40.0F)) / 3;
    binding.cbOne.setLayoutParams(lp);
  }

  private void resetGridViewHeight(@NonNull GridView gv, int tagSize) {
    // With no rows the height is left as is; addData has already hidden the grid.
    if (tagSize == 0) {
      return;
    }

    ViewGroup.LayoutParams lp = gv.getLayoutParams();
    // Three tags per row, rows 30dp high with 5dp gaps. For 7 tags: ceil(7/3) = 3 rows, so 3×30dp
    // + 2×5dp = 100dp, in px.
    int row = (int) Math.ceil(tagSize / 3f);
    lp.height = DensityUtil.dp2px(30.0F) * row + (row - 1) * DensityUtil.dp2px(5.0F);
    gv.setLayoutParams(lp);
  }

  public PostTagsView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs);
  }

  /**
   * 关闭
   */
  public void close() {
    binding.openedPanel.setVisibility(GONE);
    binding.closedPanel.setVisibility(VISIBLE);
    binding.openedActions.setVisibility(GONE);
    binding.ivOpen.setImageResource(R.drawable.icon_open);
  }

  /**
   * 点击“未选标签”
   */
  public void onCbOneClicked() {
    // Unchecks every tag in both grids, leaving only the "none" box.
    stageAdapter.clearCheck();
    problemAdapter.clearCheck();
  }

  /**
   * 展开，没有数据时加载全部tags
   */
  public void open() {
    binding.openedPanel.setVisibility(VISIBLE);
    binding.closedPanel.setVisibility(GONE);
    binding.openedActions.setVisibility(VISIBLE);
    binding.ivOpen.setImageResource(R.drawable.icon_close);

    // Tags load only while both grids are empty. An empty response sets nothing, so the next open
    // tries again.
    if (stageAdapter.getCount() + problemAdapter.getCount() == 0) {
      //懒加载tags
      PrefsUtil.observeAllPostTagBean()
          .subscribe(new ResponseObserver<AllPostTagBean>() {
            @Override public void onNext(AllPostTagBean value) {
              onTagsLoaded(value);
            }

            void onTagsLoaded(AllPostTagBean value) {
              if (!value.getData().isEmpty()) {
                setAllTags(value.getData());
              }
              super.onNext(value);
            }
          });
    }
  }

  private void setAllTags(@NonNull List<AllPostTagBean.PostTag> allTags) {
    // Tags are marked before the grids are filled, so the adapters receive them already selected
    // or not.
    configAllTags(allTags, closedTags);

    ArrayList<AllPostTagBean.PostTag> aList = new ArrayList<>();
    ArrayList<AllPostTagBean.PostTag> bList = new ArrayList<>();
    for (AllPostTagBean.PostTag s : allTags) {
      if (s.isStageTag()) {
        aList.add(s);
      } else {
        bList.add(s);
      }
    }

    addData(binding.gvStage, aList);
    addData(binding.gvProblem, bList);

    // "None" is checked when the post has no tags or its only tag is the none tag.
    boolean selectedNoneTag = closedTags.isEmpty()
        || closedTags.size() == 1 && closedTags.get(0).isNoneTag();
    binding.cbOne.setChecked(selectedNoneTag);

    updateCount();
  }

  /**
   * 设置收起状态下显示的帖子标签
   */
  public void setClosedData(@NonNull List<AllPostTagBean.PostTag> postTags) {

    // An empty list gets the none tag added in place, which also changes the caller's list. The
    // strip then shows that tag and closedTags records it.
    if (postTags.isEmpty()) {
      postTags.add(AllPostTagBean.getNoneTag(true));
    }
    closedTags.clear();
    closedTags.addAll(postTags);

    closedTagAdapter.addAll(postTags, true);
  }

  /**
   * 显示收起或展开
   */
  public void setOpenStatus(boolean isOpen) {
    if (isOpen) {
      open();
    } else {
      close();
    }
  }

  /**
   * 设置帖子id，便于提交tag使用
   */
  public void setTid(int tid) {
    this.tid = tid;
  }

  /**
   * 提交
   */
  public void submit() {
    ArrayList<AllPostTagBean.PostTag> selected = new ArrayList<>();

    selected.addAll(stageAdapter.getCheckedTag());
    selected.addAll(problemAdapter.getCheckedTag());

    //若没选则是未选标签
    if (selected.isEmpty()) {
      binding.cbOne.setChecked(true);
    }

    // The loading transformer casts getContext() to Activity, so this view must sit in an Activity
    // context.
    if (selected.size() <= MAX_TAB_COUNT) {
      //请求加载中
      TServerImpl.putPostTags2(getContext(), tid, selected)
          .compose(new LoadingTransformer<JsonElement>((Activity) getContext()))
          .subscribe(new ResponseObserver<JsonElement>() {
            @Override public void onNext(JsonElement value) {
              //展示结果
              setClosedData(selected);
              close();
              super.onNext(value);
            }
          });
    } else {
      ToastUtils.postShort("最多选择3个标签");
    }
  }

  @SuppressLint("SetTextI18n") private void setTvCount(int size) {
    //超过3颜色标为红色
    String color = size > MAX_TAB_COUNT ? COLOR_TAG_MAX : COLOR_TAG_TIP;
    binding.tvCount.setTextColor(Color.parseColor(color));
    binding.tvCount.setText("(" + size + "/3)");
  }

  private void setupClosedlrv(@NonNull Context context) {
    // Horizontal strip of the post's current tags, with two item decorations for spacing.
    binding.lrvClosed.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    binding.lrvClosed.addItemDecoration(Tools.createDivider(context,
        LinearLayoutManager.HORIZONTAL,
        DensityUtil.dp2px(5.0F),
        0));
    binding.lrvClosed.addItemDecoration(DividerItemDecoration2.createColorDivider(context, LinearLayoutManager.HORIZONTAL, DensityUtil.dp2px(15.0F), 0));
    closedTagAdapter = new PostTagAdapter(context);
    binding.lrvClosed.setAdapter(closedTagAdapter);
  }

  /**
   * 更新选中的个数显示
   */
  private void updateCount() {
    int count = stageAdapter.getCheckedTag().size();
    count += problemAdapter.getCheckedTag().size();
    setTvCount(count);
  }
}
