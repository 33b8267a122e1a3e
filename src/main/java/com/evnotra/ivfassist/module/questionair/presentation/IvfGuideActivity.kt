/*
 * Shows a scrolling guide list whose rows come from `PageState` items published by
 * `IvfGuideViewModel`. `launch` opens the screen and records a questionnaire click for the given
 * type. `onCreate` lays the title out below a transparent status bar, sets up the list and the
 * back button, then subscribes to the view model's state before asking it to post its initial
 * states and load ads. Each emitted list is handed to the adapter, which binds every `PageState`
 * subtype to its own card. Content cards can be expanded or collapsed, and that state is kept on
 * the item itself.
 */
package com.evnotra.ivfassist.module.questionair.presentation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ConstraintCardBinding
import app.binding.LinearImageTextBinding
import app.binding.RecyclerListBinding4
import app.binding.RoundCardBinding2
import app.binding.RoundImageBinding
import app.binding.RoundLinearItemBinding
import app.binding.RoundTextBinding
import app.picker.PageState
import app.util.DensityUtil
import app.util.StatusBarUtil
import app.ui.util.isTextEllipsized
import com.evnotra.ivfassist.R
import com.evnotra.ivfassist.ui.base.BaseViewBindingActivity
import com.evnotra.ivfassist.ui.other.CommonActivity
import com.evnotra.ivfassist.util.ImageLoader
import com.evnotra.ivfassist.util.PrefsUtil
import com.evnotra.lib.utilandview.base.SimpleRecyclerAdapter
import com.evnotra.lib.utilandview.base.SimpleRecyclerAdapter.RecyclerViewHolder
import com.evnotra.lib.utilandview.extension.applySpans
import com.evnotra.lib.utilandview.extension.dpToPx
import com.evnotra.lib.utilandview.extension.dpToPxInt
import com.evnotra.lib.utilandview.extension.observeFresh
import com.evnotra.lib.utilandview.extension.setOnClick
import com.evnotra.lib.utilandview.view.roundview.BZRoundConstraintLayout

class IvfGuideActivity : BaseViewBindingActivity<RecyclerListBinding4>() {

  companion object {
    @JvmStatic
    fun launch(context: Context, type: String) {
      val intent = Intent(context, IvfGuideActivity::class.java)
      // Android requires `FLAG_ACTIVITY_NEW_TASK` when an activity is started from a context that
      // is not an Activity.
      if (context !is Activity) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
      }
      context.startActivity(intent)
      PrefsUtil.addQuestionnaireClick(type)
    }
  }

  private val viewModel: IvfGuideViewModel by lazy {
    // `NewInstanceFactory` builds the view model through its no-argument constructor, and the
    // provider hands this activity back the same instance across configuration changes.
    ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(IvfGuideViewModel::class.java) }

  private val dataAdapter by lazy { IvfGuideAdapter() }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    StatusBarUtil.setTransparentStatusBar(this)
    // The top margin equals the status bar height, so the title sits below the transparent bar
    // instead of under it.
    val lp = binding.tvTitle.layoutParams as ViewGroup.MarginLayoutParams
    lp.setMargins(0, DensityUtil.getStatusBarHeight(), 0, 0)
    binding.tvTitle.layoutParams = lp
    initView()
    observeData()
  }

  private fun observeData() {
    // The observer is attached before the two view model calls below, so the data those calls
    // produce reaches the adapter.
    viewModel.state.observeFresh(this)
    {
      dataAdapter.addAll(it, true)
    }
    viewModel.postInitialStates()
    viewModel.loadGuideAds()
  }

  private fun initView() {
    binding.recyclerView.run {
      layoutManager = LinearLayoutManager(this@IvfGuideActivity)
      setAdapter(dataAdapter)
    }
    binding.imageFirst.setOnClick {
      onBackPressed()
    }
  }

  inner class IvfGuideAdapter : SimpleRecyclerAdapter<PageState>(this@IvfGuideActivity, null) {

    override fun getItemViewType(position: Int): Int {
      // The view type comes from the item's own `stateType`.
      return data[position].stateType
    }

    override fun getItemResource(position: Int): Int {
      // The layout is picked by adapter position: 0 is title, 1 is content, 2 is chart, 3 is ad,
      // and any later position gets -1.
      return when (position) {
        0 -> R.layout.ivf_guide_title_item
        1 -> R.layout.ivf_guide_content_item
        2 -> R.layout.ivf_guide_chart_item
        3 -> R.layout.ivf_guide_ad_item
        else -> -1
      }
    }


    override fun onBindHolder(holder: RecyclerViewHolder, position: Int) {
      val pageState = data[position]
      // Dispatches on the `PageState` subtype. Only the row at position 0 counts as the first
      // title, and subtypes not listed are left unbound.
      when (pageState) {
        is PageState.TitleState -> bindTitle(holder, pageState, position == 0)
        is PageState.ContentState -> bindContent(holder, pageState)
        is PageState.ChartState -> bindFormItem(holder, pageState)
        is PageState.AdState -> bindLinkItem(RoundImageBinding.bind(holder.itemView), pageState)
        else -> {}
      }
    }

    /**
     * Returns the root so `bindContent` can add the same kind of view to its ad container. A card
     * with an empty cover is hidden.
     */
    private fun bindLinkItem(
      binding: RoundImageBinding, item: PageState.AdState
    ): BZRoundConstraintLayout {
      ImageLoader.getInstance().loadImage(context, item.cover, binding.image)
      binding.root.isVisible = item.cover.isNotEmpty()
      return binding.root
    }

    private fun bindFormItem(holder: RecyclerViewHolder, item: PageState.ChartState) {
      val binding = RoundCardBinding2.bind(holder.itemView)
      binding.viewTop.isVisible = item.showTopDivider
      // The top corners are always 13dp. The bottom corners are rounded only when
      // `showBottomDivider` is set; for example, `false` gives (13, 13, 0, 0).
      binding.firstRoundText.setCornerRadius(
        13f.dpToPx(), 13f.dpToPx(),
        if (item.showBottomDivider) 13f.dpToPx() else 0f,
        if (item.showBottomDivider) 13f.dpToPx() else 0f
      )
      binding.secondText.text = item.title
      // The tip is prefixed with "*", and the colour span runs from 0 to `length`, so the asterisk
      // is coloured too.
      binding.firstText.text = SpannableStringBuilder("*${item.tip}").apply {
        applySpans(ForegroundColorSpan(Color.parseColor("#EB6161")), null, 0, length)
      }
      binding.image.setImageResource(item.chartRes)
    }

    private fun bindTitle(
      holder: RecyclerViewHolder, item: PageState.TitleState, isFirst: Boolean
    ) {
      val binding = RoundTextBinding.bind(holder.itemView)
      binding.descriptionText.text = item.title
      // The first title has no top padding; every later title gets 30dp.
      binding.root.updatePadding(
        top = if (isFirst) 0 else 30.dpToPxInt()
      )
      // The first value of `kefu` is the label and the second is the link. The view is hidden
      // explicitly when `kefu` is null, because a recycled holder may still show a previous item's
      // label.
      item.kefu?.let { pair ->
        binding.tvKefu.isVisible = true
        binding.tvKefu.text = pair.first
        binding.tvKefu.setOnClick {
          CommonActivity.openLink(context, pair.second)
        }
      } ?: let {
        binding.tvKefu.isVisible = false
      }
    }

    private fun bindContent(holder: RecyclerViewHolder, item: PageState.ContentState) {
      val binding = ConstraintCardBinding.bind(holder.itemView)
      binding.viewTop.isVisible = item.showTopDivider
      binding.roundTextOne.setCornerRadius(
        13f.dpToPx(), 13f.dpToPx(),
        if (item.showBottomDivider) 13f.dpToPx() else 0f,
        if (item.showBottomDivider) 13f.dpToPx() else 0f
      )
      binding.textThree.text = item.title
      // Splitting on "<img>" puts the first piece in `tvContent` and makes one block for each
      // later piece, with piece i using `imgs[i-1]`. For example, "a<img>b<img>c" gives three
      // pieces: b pairs with `imgs[0]`, c pairs with `imgs[1]`, and a missing image hides that
      // block's picture.
      val contents = item.content.split("<img>")
      // The holder may be reused, so the blocks added for an earlier item are cleared first.
      binding.llyContentContainer.removeAllViews()
      // This is posted so it runs after layout, once the text set below has been measured and its
      // ellipsis can be detected.
      binding.tvContent.post { updateExpandState(item, binding) }
      binding.llyExpand.setOnClick {
        // A collapsed card expands; otherwise the card collapses and the list scrolls back to it
        // so the reader stays at the card.
        if (item.currentExpandState.get() == false) {
          binding.tvContent.maxLines = Int.MAX_VALUE
          binding.llyContentContainer.isVisible = true
          binding.textTwo.text = "收起"
        } else {
          binding.tvContent.maxLines = item.collapseLines
          binding.llyContentContainer.isVisible = false
          binding.textTwo.text = "展开全部"
          this@IvfGuideActivity.binding.recyclerView.scrollToPosition(holder.adapterPosition)
        }
        // The state is stored on the item, so `updateExpandState` can restore it when the row is
        // bound again.
        item.currentExpandState.set(!item.currentExpandState.get()!!)
        // The arrow turns 180° on each tap, while `updateExpandState` sets it to a fixed angle.
        binding.imageView.animate().rotationBy(180f)
      }
      contents.forEachIndexed { index, content ->
        if (index == 0) {
          binding.tvContent.text = Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY)
        } else {
          val view = LinearImageTextBinding.inflate(LayoutInflater.from(context))
          view.text.text = Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY)
          item.imgs?.getOrNull(index - 1)?.let { res ->
            view.ivChildContent.setImageResource(res)
            view.ivChildContent.isVisible = true
          } ?: let {
            view.ivChildContent.isVisible = false
          }
          binding.llyContentContainer.addView(view.root)
        }
      }
      binding.llyLinkContainer.removeAllViews()
      binding.llyLinkContainer.isVisible = item.links.isNotEmpty()
      // A link entry is not expected here; binding stops on the first one.
      item.links.forEach { _ ->
        RoundLinearItemBinding.inflate(LayoutInflater.from(context)).root
        throw NullPointerException()
      }
      binding.llyAdContainer.removeAllViews()
      binding.llyAdContainer.isVisible = !item.ads.isNullOrEmpty()
      // Each ad is bound through `bindLinkItem` into a freshly inflated view.
      item.ads?.forEach { ad ->
        binding.llyAdContainer.addView(
          bindLinkItem(
            RoundImageBinding.inflate(LayoutInflater.from(context)),
            ad,
          ),
        )
      }
    }

    private fun updateExpandState(item: PageState.ContentState, binding: ConstraintCardBinding) {
      // An expanded item shows all lines; a collapsed one is capped at `collapseLines`.
      if (item.currentExpandState.get() == true) {
        binding.tvContent.maxLines = Int.MAX_VALUE
        binding.textTwo.text = "收起"
        binding.imageView.rotation = 180f
      } else {
        binding.tvContent.maxLines = item.collapseLines
        binding.textTwo.text = "展开全部"
        binding.imageView.rotation = 0f
      }
      // The toggle appears only when the card is expanded or the collapsed text is actually cut
      // off. For example, two lines of text with `collapseLines` set to 3 give no toggle.
      binding.llyExpand.isVisible =
        binding.textTwo.text.contains("收起") || binding.tvContent.isTextEllipsized()
    }
  }
}
