/*
 * Screen for composing a forum post, with title and body fields that show length counters, an
 * image picker panel, a post-type radio group and, for some types, a list of structured sort
 * fields fetched from the server. onCreate reads the starting forum, type and sort ids from the
 * intent and keeps them as defaults, applies per-type overrides, and then setupViews picks the
 * action button label and loads the sort rows. Picking a type in onClick resets to those defaults
 * and reapplies the overrides through onPostTypeChanged. The title-bar button validates the input,
 * then either sends the post directly through SendPostTask or passes the content in a bundle to a
 * board or post-type chooser. While resumed, a handler reposts an autosave runnable every minute.
 */
package com.evnotra.ivfassist.ui.bbs;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.DialogFragment;
import androidx.collection.ArrayMap;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.common.CloseActivityBrodcast;
import com.evnotra.ivfassist.entity.BBSUserInfo;
import com.evnotra.ivfassist.entity.BaseFiledList;
import com.evnotra.ivfassist.entity.CommunityPoTheme;
import com.evnotra.ivfassist.entity.PostSort;
import com.evnotra.ivfassist.entity.SortItemBuilder;
import com.evnotra.ivfassist.http.ApiUrls;
import com.evnotra.ivfassist.http.HttpCallback;
import com.evnotra.ivfassist.http.HttpClient;
import com.evnotra.ivfassist.http.HttpTask;
import com.evnotra.ivfassist.ui.base.SimpleBaseActivity;
import com.evnotra.ivfassist.util.CollectionUtil;
import com.evnotra.ivfassist.util.DateFormatUtil;
import com.evnotra.ivfassist.util.JsonUtil;
import com.evnotra.ivfassist.util.PostNavigator;
import com.evnotra.ivfassist.util.ResponseParser;
import com.evnotra.ivfassist.util.StringFormatUtil;
import com.evnotra.ivfassist.util.TextLengthWatcher;
import com.evnotra.ivfassist.util.ViewUtil;
import com.evnotra.ivfassist.widget.ImageSelectView;
import com.evnotra.ivfassist.widget.NoScrollListView;
import com.evnotra.ivfassist.widget.dialog.DialogDatePickerFragment;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.intelligentsia.hirondelle.date4j.DateTime;

public class CommunitySendPostNewActivity extends SimpleBaseActivity implements
	View.OnClickListener, View.OnFocusChangeListener {

	private BBSUserInfo userInfo;
	/**
	 * Post type code from the intent extra "post_type": 1 is a common post, 2 a bounty post
	 * (postSpecial 3 plus the bounty panel), and 3 and 4 pin fid and sortId to fixed values.
	 */
	private int postType = 1;
	private String fromActivity = "";// 从哪个界面过来的

	@BindView(R.id.community_sendpost_xuanshang)
	LinearLayout community_sendpost_xuanshang;// 悬赏布局
	@BindView(R.id.community_sendpost_xuanshang_e)
	EditText community_sendpost_xuanshang_e;// 悬赏金豆
	@BindView(R.id.community_sendpost_xuanshang_t)
	TextView community_sendpost_xuanshang_t;

	@BindView(R.id.btn_title_right)
	Button btnRight;

	@BindView(R.id.ll_title)
	LinearLayout llTitle;

	@BindView(R.id.tv_title)
	TextView tvTitle;

	@BindView(R.id.btn_back)
	ImageButton btnBack;

	@BindView(R.id.img_select)
	ImageSelectView img_select;

	@BindView(R.id.lv_draft)
	ListView lv_draft;

	/**
	 * 发贴模式选择
	 */
	@BindView(R.id.rp_post_type)
	RadioGroup rp_post_type;

	@BindView(R.id.rb_common_post)
	RadioButton rb_common_post;

	@BindView(R.id.rb_rewart)
	RadioButton rb_rewart;

	@BindView(R.id.rb_thesis)
	RadioButton rb_thesis;

	@BindView(R.id.rb_treatment)
	RadioButton rb_treatment;

	@BindView(R.id.rl_title_real)
	RelativeLayout rlTitleReal;

	@BindView(R.id.rl_draft_list)
	RelativeLayout rl_draft_list;

	@BindView(R.id.send_post_et_post_title)
	EditText etPostTitle;

	@BindView(R.id.send_post_et_post_content)
	EditText send_post_et_post_content;

	@BindView(R.id.tv_post_title_count)
	TextView tvCommonPostCount;

	@BindView(R.id.tv_post_content_reminder)
	TextView tv_post_content_reminder;

	@BindView(R.id.view_line_bottom)
	View viewLineBottom;

	@BindView(R.id.sendpost_pickColor_main)
	LinearLayout sendpostPickColorMain;

	@BindView(R.id.sl_content)
	ScrollView slContent;

	@BindView(R.id.rl_title_view)
	View rlTitleView;

	@BindView(R.id.send_post_sort_listview)
	NoScrollListView mSortListView;

	private View headView;
	private TextView saveRemindView;

	private String postTitle, postContent;
	/**
	 * Both flags come from the intent; extraBoolean is forwarded in the bundle to the next screen,
	 * and resetState sets extraFlag back to false.
	 */
	private boolean extraFlag = false, extraBoolean = false;

	private CommonAdapter<PostSort> sortAdapter = null;
	/**
	 * Rows shown by sortAdapter; each successful fetch builds a new list whose row 0 is the
	 * explanatory header.
	 */
	private List<PostSort> sortList = null;
	/**
	 * Caches of the fetched rows for types 3 and 4, so switching back to either type refills the
	 * list without a request; onActivityResult mirrors entered values into them.
	 */
	private List<PostSort> thesisSortList = new ArrayList<PostSort>();
	private List<PostSort> treatmentSortList = new ArrayList<PostSort>();

	/**
	 * Current ids used when sending; the default* copies hold the values from the intent's theme,
	 * and resetState restores them.
	 */
	private int typeId = 0, defaultTypeId = 0, sortId = 0,
		defaultSortId = 0;
	private int fid, defaultFid;
	private String fname, defaultFname, postTypeName;// 板块，子板块用中文，分类用中文

	private CloseActivityBrodcast closeReceiver;

	/**
	 * 3 while the bounty type is active, 0 after resetState.
	 */
	private int postSpecial = 0;
	private boolean needsCheck = true;
	/**
	 * Position of the sort row tapped last; the date picker and onActivityResult both write into
	 * this row.
	 */
	private int selectedSortIndex;

	/**
	 * Shared by the title, content and bounty fields, so focusing any of them closes the image
	 * panel and the draft list.
	 */
	private View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener() {

		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			if (hasFocus) {
				hideInputPanels();
			}
		}
	};

	/**
	 * Saves only when a field has text, then steps the header status text at 1 s and 2 s. It
	 * reposts itself every 60 s even when empty, so the cycle runs until onPause removes it.
	 */
	private Runnable autoSaveRunnable = new Runnable() {

		@Override
		public void run() {
			if (hasContent()) {
				saveRemindView.setText("正在保存...");
				saveDraft();
				handler.postDelayed(new Runnable() {

					@Override
					public void run() {
						saveRemindView.setText("保存成功！");
					}
				}, 1000);
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						saveRemindView.setText("每1min自动保存至草稿箱");
					}
				}, 2000);
			}
			handler.postDelayed(this, 60000);
		}
	};

	/**
	 * Created on the activity's thread, so it updates views safely; message 20 comes from
	 * loadUserInfo and carries the BBSUserInfo whose gold count fills the bounty hint.
	 */
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
				case 20:
					BBSUserInfo userInfo = (BBSUserInfo) msg.obj;
					community_sendpost_xuanshang_t.setText("发表悬赏帖最少需24金豆，您还有"+userInfo.getGold()+"个金豆");
					break;
				default:
					break;
			}
			super.handleMessage(msg);
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		initPresenter();
		initListeners();
		
		if (getIntent() != null) {
			// The theme seeds both the current and the default values, so a later type change
			// returns to this forum and sort.
			CommunityPoTheme poTheme = (CommunityPoTheme) getIntent().getSerializableExtra("extra_data_2");
			if (poTheme != null) {
				fid = poTheme.getFid();
				defaultFid = fid;
				typeId = poTheme.getTypeid();
				defaultTypeId = typeId;
				sortId = poTheme.getSortid();
				defaultSortId = sortId;
				fname = poTheme.name;
				defaultFname = fname;
			}
			extraFlag = getIntent().getBooleanExtra("extra_flag", false);
			extraBoolean = getIntent().getBooleanExtra("extra_boolean", false);
			// 跳转的时候要设置主题分类都可能
			postType = getIntent().getIntExtra("post_type", 1);
			// Per-type overrides. Case 1 clears sortId and then falls through into case 6, which
			// changes nothing; unknown types also clear sortId. Example: post_type 3 sets fid 2258
			// and sortId 3, so setupViews fetches the rows for sortid 3 and the button reads as
			// publish.
			switch (postType) {
				case 2:
					postTypeName = "发表提问";
					postSpecial = 3;
					break;
				case 3:
					fid = 2258;
					sortId = 3;
					postTypeName = "升级论文";
					fname = postTypeName;
					break;
				case 4:
					fid = 1929;
					sortId = 26;
					postTypeName = "就医经验";
					fname = "试管婴儿";
					break;
				case 1:
					sortId = 0;
				case 6:
					break;
				default:
					sortId = 0;
					break;
			}
			// Passing false only sets the checked state without performClick, so onPostTypeChanged
			// does not run and the overrides above are not reset.
			checkPostType(postType, false);
			fromActivity = getIntent().getStringExtra("activity");
		}
		
		
		String extraString = getIntent().getStringExtra("extra_data_3");
		
		// Must come after the intent parsing, because it reads postType and sortId.
		setupViews();
		// Receives the close broadcast; onDestroy unregisters it.
		closeReceiver = new CloseActivityBrodcast(this);
		registerReceiver(closeReceiver, new IntentFilter(
			"com.evnotra.crazy.CloseActivity"));
		// 图片
		if (!TextUtils.isEmpty(extraString)) {
			// A single image path from extra_data_3 is added and the panel focused; a list from
			// extra_data_4 is appended after it.
			img_select.addImage(extraString);
			img_select.panelRequestFocus();
		}
		ArrayList<String> extraObject = getIntent()
			.getStringArrayListExtra("extra_data_4");
		if (extraObject != null && extraObject.size() != 0) {
			img_select.addImages(extraObject);
		}
	}

	@Override
	protected int getLayoutResouce() {
		return R.layout.community_sendpost_new_layout;
	}
	
	/**
	 * With needsCheck true, performClick fires onClick and so onPostTypeChanged; with false, only
	 * the radio state changes. Types other than 2, 3 and 4 select the common post.
	 */
	private void checkPostType(int type, boolean needsCheck) {
		rp_post_type.setVisibility(View.GONE);
		this.needsCheck = !needsCheck;
		switch (type) {
			default:
				if (needsCheck) {
					rb_common_post.performClick();
				} else {
					rb_common_post.setChecked(true);
				}
				
				break;
			case 2:
				if (needsCheck) {
					rb_rewart.performClick();
				} else {
					rb_rewart.setChecked(true);
				}
				
				break;
			case 4:
				if (needsCheck) {
					rb_treatment.performClick();
				} else {
					rb_treatment.setChecked(true);
				}
				break;
			case 3:
				if (needsCheck) {
					rb_thesis.performClick();
				} else {
					rb_thesis.setChecked(true);
				}
				break;
		}
	}

	private void initPresenter() {
	}
	
	private void initListeners() {
		// Runs before the intent is read; the inflated header hosts the autosave status text, and
		// the counters cap the title at 45 and the content at 5000 characters.
		headView = View.inflate(this, R.layout.sendpost_image_select_head, null);
		img_select.setOnImgSelectClickListener(new ImageSelectView.OnImgSelectBtnClickListener() {

			@Override
			public void onClick(View v) {
				hideDraftList();
			}
		});
		img_select.setCustomView(headView);
		btnRight = (Button) findViewById(R.id.btn_title_right);
		setTopBarTitle("发帖子");
		btnRight.setVisibility(View.VISIBLE);
		btnRight.setBackgroundDrawable(null);
		btnRight.setText("下一步");
		btnRight.setOnClickListener(this);
		rb_common_post.setOnClickListener(this);
		rb_rewart.setOnClickListener(this);
		rb_thesis.setOnClickListener(this);
		rb_treatment.setOnClickListener(this);

		saveRemindView = (TextView) ViewUtil.findView(headView,
			R.id.tv_save_remind);

		TextLengthWatcher tlwTitle = new TextLengthWatcher(tvCommonPostCount,
			45, 7);
		etPostTitle.addTextChangedListener(tlwTitle);
		etPostTitle.setOnFocusChangeListener(focusListener);
		// Returning true for an Enter key event consumes it; any other action is left to the
		// default handling.
		etPostTitle.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
										  KeyEvent event) {
				// 回车键事件
				if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
					return true;
				}
				return false;
			}

		});
		tvCommonPostCount.setText(Html.fromHtml(getResources().getString(
			R.string.post_input_count_limit,
			String.valueOf(45))));
		etPostTitle.requestFocus();

		TextLengthWatcher tlwContent = new TextLengthWatcher(
			tv_post_content_reminder, 5000, 7);
		send_post_et_post_content.addTextChangedListener(tlwContent);
		send_post_et_post_content.setOnFocusChangeListener(focusListener);
		tv_post_content_reminder.setText(Html.fromHtml(getResources()
			.getString(R.string.post_input_count_limit,
				String.valueOf(5000))));
		
		// The adapter starts empty and loadSortItems fills it.
		sortAdapter = new CommonAdapter<PostSort>(getLayoutInflater(),
				new SortItemBuilder(this));
		mSortListView.setAdapter(sortAdapter);
	}

	/**
	 * Shows the publish label exactly when onClick would send directly. Example: postType 1 with
	 * fid 5 and typeId and sortId both 0 keeps the next label, adding sortId 3 switches it, and
	 * postType 2 keeps next unless the type is 3 or 4.
	 */
	private void updateNextButton() {
		String nextButtonText = "下一步";
		if (postType != 2 && fid != 0 && (typeId != 0 || sortId != 0)) {
			nextButtonText = "发表";
		}
		
		if (postType == 3
				|| postType == 4) {
			nextButtonText = "发表";
		}
		
		btnRight.setText(nextButtonText);
		btnRight.setTextSize(16);
	}

	public void setupViews() {
		
		updateNextButton();
		
		switch (postType) {
			case 2:
				showBountyPanel();
				break;
		}
		
		if (sortId != 0) {
			// Sort rows are fetched only when a sort id is known.
			loadSortItems(postTypeName, sortId);
		}
		
		mSortListView.setOnItemClickListener(new OnSortItemClick());
		// Replaces focusListener on the title and content with onFocusChange, which hides only the
		// image panel; tapping them still runs hideInputPanels through onClick.
		etPostTitle.setOnFocusChangeListener(this);
		etPostTitle.setOnClickListener(this);
		send_post_et_post_content.setOnFocusChangeListener(this);
		send_post_et_post_content.setOnClickListener(this);
	}
	
	private void showBountyPanel() {
		community_sendpost_xuanshang.setVisibility(View.VISIBLE);
		community_sendpost_xuanshang_e
			.setOnFocusChangeListener(focusListener);
		community_sendpost_xuanshang_e
			.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					hideInputPanels();
				}
			});
		// The user info fetched here fills the gold hint and supplies userInfo for the bounty
		// check in onClick.
		postSpecial = 3;
		loadUserInfo();
	}

	/**
	 * 隐藏图片选择面板和草稿列表
     */
	private void hideInputPanels() {
		img_select.hidePanel();
		if (rl_draft_list.getVisibility() == View.VISIBLE) {
			hideDraftList();
		}
	}

	private void hideDraftList() {
		rl_draft_list.setVisibility(View.GONE);
	}

	private void loadSortItems(final String title, final int sortId) {
		// The list stays visible once shown; only hideBountyPanel hides it again.
		if (mSortListView.getVisibility() != View.VISIBLE) {
			mSortListView.setVisibility(View.VISIBLE);
		}
		
		// Types 3 and 4 reuse their cached rows and return before any request is made.
		if (postType == 3 && thesisSortList != null && thesisSortList.size() > 0) {
			sortList.clear();
			sortList.addAll(thesisSortList);
			sortAdapter.updateData(sortList);
			sortAdapter.notifyDataSetChanged();
			return;
		} 
		
		if (postType == 4 && treatmentSortList != null && treatmentSortList.size() > 0) {
			sortList.clear();
			sortList.addAll(treatmentSortList);
			sortAdapter.updateData(sortList);
			sortAdapter.notifyDataSetChanged();
			return;
		} 
		
		// Other types GET SORT_LIST with the sort id. A null result, unparsable JSON or empty data
		// leaves the list as it was.
		new HttpTask(null)
				.execute(CommunitySendPostNewActivity.this, new HttpCallback() {
				@Override
				public String requestHttp() {
					return HttpClient.getInstance(
						CommunitySendPostNewActivity.this)
						.doGet(ApiUrls.SORT_LIST,
							buildSortParams(sortId));
		}

						@Override
						public void onSuccess(String result) {
							if (result != null) {
								BaseFiledList<PostSort> baseFiledList = (BaseFiledList<PostSort>) JsonUtil
										.fromJson(
												result,
												new TypeToken<BaseFiledList<PostSort>>() {
												}.getType());

								if (baseFiledList != null
										&& CollectionUtil
										.isNotEmpty(baseFiledList.data)) {
									sortList = new ArrayList<PostSort>();
									// The header row at index 0 holds the caller's title as its
									// value; OnSortItemClick ignores taps on it.
									PostSort postSort = new PostSort();
									postSort.title = "发帖说明";
									postSort.value = title;
									
									// The cache is filled with the same row objects as sortList,
									// so values set on a row show up in both.
									if (postType == 3 && thesisSortList != null) {
										thesisSortList.clear();
										thesisSortList.add(postSort);
										thesisSortList.addAll(baseFiledList.data);
									}
									
									if (postType == 4 && treatmentSortList != null) {
										treatmentSortList.clear();
										treatmentSortList.add(postSort);
										treatmentSortList.addAll(baseFiledList.data);
									}
									
									sortList.add(postSort);
									sortList.addAll(baseFiledList.data);
									sortAdapter.updateData(sortList);
									sortAdapter.notifyDataSetChanged();
									super.onSuccess(result);
								}
							}
						}
				});
	}
	
	/**
	 * ArrayMap sized for the single "sortid" entry.
	 */
	private Map<String, String> buildSortParams(int sortId) {
		Map<String, String> params = new ArrayMap<>(1);
		params.put("sortid", String.valueOf(sortId));
		return params;
	}
	
	private class OnSortItemClick implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			selectedSortIndex = position;
			// Row 0 is the header; its index is still recorded above.
			if (0 == position) { // 发帖说明
				return;
			}

			String type = sortAdapter.getDataSet().get(position).type;

			// Calendar rows open a date picker seeded from the row's current value, parsed as
			// yyyy-MM-dd; text and radio rows do nothing here.
			if ("calendar".equals(type)) {
				Calendar.getInstance();
				DialogDatePickerFragment fragment = new DialogDatePickerFragment(
					"选择日期");
				fragment.setOnDateSetListener(dateSetListener);
				if (!TextUtils.isEmpty(sortAdapter.getDataSet()
					.get(selectedSortIndex).value)) {
					fragment.setInitDate(DateFormatUtil
						.parse(sortAdapter.getDataSet()
							.get(selectedSortIndex).value, "yyyy-MM-dd"));
				}
				CollectionUtil.showFragment(
					CommunitySendPostNewActivity.this, fragment,
					"DialogDatePickerFragment");
			} else if ("text".equals(type)) {
			} else if ("radio".equals(type)) {
			}
		}

	}

	private DialogDatePickerFragment.onDateSetListener dateSetListener = new DialogDatePickerFragment.onDateSetListener() {

		@Override
		public void onDateSet(DialogFragment dialog, int year, int month,
				int dayOfMonth) {
			// Dates after today are refused with a toast and the row keeps its old value.
			if (DateTime.forDateOnly(year, month, dayOfMonth).gt(
				DateFormatUtil.today())) {
				showToast("不能填写未来时间!");
				return;
			}

			// Written without zero padding, so month 3 and day 7 give the parts "-3-7".
			sortAdapter.getDataSet().get(selectedSortIndex).value = year + "-"
				+ month + "-" + dayOfMonth;
			sortAdapter.notifyDataSetChanged();
		}

	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.send_post_et_post_title:
				hideInputPanels();
				break;
			case R.id.send_post_et_post_content:
				hideInputPanels();
				break;
			case R.id.rb_common_post:
				postType = 1;
				onPostTypeChanged();
				break;
			case R.id.rb_rewart:
				postType = 2;
				onPostTypeChanged();
				break;
			case R.id.rb_treatment:
				postType = 4;
				onPostTypeChanged();
				break;
			case R.id.rb_thesis:
				postType = 3;
				onPostTypeChanged();
				break;
			case R.id.btn_title_right:
				// The title is trimmed but the content is not, so content made only of spaces
				// still passes the emptiness check.
				postTitle = etPostTitle.getText().toString().trim();
				postContent = send_post_et_post_content.getText().toString();
				// 判断内容的合法性
				if (TextUtils.isEmpty(postTitle)
						|| TextUtils.isEmpty(postContent)) {
					Toast.makeText(this, "请填写完整信息!", Toast.LENGTH_LONG).show();
					break;
				}

				if (!StringFormatUtil.checkValid(postTitle, this)) {
					break;
				}

				// The image ids are copied into a new list before the draft is saved and the post
				// is sent or forwarded.
				ArrayList<String> imgList = new ArrayList<String>();
				imgList.addAll(img_select.getThumbIds());
				saveDraft(); // 保存草稿
				// 直接发帖
				if (postType != 2 && fid != 0 && (typeId != 0 || sortId != 0) || postType == 3 || postType == 4) {
					new SendPostTask(this, fid, typeId, sortId, postTitle,
						postContent, imgList, 0L, null, sortAdapter,
						new SendPostTask.SendPostCallBack() {

							@Override
							public void sendSucceed(int tid) {
								// After a successful send, every type except 3 opens the new post,
								// then the screen closes.
								if (postType == 3) {
								} else if (postType == 4) {
								}
								
								if (postType != 3) {
									PostNavigator.navigateToPost(
									CommunitySendPostNewActivity.this, tid,
									true);
								}
								
								finish();
							}

							@Override
							public void sendFailed(String msg) {
								Toast.makeText(
									CommunitySendPostNewActivity.this,
									msg, Toast.LENGTH_LONG).show();
							}

						}).showValidateDialog();

				} else {
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					switch (postType) {
						case 2: // 悬赏
							bundle.putInt("special", 3);
							String bounty = community_sendpost_xuanshang_e
								.getText().toString();
							// An empty bounty defaults to 24, and text that does not parse or
							// overflows becomes Integer.MAX_VALUE so the gold check rejects it.
							// Example: with 30 gold, an empty field gives 24 and passes, while
							// "50" is rejected.
							if (bounty.length() == 0) {
								bounty = "24";
							}
							int price;
							try {
								price = Integer.parseInt(bounty);
							} catch (NumberFormatException e) {
								price = Integer.MAX_VALUE;
							}
							if (userInfo == null
								|| userInfo.getGold() < 24
								|| price > userInfo
								.getGold()) {
								Toast.makeText(this, "您的金豆不足～",
									Toast.LENGTH_LONG).show();
								// return rather than break, so no chooser screen is started.
								return;
							} else {
								bundle.putInt("price",
									price);
							}
							break;
						case 1:
							break;
					}
					bundle.putBoolean("extra_boolean", extraBoolean);
					bundle.putString("subject", postTitle);
					bundle.putString("message", postContent);
					bundle.putStringArrayList("imgs", imgList);
					bundle.putString("activity", fromActivity);
					bundle.putLong("draftid", 0L);
					// A known forum or type goes to the post-type chooser with fid and fname;
					// otherwise the board chooser is opened.
					if (fid != 0 || typeId != 0) {
						bundle.putInt("fid", fid);
						if (!TextUtils.isEmpty(fname)) {
							bundle.putString("fname", fname);
						}
						intent.setClass(CommunitySendPostNewActivity.this,
							CommunityChoosePostTypeActivity.class);
					} else {

						intent.setClass(CommunitySendPostNewActivity.this,
							CommunityChooseBoardActivity.class);
					}
					intent.putExtras(bundle);
					startActivity(intent);
				}
				break;
		}
	}
	
	/**
	 * Order matters: hide the panels, restore the defaults, apply the new type's overrides, and
	 * only then update the button and reload the sort rows.
	 */
	private void onPostTypeChanged() {
		hideBountyPanel();
		resetState();
		switch (postType) {
			case 2:
				postTypeName = "发表提问";
				showBountyPanel();
				break;
			case 4:
				fid = 1929;
				sortId = 26;
				postTypeName = "就医经验";
				fname = "试管婴儿";
				break;
			case 3:
				fid = 2258;
				sortId = 3;
				postTypeName = "升级论文";
				fname = postTypeName;
				break;
			case 1:
				sortId = 0;
				break;
		}
		
		updateNextButton();
		
		if (sortId != 0) {
			loadSortItems(postTypeName, sortId);
		}
	}
	
	private void hideBountyPanel() {
		community_sendpost_xuanshang.setVisibility(View.GONE);
		// The sort list is hidden with the bounty panel and shown again only when loadSortItems
		// runs for the new type.
		mSortListView.setVisibility(View.GONE);
	}
	
	private void resetState() {
		fid = defaultFid;
		sortId = defaultSortId;
		typeId = defaultTypeId;
		postSpecial = 0;
		fname = defaultFname;
		postTypeName = "";
		extraFlag = false;
		needsCheck = true;
	}

	private void saveDraft() {
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.community_sendpost_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean ok = true;
		switch (item.getItemId()) {
			case R.id.community_nosave:
				finish();
				break;
			case R.id.community_save:
				saveDraft();
				finish();
				break;
			case R.id.community_cancle:
				break;
			default:
				ok = false;
				break;
		}

		return ok;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request codes 1000 and 1001 write the returned text into the row last tapped.
		if (RESULT_OK == resultCode) {
			switch (requestCode) {
				// Image picker results go to img_select; a result code of 100 is also forwarded to
				// it, whatever the request code.
				case 3021:
				case 3023:
					img_select.onActivityResult(requestCode, resultCode, data);
					break;
				case 1000:
				case 1001:
					String enteredValue = data.getStringExtra("extra_data");
					sortAdapter.getDataSet().get(selectedSortIndex).value = enteredValue;
					// Mirrored into the type's cache by the same index, so the entered value
					// survives switching types.
					if (postType == 3 && thesisSortList != null) {
						thesisSortList.get(selectedSortIndex).value = enteredValue;
					}
					if (postType == 4 && treatmentSortList != null) {
						treatmentSortList.get(selectedSortIndex).value = enteredValue;
					}
					sortAdapter.notifyDataSetChanged();
					break;
			}
		} else if (resultCode == 100) {
			img_select.onActivityResult(requestCode, resultCode, data);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * If parsing fails, userInfo stays null and a bounty send reports insufficient gold; on
	 * success the hint is updated through message 20.
	 */
	private void loadUserInfo() {
		new HttpTask(null).execute(CommunitySendPostNewActivity.this,
			new HttpCallback() {

				@Override
				public String requestHttp() {
					return HttpClient.getInstance(
						CommunitySendPostNewActivity.this).doGet(
						ApiUrls.USER_INFO, null);
				}

				@Override
				public void onSuccess(String result) {
					result = ResponseParser.parseData(result);
					userInfo = BBSUserInfo.formJson(result);
					if (userInfo != null) {
						Message msg = handler.obtainMessage(20);
						msg.obj = userInfo;
						msg.sendToTarget();
					}
				}
			});
	}

	private void showToast(String message) {
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Untrimmed, so whitespace alone counts as content; it also overwrites postTitle and
	 * postContent.
	 */
	private boolean hasContent() {
		postTitle = etPostTitle.getText().toString();
		postContent = send_post_et_post_content.getText().toString();
		return !TextUtils.isEmpty(postTitle) || !TextUtils.isEmpty(postContent);
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(closeReceiver);
		super.onDestroy();
	}

	// 友盟计数
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		img_select.reflashUI();
		
		handler.postDelayed(autoSaveRunnable, 60000);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		handler.removeCallbacks(autoSaveRunnable);
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Attached by setupViews to the title and content; the null check guards against the view
		// not being bound.
		if (hasFocus && img_select != null) {
			img_select.hidePanel();
		}
	}

}
