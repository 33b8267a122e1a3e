package com.evnotra.ivfassist.ui.bbs;

import android.app.Activity;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evnotra.ivfassist.entity.PoVote;

/**
 * The results of a poll the user has voted in: the number of voters, then each option with its
 * votes and percentage and a bar of that percentage.
 */
@Deprecated
public class VoteResultView {

	private final LinearLayout rootView;

	public VoteResultView(Activity activity, PoVote vote) {
		int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
				activity.getResources().getDisplayMetrics());
		rootView = new LinearLayout(activity);
		rootView.setOrientation(LinearLayout.VERTICAL);
		rootView.setPadding(padding, padding, padding, padding);
		if (vote == null || vote.data == null) {
			return;
		}
		TextView header = new TextView(activity);
		header.setText("共" + vote.data.voters + "人参与投票");
		rootView.addView(header);
		if (vote.data.polloptions == null) {
			return;
		}
		for (PoVote.Polloptions option : vote.data.polloptions) {
			TextView label = new TextView(activity);
			label.setText(option.polloption + "  " + option.votes + "票 (" + option.percent + ")");
			rootView.addView(label);
			ProgressBar bar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
			bar.setMax(100);
			bar.setProgress(parsePercent(option.percent));
			rootView.addView(bar);
		}
	}

	/**
	 * "37.5%" gives 37; text that is not a number gives 0.
	 */
	private static int parsePercent(String percent) {
		if (percent == null) {
			return 0;
		}
		try {
			return (int) Float.parseFloat(percent.replace("%", "").trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public View getView() {
		return rootView;
	}
}
