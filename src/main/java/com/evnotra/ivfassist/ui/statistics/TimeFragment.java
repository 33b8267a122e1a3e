/*
 * Shows stored item-time records in a vertical list. On each resume it queries the records. With
 * none, it seeds six new records for items 1 through 6. With more than six, it groups them by
 * item, keeps the most recently synced record in each group and deletes the rest from the
 * database. Only records whose start and end times are both positive reach the TimeAdapter. The
 * layout manager is set in onViewCreated, before onResume fills the adapter.
 */
package com.evnotra.ivfassist.ui.statistics;

import com.evnotra.ivfassist.R;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.evnotra.ivfassist.db.sync.ItemTime;
import com.evnotra.ivfassist.db.utils.DbUtils;
import com.evnotra.ivfassist.ui.base.SimpleBaseFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class TimeFragment extends SimpleBaseFragment {
  @BindView(2131297444) RecyclerView mRlContent;
  /**
   * Orders by sync_time descending, so the newest record comes first; equal times compare as 0 and
   * keep their relative order because Collections.sort is stable.
   */
  private final Comparator<ItemTime> syncTimeComparator = (item1, item2) -> {
    if (item1.getSync_time() < item2.getSync_time()) {
      return 1;
    } else if (item1.getSync_time() > item2.getSync_time()) {
      return -1;
    }
    return 0;
  };

  /**
   * Appends only the first element of input to result and deletes every later one through
   * DbUtils.delete; an empty input adds and deletes nothing. Relies on the caller having sorted
   * input newest-first.
   */
  private void keepFirstDeleteOthers(List<ItemTime> result, List<ItemTime> input) {
    for (int i = 0; i < input.size(); i++) {
      ItemTime itemTime = input.get(i);
      if (i == 0) {
        result.add(itemTime);
      } else {
        DbUtils.delete(itemTime);
      }
    }
  }

  private void loadItemTimes() {
    List<ItemTime> itemTimes = DbUtils.getInstance().queryItemTimes1();
    // Seeding leaves itemTimes itself empty, so this pass hands the adapter an empty list; the
    // seeded records are only read on a later load.
    if (itemTimes.size() == 0) {
      for (int i = 0; i < 6; i++) {
        ItemTime itemTime = new ItemTime();
        switch (i) {
          case 0:
            itemTime.setItem(1);
            break;
          case 1:
            itemTime.setItem(2);
            break;
          case 2:
            itemTime.setItem(3);
            break;
          case 3:
            itemTime.setItem(4);
            break;
          case 4:
            itemTime.setItem(5);
            break;
          case 5:
            itemTime.setItem(6);
            break;
        }
        // id_date is the current millis plus the item number, so the six records made in one loop
        // get distinct values even within one millisecond, e.g. t+1 through t+6.
        itemTime.setId_date(System.currentTimeMillis() + itemTime.getItem());
        DbUtils.modify(itemTime);
      }
    } else {
      // Cleanup only runs when more than six records exist; six or fewer pass through unchanged.
      if (itemTimes.size() > 6) {
        List<ItemTime> itemTime1 = new ArrayList<>();
        List<ItemTime> itemTime2 = new ArrayList<>();
        List<ItemTime> itemTime3 = new ArrayList<>();
        List<ItemTime> itemTime4 = new ArrayList<>();
        List<ItemTime> itemTime5 = new ArrayList<>();
        List<ItemTime> itemTime6 = new ArrayList<>();
        // A record whose item is outside 1..6 joins no group, so after the clear below it drops
        // out of the list but stays in the database.
        for (int i = 0; i < itemTimes.size(); i++) {
          ItemTime itemTime = itemTimes.get(i);
          if (itemTime.getItem() == 1)
            itemTime1.add(itemTime);
          if (itemTime.getItem() == 2)
            itemTime2.add(itemTime);
          if (itemTime.getItem() == 3)
            itemTime3.add(itemTime);
          if (itemTime.getItem() == 4)
            itemTime4.add(itemTime);
          if (itemTime.getItem() == 5)
            itemTime5.add(itemTime);
          if (itemTime.getItem() == 6)
            itemTime6.add(itemTime);
        }
        Collections.sort(itemTime1, syncTimeComparator);
        Collections.sort(itemTime2, syncTimeComparator);
        Collections.sort(itemTime3, syncTimeComparator);
        Collections.sort(itemTime4, syncTimeComparator);
        Collections.sort(itemTime5, syncTimeComparator);
        Collections.sort(itemTime6, syncTimeComparator);
        // itemTimes is reused as the result: it is emptied and refilled with at most one record
        // per item, in item order 1 to 6. Example: item 1 records with sync times 5 and 9 keep the
        // 9 one and delete the 5 one.
        itemTimes.clear();
        keepFirstDeleteOthers(itemTimes, itemTime1);
        keepFirstDeleteOthers(itemTimes, itemTime2);
        keepFirstDeleteOthers(itemTimes, itemTime3);
        keepFirstDeleteOthers(itemTimes, itemTime4);
        keepFirstDeleteOthers(itemTimes, itemTime5);
        keepFirstDeleteOthers(itemTimes, itemTime6);
      }
    }
    List<ItemTime> itemTimeList = new ArrayList<>();
    for (int i = 0; i < itemTimes.size(); i++) {
      ItemTime itemTime = itemTimes.get(i);
      // 只保留开始时间和结束时间都大于0的数据
      if (itemTime.getStart_time() > 0 && itemTime.getEnd_time() > 0) {
        itemTimeList.add(itemTime);
      }
    }
    // A new adapter is built on every resume, so the list reflects any cleanup done just above.
    mRlContent.setAdapter(new TimeAdapter(getActivity(), itemTimeList));
  }

  private void initRecyclerLayout(View view) {
    mRlContent.setLayoutManager(
        new LinearLayoutManager(view.getContext(), LinearLayoutManager.VERTICAL, false));
  }

  @Override public void onResume() {
    super.onResume();
    loadItemTimes();
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    initRecyclerLayout(view);
  }

  @Override protected int getLayoutResource() {
    return R.layout.fragment_post_detail;
  }
}
