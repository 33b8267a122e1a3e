/*
 * An activity that lets the user choose a category for a post whose data arrives in the launching
 * intent's extras, then sends that post. On start it fetches the category list for the forum id in
 * "fid" and appends every entry except those with typeid -1 into postTypes, which is the same list
 * the ListView adapter displays. Tapping a row records the choice in the adapter. The title bar's
 * right button writes the chosen id into the extras as "TypeID" and passes the whole bundle to
 * SendPostTask. On success it opens the new post, broadcasts a close action and finishes.
 */
package com.evnotra.ivfassist.ui.bbs;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.entity.BaseFiledList;
import com.evnotra.ivfassist.entity.PoPostType;
import com.evnotra.ivfassist.http.ApiUrls;
import com.evnotra.ivfassist.http.HttpCallback;
import com.evnotra.ivfassist.http.HttpClient;
import com.evnotra.ivfassist.http.HttpTask;
import com.evnotra.ivfassist.ui.base.SimpleBaseActivity;
import com.evnotra.ivfassist.util.CollectionUtil;
import com.evnotra.ivfassist.util.DialogUtil;
import com.evnotra.ivfassist.util.JsonUtil;
import com.evnotra.ivfassist.util.PostNavigator;
import com.evnotra.ivfassist.widget.LoadingDialog;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class CommunityChoosePostTypeActivity extends SimpleBaseActivity {
    @BindView(R.id.rl_title_view)
    View rlTitleView;
    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_title_right)
    TextView btnTitleRight;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tvTips)
    TextView tvTips;
    @BindView(R.id.gvType)
    ListView gvType;
    /**
     * The adapter is built on this same list instance, so onSuccess only appends to it and then
     * notifies the adapter.
     */
    private ArrayList<PoPostType> postTypes;
    /**
     * Read from the "fid" extra (0 if absent) and appended directly to the category URL.
     */
    private int forumId;
    /**
     * The launching intent's bundle; it is reused as the send payload, with "TypeID" added on
     * submit.
     */
    private Bundle extras;
    private ChoosePostTypeAdapter postTypeAdapter;
    private LoadingDialog loadingDialog;
    private boolean extraBoolean = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        extras = getIntent().getExtras();
        extraBoolean = extras.getBoolean("extra_boolean", false);
        // initView must run first: loadPostTypes' callback appends to postTypes and notifies
        // postTypeAdapter, and both are created there.
        initView();
        loadPostTypes();
    }

    @Override
    protected int getLayoutResouce() {
        return R.layout.a_choose_posttype;
    }

    public void initView() {
        setTopBarTitle("选择分类");
        btnTitleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitPost();
            }
        });
        postTypes = new ArrayList<>();
        postTypeAdapter = new ChoosePostTypeAdapter(this, postTypes);
        gvType.setAdapter(postTypeAdapter);
        gvType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                postTypeAdapter.setChosenType(position);
            }
        });
    }

    private void loadPostTypes() {
        forumId = getIntent().getIntExtra("fid", 0);
        loadingDialog = DialogUtil.showLoadingDialog(this, null);
        new HttpTask(loadingDialog).execute(this, new HttpCallback() {
            @Override
            public String requestHttp() {
                return HttpClient.getInstance(getApplicationContext())
                        .doGet(ApiUrls.POST_TYPES + forumId, null);
            }

            @Override
            public void onSuccess(String rsp) {
                if (!TextUtils.isEmpty(rsp)) {
                    BaseFiledList<PoPostType> base = (BaseFiledList<PoPostType>) JsonUtil.fromJson(rsp,
                            new TypeToken<BaseFiledList<PoPostType>>() {
                            }.getType());
                    // If the data list is missing or empty, the list stays empty and the tip tells
                    // the user the post is saved and can be published directly. An empty response
                    // string changes nothing at all.
                    if (base != null && CollectionUtil.isNotEmpty(base.data)) {
                        ArrayList<PoPostType> temp = new ArrayList<>();
                        temp.addAll(base.data);
                        // Entries with typeid -1 are dropped, so a response with type ids 3, -1, 5
                        // shows just two rows, 3 and 5.
                        for (PoPostType item : temp) {
                            if (item.typeid != -1) {
                                postTypes.add(item);
                            }
                        }
                        postTypeAdapter.notifyDataSetChanged();
                    } else {
                        tvTips.setText("帖子保存成功，请直接点击发表");
                    }
                }
            }
        });
    }

    private void submitPost() {
        int TypeID = postTypeAdapter.getChosenTypeId();
        // With no extras there is nothing to send, so the click does nothing.
        if (extras != null) {
            // Writing into the same bundle means a repeated submit simply overwrites the earlier
            // "TypeID".
            extras.putInt("TypeID", TypeID);
            new SendPostTask(this, extras, new SendPostTask.SendPostCallBack() {
                @Override
                public void sendSucceed(int tid) {
                    if (extraBoolean) {
                    }
                    // Opens the new post by its tid, then sends the close action to any registered
                    // receiver before finishing this screen.
                    PostNavigator.openPostDetail(CommunityChoosePostTypeActivity.this, tid, true);
                    sendBroadcast(new Intent("com.evnotra.crazy.CloseActivity"));
                    CommunityChoosePostTypeActivity.this.finish();
                }

                @Override
                public void sendFailed(String msg) {
                    // On failure the message is shown and the screen stays open, so the user can
                    // pick again and resubmit.
                    Toast.makeText(CommunityChoosePostTypeActivity.this, msg, Toast.LENGTH_LONG).show();
                }
            }).showValidateDialog();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The analytics pause and resume calls are paired across the two lifecycle methods.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps a loading dialog from outliving the destroyed window if the
        // request is still pending.
        DialogUtil.dismissDialog(loadingDialog);
    }
}
