/*
 * Shows the user's favorited posts in a paged pull-to-refresh list, lets the user switch an edit
 * mode that shows a delete button on each row, and deletes a favorite after a confirmation dialog.
 * loadMyFavorite requests page pageIndex of pageSize items, and handleList appends the result to
 * dataList, which the adapter shares, then advances the page. A page whose size differs from
 * pageSize marks the list as fully loaded until the next refresh. A row's delete button reaches
 * onButtonClick through the adapter, and a confirmed delete removes that item from dataList once
 * the server request succeeds.
 */
package com.evnotra.ivfassist.ui.usercenter;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.core.content.res.ResourcesCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.common.OnButtonClickListener;
import com.evnotra.ivfassist.entity.MyFavorite;
import com.evnotra.ivfassist.http.retrofit.ApiRequests;
import com.evnotra.ivfassist.http.retrofit.ApiSubscriber;
import com.evnotra.lib.bznettools.ProgressTransformer;
import com.evnotra.ivfassist.ui.base.SimpleToolBarActivity;
import com.evnotra.ivfassist.ui.other.MainActivity;
import com.evnotra.ivfassist.util.DialogUtil;
import com.evnotra.ivfassist.util.ForumUtil;
import com.evnotra.ivfassist.util.Tools;
import com.evnotra.ivfassist.widget.DefineProgressDialog;
import com.evnotra.ivfassist.widget.OvulationPullDownView;
import com.evnotra.ivfassist.ui.base.CommonDialogFragment;
import com.evnotra.lib.utilandview.utils.DensityUtils;
import com.evnotra.lib.utilandview.utils.ViewUtil;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 * 我的收藏
 * </pre>
 */

public class MyFavoriteActivity extends SimpleToolBarActivity implements View.OnClickListener,
        OnButtonClickListener<MyFavorite> {

  /**
   * Shown only while dataList has entries, so edit mode cannot be entered on an empty list.
   */
  private TextView tvEdit;
  private RelativeLayout rlNoNetwork;
  /**
   * Toggled by tvEdit; the adapter shows every row's delete button while it is true.
   */
  private boolean isEditMode = false;
  private OvulationPullDownView ovulationPullDownView;
  private ListView lvContent;
  private MyFavoriteAdapter favoriteAdapter;
  /**
   * The adapter receives this same list instance, so every change here is followed by
   * notifyDataSetChanged.
   */
  private List<MyFavorite> dataList;// 收藏列表
  // 网络相关
  private int pageIndex = 1, pageSize = 10;
  /**
   * Set once a page comes back with a size other than pageSize; a refresh clears it.
   */
  private boolean isLoadAll = false;
  private DefineProgressDialog delDialog;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initUI();
    // initUI must run first, because it assigns ovulationPullDownView and sets the listener that
    // performs the loads.
    ovulationPullDownView.refreshView();
  }

  @Override
  protected int getLayoutResouce() {
    return R.layout.a_myfavorite;
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Runs after super.setContentView, so the layout is already in place when the toolbar helper
    // is initialized.
    toolBarHelper.init();
  }

  public void initUI() {
    setTopBarTitle("我的收藏");

    ViewUtil.setClickListener(this, R.id.ibBack, this);
    ViewUtil.setClickListener(this, R.id.btnBBS, this);
    // ViewUtil.setClickListener returns the view it wired, which is kept because tvEdit's text and
    // visibility change later.
    tvEdit = ViewUtil.setClickListener(this, R.id.tvEdit, this);
    rlNoNetwork = findViewById(R.id.ll_no_network);
    rlNoNetwork.setOnClickListener(this);
    // 网络拉取帖子收藏
    ovulationPullDownView = findViewById(R.id.lvContent);
    lvContent = ovulationPullDownView.getListView();
    // A 10dp top padding, with clipping turned off, gives the first row a gap that disappears as
    // the list scrolls up.
    lvContent.setClipToPadding(false);
    lvContent.setPadding(0, DensityUtils.dpToPx(10.0F), 0, 0);
    lvContent.setDivider(ResourcesCompat.getDrawable(getResources(), R.drawable.lin_dividers_gray, getTheme()));
    // A transparent selector removes the pressed highlight from rows.
    lvContent.setSelector(new ColorDrawable(Color.TRANSPARENT));

    dataList = new ArrayList<>();
    favoriteAdapter = new MyFavoriteAdapter(this, dataList);
    favoriteAdapter.setButtonClickListener(this);

    // 添加空布局
    RelativeLayout emptyLayout = (RelativeLayout) LayoutInflater.from(this)
            .inflate(R.layout.l_item_upgradepaper_empty, lvContent, false);
    TextView tvNotify = ViewUtil.findChild(emptyLayout, R.id.tvNotify);
    tvNotify.setText("您暂时还没收藏帖子哟\n赶快去示例网社区逛逛吧");
    // Starts hidden; once it is registered with setEmptyView, the ListView shows it only while the
    // adapter is empty.
    emptyLayout.setVisibility(View.GONE);
    ViewGroup contentPanel = ViewUtil.findView(this, R.id.fl_content);
    // Added to the content panel so that it sits in the view hierarchy and can be displayed when
    // the list is empty.
    contentPanel.addView(emptyLayout);
    lvContent.setEmptyView(emptyLayout);
    Button btnEpmtyAction = emptyLayout.findViewById(R.id.btnBBS);
    btnEpmtyAction.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        MainActivity.launch(getContext(), 1);
      }
    });

    lvContent.setAdapter(favoriteAdapter);
    lvContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // List position p maps to adapter index p - 1, so tapping position 1 opens the first
        // favorite; the null check skips a position for which getItem returns no item.
        MyFavorite favorite = favoriteAdapter.getItem(position - 1);
        if (favorite != null) {
          ForumUtil.openPost(MyFavoriteActivity.this, favorite.id);
        }
      }
    });

    // Reaching the bottom of the list fires onMore, which loads the next page without a pull
    // gesture.
    ovulationPullDownView.setAutoLoadAtButtom(true);
    ovulationPullDownView.setOnPullDownListener(new OvulationPullDownView.OnPullDownListener() {

      @Override
      public void onRefresh() {
        loadMyFavorite(true);
      }

      @Override
      public void onMore() {
        loadMyFavorite(false);
      }
    });
  }

  /**
   * 刷新UI，主要是针对加载失败时，刷新UI状态
   */
  private void refreshUI(boolean isState) {
    // true shows the list and hides the no-network panel, and false does the reverse; bringToFront
    // keeps the panel drawn above the list.
    lvContent.setVisibility(isState ? View.VISIBLE : View.GONE);
    rlNoNetwork.setVisibility(isState ? View.GONE : View.VISIBLE);
    rlNoNetwork.bringToFront();
  }

  private void loadMyFavorite(final boolean refresh) {
    // A refresh restarts from page 1 and clears the loaded-all flag, so a refresh always sends a
    // request.
    if (refresh) {
      isLoadAll = false;
      pageIndex = 1;
    }
    // When every page is loaded, a request for more only ends the loading indicator.
    if (isLoadAll) {
      ovulationPullDownView.notifyDidMore();
    } else {
      ApiRequests.getFavoriteList(this, "tid", pageSize, pageIndex).subscribe(new ApiSubscriber<List<MyFavorite>>() {
        @Override
        public void onNext(List<MyFavorite> data) {
          handleList(data);
        }

        @Override
        public void onError(int errorCode, String errorMsg) {
          // Only error code -9998 switches to the no-network panel; other errors go to the base
          // handler alone.
          if (errorCode == -9998) {
            refreshUI(false);
          }
          super.onError(errorCode, errorMsg);
        }

        @Override
        public void onComplete() {
          // Ends whichever indicator matches the kind of load that started this request.
          if (refresh) {
            ovulationPullDownView.refreshComplete();
          } else {
            ovulationPullDownView.notifyDidMore();
          }
        }

        public void handleList(List<MyFavorite> list) {
          // A refresh replaces the list, while a load for more appends to it.
          if (refresh) {//刷新
            dataList.clear();
          }
          dataList.addAll(list);
          favoriteAdapter.notifyDataSetChanged();
          // The page advances only after a successful response; for example, after a refresh
          // returns page 1, the next onMore requests page 2.
          pageIndex++;
          // With pageSize 10, a page of 7 items sets isLoadAll; a full page of 10 allows one more
          // request, and if that request returns 0 items it sets the flag.
          if (list.size() != pageSize) {
            isLoadAll = true;
          }
          // INVISIBLE rather than GONE keeps the toolbar layout steady when the button disappears.
          tvEdit.setVisibility(Tools.isNotEmptyList(dataList) ? View.VISIBLE : View.INVISIBLE);
          refreshUI(true);
        }
      });
    }
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.ibBack:
        finish();
        break;
      case R.id.tvEdit:
        setViewsByMode();
        break;
      case R.id.ll_no_network:
        // A retry calls loadMyFavorite(false), so it fetches the current pageIndex without
        // resetting it; after a failed first load that is still page 1.
        loadMyFavorite(false);
        break;
    }
  }

  private void setViewsByMode() {
    isEditMode = !isEditMode;
    // The label shows the action that the next tap will take, and the adapter redraws all rows
    // with the new button visibility.
    tvEdit.setText(isEditMode ? "完成" : "编辑");
    favoriteAdapter.setShowDelBtn(isEditMode);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Re-checks the edit button's visibility against the current list each time the screen returns
    // to the foreground.
    tvEdit.setVisibility(Tools.isNotEmptyList(dataList) ? View.VISIBLE : View.INVISIBLE);
  }

  @Override
  protected void onDestroy() {
    DialogUtil.dismissDialog(delDialog);
    super.onDestroy();
  }

  @Override
  public void onButtonClick(final MyFavorite myFavorite) {
    CommonDialogFragment dialogFragment = new CommonDialogFragment();
    dialogFragment.setTitle("删除收藏").setMessage("确定要删除收藏吗?").setOnDialogButtonClickListener(
            new CommonDialogFragment.onDialogButtonClickListener() {
              @Override
              public void onButtonClick(CommonDialogFragment dialog, boolean isLeft) {
                // The delete goes ahead only from the right-hand button; the left button just
                // closes the dialog.
                if (!isLeft && myFavorite != null) {
                  submitDelRequest(myFavorite);
                }
              }
            });
    Tools.showDialogFragment(this, dialogFragment, "favorite");
  }

  private void submitDelRequest(final MyFavorite myFavorite) {
    // A progress dialog stays up while the delete request runs, and the list changes only after
    // the server reports success.
    ApiRequests.deleteFavorite(this, "tid", myFavorite.id)
            .compose(new ProgressTransformer<JsonElement>(this, "提交中... ..."))
            .subscribe(new ApiSubscriber<JsonElement>() {
              @Override
              public void onNext(JsonElement data) {
                handleDelResponse(data);
              }

              public void handleDelResponse(JsonElement data) {
                // Removes the same object that was passed to the dialog, and then redraws the
                // list.
                dataList.remove(myFavorite);
                favoriteAdapter.notifyDataSetChanged();
              }
            });
  }

}
