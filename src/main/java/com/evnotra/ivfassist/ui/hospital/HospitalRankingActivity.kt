/*
 * Opens a screen listing one hospital's rankings under a header with its icon and name. Callers
 * use start, which packs the three values as intent extras. Lazy properties read them back on
 * first use in onCreate, where the list feeds the recycler's adapter and the icon and name fill
 * the header panel.
 */
package com.evnotra.ivfassist.ui.hospital

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import app.media.GlideApp
import app.util.DensityUtil
import com.evnotra.ivfassist.R
import com.evnotra.ivfassist.ui.base.BaseViewBindingActivity
import com.evnotra.ivfassist.util.Tools
import app.binding.ActivityHospitalRankingBinding
import com.evnotra.ivfassist.entity.RankingBean

class HospitalRankingActivity : BaseViewBindingActivity<ActivityHospitalRankingBinding>() {

  companion object {
    private const val KEY_HOSPITAL_ICON = "KEY_HOSPITAL_ICON"
    private const val KEY_HOSPITAL_NAME = "KEY_HOSPITAL_NAME"
    private const val KEY_HOSPITAL_RANKING = "KEY_HOSPITAL_RANKING"

    /**
     * Null arguments become an empty string or an empty list, so each extra is always written.
     */
    fun start(context: Context, icon: String?, name: String?, list: List<RankingBean>?) {
      Intent(context, HospitalRankingActivity::class.java).apply {
        putExtra(KEY_HOSPITAL_ICON, icon ?: "")
        putExtra(KEY_HOSPITAL_NAME, name ?: "")
        // Copied into an ArrayList because the parcelable-list extra requires that type.
        putParcelableArrayListExtra(KEY_HOSPITAL_RANKING, ArrayList(list ?: emptyList()))
      }.let {
        // On Android, starting an activity from a non-Activity context requires the new-task flag.
        if (context !is Activity) {
          it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(it)
      }
    }
  }

  private val hospitalIcon: String? by lazy { intent.getStringExtra(KEY_HOSPITAL_ICON) }
  private val hospitalName: String? by lazy { intent.getStringExtra(KEY_HOSPITAL_NAME) }
  private val rankingList: ArrayList<RankingBean>? by lazy { intent.getParcelableArrayListExtra(KEY_HOSPITAL_RANKING) }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setTopBarTitle("榜单")
    binding.rankingRecycler.apply {
      setHasFixedSize(true)
      layoutManager = LinearLayoutManager(context)
      addItemDecoration(
        Tools.createDivider(
          context,
          0,
          DensityUtil.dpToPx(6.0f),
          1
        )
      )
      adapter = rankingAdapter
    }
    binding.nestedScroll.apply {
      GlideApp.with(bodyText)
        .load(hospitalIcon)
        .circleCrop()
        .error(R.drawable.ic_hospital_default)
        .into(bodyText)
      divider.text = hospitalName
    }
  }

  /**
   * Declared after onCreate but lazy, so it is built on first access inside onCreate, once the
   * intent and rankingList can be read.
   */
  private val rankingAdapter: HospitalRankAdapter by lazy { HospitalRankAdapter(this, rankingList) }
}
