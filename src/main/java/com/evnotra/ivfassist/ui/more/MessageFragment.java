/*
 * Shows the user's IM conversations as a pull-to-refresh list inside one tab of MoreFragment. Each
 * load runs one Rx chain: it reads the login state, reuses the current ChatKit client or logs in,
 * queries the conversations, fills the adapter and asks the user-info loader for each peer. Loads
 * start from pull-to-refresh, the retry views, onResume and every IM message event from EventBus.
 * onViewCreated registers both the EventBus subscription and a connectivity receiver, and
 * onDestroyView unregisters them, so the two calls must stay paired. A second event type schedules
 * a delayed conversation info fetch.
 */
package com.evnotra.ivfassist.ui.more;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.leancloud.chatkit.LCChatKit;
import cn.leancloud.chatkit.event.LCIMIMTypeMessageEvent;
import cn.leancloud.chatkit.utils.LCIMConversationUtils;
import cn.leancloud.im.v2.LCIMClient;
import cn.leancloud.im.v2.LCIMConversation;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.http.ResponseObserver;
import com.evnotra.ivfassist.ui.base.BaseViewBindingFragment;
import com.evnotra.ivfassist.ui.leancloud.ConversationMessageHolder;
import com.evnotra.ivfassist.ui.leancloud.IMUserSimpleInfoLoader;
import com.evnotra.ivfassist.ui.leancloud.LeanCloudHelper;
import com.evnotra.ivfassist.util.Tools;
import com.evnotra.lib.bznettools.CustomerExection;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import io.reactivex.ObservableSource;

import java.util.List;

import com.github.jdsjlzx.ItemDecoration.DividerDecoration;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.util.DensityUtil;
import app.util.ToastUtils;

import app.binding.ListBinding;

import io.reactivex.Observable;

/**
 * Implements SetToTopAble so a host can scroll this list back to its first row.
 */
public class MessageFragment extends BaseViewBindingFragment<ListBinding> implements MoreFragmentHelper.SetToTopAble {

      /**
       * Picks the client source for the chain. When already logged in, it emits the current
       * ChatKit client at once; otherwise the emissions of LeanCloudHelper.login() drive the later
       * steps.
       */
      private static ObservableSource<LCIMClient> getClientObservable(Boolean isLoggedIn) {
            if (isLoggedIn) {
                  return Observable.just(LCChatKit.getInstance().getClient());
            } else {
                  return LeanCloudHelper.login();
            }
      }

      /**
       * Runs only after the previous flatMap has emitted a client, so the conversation query
       * starts once login has finished.
       */
      private static ObservableSource<List<LCIMConversation>> loadConversations(LCIMClient imClient) {
            return LeanCloudHelper.queryConversations();
      }

      /**
       * Created in initViews; loadMessages and its callbacks write into it, so a load must not
       * start before initViews.
       */
      private ConversationListAdapter messageAdapter;

      /**
       * Hides any earlier error first, so a reload that succeeds does not keep showing the old
       * error.
       */
      private void loadMessages() {
            getBinding().header.errorLayout.setVisibility(View.GONE);
            // The cast assumes the parent is MoreFragment. markRead(3) sends a server update only
            // for positions 0 and 1, so for this tab it changes nothing on the server.
            MoreFragment host = (MoreFragment) getParentFragment();
            if (host != null) {
                  host.markRead(3);
            }
            // The login state is read once, when the chain is built, and that one value decides
            // the branch in getClientObservable.
            Observable.just(LeanCloudHelper.isLoggedIn())
                    .flatMap(MessageFragment::getClientObservable)
                    .flatMap(MessageFragment::loadConversations)
                    .subscribe(new ResponseObserver<List<LCIMConversation>>() {
                          @Override
                          public void onError(Throwable e) {
                                // CustomerExection errors skip the toast and the empty state here.
                                // Every error, of any type, is still passed on to the base
                                // observer.
                                if (!(e instanceof CustomerExection)) {
                                      ToastUtils.postShort(parseErrorMessage(e.getMessage()));
                                      showEmptyState();
                                }
                                super.onError(e);
                          }

                          @Override
                          public void onNext(List<LCIMConversation> conversations) {
                                // On success the list is filled, user info for each conversation's
                                // peer id is requested, and refreshComplete receives the item
                                // count, which ends the pull-refresh state.
                                messageAdapter.addAll(conversations, true);
                                IMUserSimpleInfoLoader.getInstance()
                                        .loadUsers(conversations, (Tools.Jointor<LCIMConversation>) LCIMConversationUtils::getConversationPeerId);
                                getBinding().listView.refreshComplete(conversations.size());
                                super.onNext(conversations);
                          }

                          @Override
                          public void onError(int errorCode, String message) {
                                // The code-based error path also ends the refresh. The base
                                // observer gets only the text before the first colon.
                                showEmptyState();
                                super.onError(errorCode, parseErrorMessage(message));
                          }
                    });
      }

      /**
       * Ends the refresh with zero items. The error header appears only when logged out, so a
       * failure while logged in leaves just an empty list.
       */
      private void showEmptyState() {
            getBinding().listView.refreshComplete(0);
            if (!LeanCloudHelper.isLoggedIn()) {
                  getBinding().header.errorLayout.setVisibility(View.VISIBLE);
            }
      }

      /**
       * Keeps the text before the first colon: "timeout: read failed" gives "timeout". Null,
       * empty, no colon, or a colon at index 0 (":x") all return the fixed fallback message.
       */
      private String parseErrorMessage(String raw) {
            if (!TextUtils.isEmpty(raw)) {
                  int colonIndex = raw.indexOf(":");
                  if (colonIndex > 0) {
                        return raw.substring(0, colonIndex);
                  }
            }
            return "发生未知错误!";
      }

      /**
       * The refresh listener is set before refresh() is called at the end, and that listener is
       * what reloads the list.
       */
      private void initViews() {
            getBinding().header.tvErrorMessage.setText("请检查网络点击重试，或联系管理员");
            getBinding().header.tvErrorMessage.setOnClickListener(this::onErrorViewClick);
            getBinding().header.btnRetry.setOnClickListener(this::onEmptyViewClick);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            getBinding().listView.setLayoutManager(layoutManager);
            // The divider is one pixel high and starts 70dp from the left, converted to pixels.
            DividerDecoration divider = new DividerDecoration.Builder(getBinding().listView.getContext())
                    .setColorResource(R.color.line_color)
                    .setHeight(1.0F)
                    .setLeftPadding(1f * DensityUtil.dip2px(70.0F))
                    .build();
            getBinding().listView.addItemDecoration(divider);
            messageAdapter = new ConversationListAdapter(getContext());
            LRecyclerViewAdapter adapter = new LRecyclerViewAdapter(messageAdapter);
            getBinding().listView.setAdapter(adapter);
            // Load-more is off, so each refresh reloads the whole conversation list.
            getBinding().listView.setLoadMoreEnabled(false);
            getBinding().listView.setPullRefreshEnabled(true);
            getBinding().listView.setOnRefreshListener(this::loadMessages);
            getBinding().listView.refresh();
      }

      private void onErrorViewClick(View view) {
            loadMessages();
      }

      private void onEmptyViewClick(View view) {
            loadMessages();
      }

      /**
       * Built and registered in onViewCreated, unregistered in onDestroyView.
       */
      private NetWorkReceiver networkReceiver;

      /**
       * The static nested class keeps no link to the fragment, only the view it toggles.
       */
      private static class NetWorkReceiver extends BroadcastReceiver {

            private View statusView;

            public NetWorkReceiver(View view) {
                  statusView = view;
            }

            @Override
            public void onReceive(Context context, Intent intent) {
                  if (statusView != null) {
                        // The extra defaults to false, so a broadcast without it hides the view.
                        boolean noConnectivity = intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);
                        statusView.setVisibility(noConnectivity ? View.VISIBLE : View.GONE);
                  }
            }
      }

      @Override
      public void onDestroyView() {
            super.onDestroyView();
            // Undoes the register call in onViewCreated; otherwise the destroyed fragment would
            // keep getting events.
            EventBus.getDefault().unregister(this);
            // getContext() is null once detached; in that case the receiver is not unregistered
            // here.
            if (getContext() != null) {
                  getContext().unregisterReceiver(networkReceiver);
            }
      }

      /**
       * Any typed IM message event reloads the whole list.
       */
      @Subscribe
      public void onEvent(LCIMIMTypeMessageEvent event) {
            loadMessages();
      }

      @Subscribe
      public void onEvent(ConversationMessageHolder event) {
            // Events without a conversation are dropped before anything is scheduled.
            if (event == null || event.conversation == null) {
                  return;
            }
            // 延迟10秒后再查询一次
            if (getView() != null) {
                  // The view is checked only when the task is posted; the info fetch runs 10,000
                  // ms later.
                  getView().postDelayed(() -> {
                        fetchPeerInfo(event);
                  }, 10_000);
            }
      }

      @Override
      public void setToTop() {
            getBinding().listView.scrollToPosition(0);
      }

      @Override
      public void onResume() {
            super.onResume();
            // Reloads each time the fragment resumes, in addition to the refresh started from
            // initViews.
            loadMessages();
      }

      private void fetchPeerInfo(ConversationMessageHolder event) {
            // The callback receives this fragment as its reference.
            event.conversation.fetchInfoInBackground(new ConversationDoneCallback(this));
      }

      @Override
      public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            // initViews runs first so the list and adapter exist before EventBus events can
            // trigger loadMessages.
            initViews();
            EventBus.getDefault().register(this);
            networkReceiver = new NetWorkReceiver(getBinding().emptyView);
            // On API 26 and later the flags overload of registerReceiver is used with
            // RECEIVER_EXPORTED; older versions use the overload without flags.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                  view.getContext().registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION), Context.RECEIVER_EXPORTED);
            } else {
                  view.getContext().registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            }
      }

      /**
       * Returns null before the view exists or after it is destroyed. MoreFragment uses this to
       * refresh the tab's list.
       */
      @Nullable
      public LRecyclerView getRecyclerView() {
            if (getView() != null) {
                  return getView().findViewById(R.id.listview);
            }
            return null;
      }
}
