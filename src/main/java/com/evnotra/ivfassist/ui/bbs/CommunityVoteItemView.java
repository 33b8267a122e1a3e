/*
 * Builds the list view for a poll. The constructor inflates the root layout, then setUpList wires
 * a ListView to a CommonAdapter of poll options. A header shows single or multiple choice, and a
 * footer holds the end time, a reply checkbox and the submit button. Each option row is a CheckBox
 * whose clicks write isCheck flags into the adapter's data set, and submitVote reads those flags
 * back to build the request. multiple is set in bindVote and read by the row creator and the click
 * handlers, so rows must be created after bindVote runs. A successful post is reported through
 * listener.
 */
package com.evnotra.ivfassist.ui.bbs;

import android.content.Context;
import androidx.collection.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.entity.PoVote;
import com.evnotra.ivfassist.entity.PoVote.Polloptions;
import com.evnotra.ivfassist.http.HttpCallback;
import com.evnotra.ivfassist.http.HttpClient;
import com.evnotra.ivfassist.http.HttpTask;
import com.evnotra.ivfassist.http.ApiUrls;
import com.evnotra.ivfassist.util.DialogUtil;
import com.evnotra.ivfassist.util.ViewUtil;
import com.evnotra.ivfassist.widget.LoadingDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** 投票 */
public class CommunityVoteItemView {

	private LayoutInflater inflater = null;
	private ListView listView = null;
	private CommonAdapter<Polloptions> adapter = null;
	private LoadingDialog loadingDialog = null;
	private Context context = null;
	public View rootView = null;
	public OnVoteListener listener = null; // 投票接口回调
	private PoVote poVote = null;
	/**
	 * Set from vote.data.multiple in bindVote; it chooses the checkbox drawable and whether one or
	 * several options may stay checked.
	 */
	private boolean multiple = false;
	private boolean initialMultiple = false;
	
	/**
	 * Inflation must come before setUpList, which looks up the ListView inside rootView.
	 */
	public CommunityVoteItemView(Context ctx, PoVote vote, boolean initialMultiple) {
		this.context = ctx;
		this.poVote = vote;
		this.initialMultiple = initialMultiple;
		inflater = LayoutInflater.from(ctx);
		
		inflateRootView();
		setUpList();
	}

	public void inflateRootView() {
		rootView = inflater.inflate(R.layout.f_vote, null);
	}

	/**
	 * 返回View
	 */
	public View getRootView() {
		return rootView;
	}

	// 初始化数据
	public void setUpList() {
		// bindVote needs listView and adapter, so both are created first. Header and footer are
		// added in bindVote before setAdapter, which older ListView versions require.
		listView = (ListView) ViewUtil.findView(rootView, R.id.listview);
		adapter = new CommonAdapter<PoVote.Polloptions>(inflater,
				new OptionViewCreator());
		bindVote(poVote);
		
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}

	// 添加header和footer
	private void bindVote(final PoVote vote) {
		// A zero expiration means no deadline, so the poll never ends. Otherwise it has ended once
		// the server time passes it: expiration 1000 with server_time 1001 gives ended.
		final boolean ended = 0L == vote.data.expiration ? false : vote.data.server_time > vote.data.expiration;
		LinearLayout header = (LinearLayout) inflater.inflate(R.layout.layout_vote_header, null);
		TextView txt_vote = (TextView) ViewUtil.findView(header, R.id.vote_header_title_txt);
		
		LinearLayout footer = (LinearLayout) inflater.inflate(R.layout.layout_vote_footer, null);
		TextView time_txt = (TextView) ViewUtil.findView(footer, R.id.vote_end_time_txt);
		final CheckBox replyBox = (CheckBox) ViewUtil.findView(footer, R.id.cb_reply);
		Button btn = (Button) ViewUtil.findView(footer, R.id.vote_sure_btn);
		// An ended poll disables the button and swaps its label, and the click handler checks
		// ended again as well.
		btn.setEnabled(!ended);
		btn.setText(ended ? R.string.vote_end_btn_txt : R.string.page_detail_vote_btn_txt);
		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!ended) {
					submitVote(vote.data.maxchoices, replyBox.isChecked());
				}
			}
		});
		
		// Any non-zero value counts as multiple choice, and the header then names maxchoices.
		multiple = vote.data.multiple != 0;
		txt_vote.setText(multiple ? context.getResources().getString(
				R.string.vote_type_multiple, String.valueOf(vote.data.maxchoices)) : context.getResources()
				.getString(R.string.vote_type_single));

		// The end time row is hidden for polls without an expiration, but its text is still
		// filled.
		time_txt.setVisibility(0L == vote.data.expiration
				? View.INVISIBLE : View.VISIBLE);
		// expiration is in seconds and Date takes milliseconds, hence the factor 1000. The last
		// format argument is one of two words chosen by ended.
		time_txt.setText(context.getResources().getString(R.string.vote_end_time_txt,
						new SimpleDateFormat("yyyy-MM-dd HH:mm")
								.format(new Date(vote.data.expiration * 1000)),
						ended ? "已" : "将"));

		listView.addHeaderView(header);
		listView.addFooterView(footer);

		adapter.updateData(vote.data.polloptions);
	}

	/**
	 * 投票方法
	 */
	private void submitVote(int maxChoices, final boolean checked) {
		
		// Collects the checked options and their ids, with a comma after each id: options 3 and 7
		// give "3,7,".
		final List<Polloptions> checkedOptions = new ArrayList<>();
		final StringBuffer ids = new StringBuffer();
		int select_num = 0;
		for (int i = 0; i < adapter.getDataSet().size(); i++) {
			if (adapter.getDataSet().get(i).isCheck) {
				select_num++;
				ids.append(adapter.getDataSet().get(i).polloptionid);
				ids.append(",");
				checkedOptions.add(adapter.getDataSet().get(i));
			}
		}
		
		// Too many choices is checked before the empty case. With nothing checked, select_num is
		// 0, so only the second check fires.
		if (select_num > maxChoices) {
			DialogUtil.showMessage(
					context,
					context.getResources().getString(
							R.string.vote_type_multiple_max_choose,
							String.valueOf(maxChoices)));
			return;
		}
		// Returning here keeps ids non-empty, so the substring that drops the trailing comma in
		// requestHttp never gets a negative end.
		if (ids.length() == 0) {
			DialogUtil.showMessage(context, R.string.vote_submit_error);
			return;
		}
		
		HttpTask task = new HttpTask(loadingDialog);
		task.execute(context, new HttpCallback() {
			
			@Override
			public String requestHttp() {
				ArrayMap<String, String> params = new ArrayMap<>(2);
				// tid falls back to 0 when poVote is null. pollanswers is the id list without its
				// last comma, for example "3,7".
				params.put("tid", String.valueOf(poVote == null ? 0 : poVote.data.tid));
				params.put("pollanswers", ids.toString().substring(0, ids.length() - 1));
				return HttpClient.getInstance(context).doPost(ApiUrls.VOTE, params);
			}
			
			@Override
			public void onSuccess(String serverData) {
				// The listener gets the options checked at submit time and the state of the footer
				// reply checkbox.
				if (listener != null) {
					listener.voteSuccess(checkedOptions, checked);
				}
			}
		});
	}

	// 投票
	public class OptionViewCreator extends ItemViewCreator {
		/**
		 * The checkbox clicked last in single-choice mode, kept so the previous one's view can be
		 * unchecked without rebinding the list.
		 */
		private CheckBox lastChecked = null;

		@Override
		public View onCreateView(LayoutInflater inflater, int position,
				Object object) {
			return createOptionView(inflater, position, (Polloptions) object);
		}

		@Override
		public void onUpdateView(View view, int position, Object object) {
			bindOptionView(view, position, (Polloptions) object);
		}

		// 创建选项视图
		public View createOptionView(LayoutInflater inflater, int position,
				Polloptions item) {
			View view = inflater.inflate(R.layout.layout_vote_item, null);
			CheckBox cb = (CheckBox) view.findViewById(R.id.cb_option);
			
			// The drawable depends on multiple, so rows must be created after bindVote has set it.
			cb.setCompoundDrawablesWithIntrinsicBounds(
					multiple ? R.drawable.vote_checkbox_multiple_selector
							: R.drawable.vote_checkbox_single_selector, 0, 0, 0);
			return view;
		}

		// 绑定数据
		public void bindOptionView(View view, final int position,
				Polloptions item) {
			CheckBox checkBox = (CheckBox) view.findViewById(R.id.cb_option);
			checkBox.setText(item.polloption);
			// The checked state comes from the item flag, so a reused row shows the right state
			// after scrolling. The listener is replaced on each bind so that position matches the
			// current item.
			checkBox.setChecked(item.isCheck);
			checkBox.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					final boolean current_state = ((CheckBox) v).isChecked();
					// 多选
					if (multiple) {
						adapter.getDataSet().get(position).isCheck = current_state;
					} else {
						// Single choice clears every flag, and only the clicked item keeps its new
						// state. Clicking a checked option again therefore leaves nothing
						// selected.
						for (int i = 0; i < adapter.getDataSet().size(); i++) {
							adapter.getDataSet().get(i).isCheck = false;
						}
						adapter.getDataSet().get(position).isCheck = current_state;
						// Only the data flags are cleared above, so the previously clicked
						// checkbox view has to be unchecked directly.
						if (null != lastChecked && lastChecked != v) {
							lastChecked.setChecked(false);
						}
						lastChecked = ((CheckBox) v.findViewById(R.id.cb_option));
					}
				}
			});
		}
	}
	
	public interface OnVoteListener {
		// 投票成功
		void voteSuccess(List<Polloptions> options, boolean replySync);
		
		void voteResult();
	}
}
