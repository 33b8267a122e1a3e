/*
 * Runs a vertical video feed that snaps one page at a time, next to a side list of the current
 * author's videos. Opening loads the thread's main post and then the following videos. Swiping
 * sideways fetches the author's videos, and expanding swaps them into the feed. On collapse, the
 * saved feed is restored from leftData. updatePlayingVideo is the step all paths funnel into: it
 * plays the snapped item, updates the author header, syncs the side-list selection and queues
 * preloads. Touch and scrolling on the feed are disabled while it is being rebuilt.
 */
package com.evnotra.ivfassist.ui.video

import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.util.SparseArray
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.media.GlideApp
import com.evnotra.ivfassist.R
import com.evnotra.ivfassist.entity.PostMainFloorBean
import com.evnotra.ivfassist.entity.VlogBean
import com.evnotra.ivfassist.http.ResponseObserver
import com.evnotra.ivfassist.http.TServerImpl
import com.evnotra.ivfassist.ui.base.ViewBindingToolBarActivity
import com.evnotra.ivfassist.ui.other.MainActivity
import com.evnotra.ivfassist.ui.usercenter.UserSpaceActivity
import com.evnotra.ivfassist.ui.video.floatwindow.FloatViewManager
import com.evnotra.ivfassist.util.ActivityStack
import com.evnotra.ivfassist.widget.DividerItemDecoration2
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter
import app.binding.ToolbarRecyclerBinding
import preload.VideoPreloader
import app.util.DensityUtil
import app.util.StatusBarUtil
import app.util.ToastUtils

class VLogDetailActivity : ViewBindingToolBarActivity<ToolbarRecyclerBinding>(), FloatViewManager.FloatChatViewShowController {

	companion object {
		@JvmStatic
		fun launch(context: Context, tid: Int, fromChannel: Boolean, position: Int) =
			start(context, tid, fromChannel, position)

		@JvmStatic
		@JvmOverloads
		fun start(
			context: Context,
			tid: Int,
			fromChannel: Boolean = false,
			position: Int = 0
		) {
			startWithExtras(
				context, tid, fromSendVLog = false, srcFrom = 0,
				fromChannel, position
			)
		}

		fun startWithExtras(
			context: Context,
			tid: Int,
			fromSendVLog: Boolean,
			srcFrom: Int,
			fromChannel: Boolean,
			position: Int
		) {
			// Any instance of this screen already held by ActivityStack is finished before the new
			// one starts.
			ActivityStack.getInstance().finishActivityByName(VLogDetailActivity::class.java.simpleName)
			context.startActivity(
				Intent(context, VLogDetailActivity::class.java).apply {
					putExtra("tid", tid)
					putExtra("fromSendVLog", fromSendVLog)
					putExtra("fromChannel", fromChannel)
					putExtra("src_from", srcFrom)
					putExtra("position", position)
				}
			)
		}
	}

	/**
	 * Snapped feed position in collapsed mode; it gives scroll direction and is where leftData is
	 * reinserted on collapse.
	 */
	private var lastLeftPosition = 0
	private var listWidth = 0
	/**
	 * Snapped feed position in expanded mode, also passed to scrollRightTo to select the same
	 * index in the side list.
	 */
	private var rightLastPosition: Int = 0
	/**
	 * Shared by loadPostDetail and loadLeftVlogs, so whichever is running makes the other return
	 * at once.
	 */
	private var loading = false
	private var tid: Int = 0
	private var fromSendVLog: Boolean = false
	private var srcFrom: Int = 0
	private var rightLoading = false

	private lateinit var leftListAdapter: LeftListAdapter
	private lateinit var rightListAdapter: RightListAdapter
	private val scrollLayoutManager = ScrollLinearLayoutManager(this)
	/**
	 * Copy of the collapsed feed, taken on expand and put back on collapse.
	 */
	private var leftData = arrayListOf<PostMainFloorBean>()

	private var currentPlayer: VideoPlayer? = null
	private val snapHelper = PagerSnapHelper()
	private val rightLayoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

	private var expanded = false
	/**
	 * Keyed by tid and holding the side adapter's data list; a present key means that author's
	 * videos were already fetched.
	 */
	private var positionUrls = SparseArray<Any>()

	/**
	 * Collects up to six entries starting at position itself and stepping forward, or backward
	 * when isReverse, skipping indices outside the list; e.g. position 2 in a list of 5 gives keys
	 * 2, 3, 4, and reversed gives 2, 1, 0.
	 */
	private fun buildPositionUrls(position: Int, isReverse: Boolean): SparseArray<Any> {
		val result = SparseArray<Any>()
		val data = leftListAdapter.data
		val size = data.size
		val maxNext = 6
		for (i in 0 until maxNext) {
			val nextPosition = if (isReverse) position - i else position + i
			if (nextPosition in 0 until size) {
				val nextPm = data[nextPosition]
				result.append(nextPosition, nextPm.vLogUrl)
			}
		}
		return result
	}

	/**
	 * Sent unchanged with every getNextVideo2 request.
	 */
	private val initialPosition: Int by lazy {
		intent.getIntExtra("position", 0)
	}
	private val fromChannel: Boolean by lazy {
		intent.getBooleanExtra("fromChannel", false)
	}

	private fun initLeftList() {
		// The snap helper settles the feed one item at a time, and its findSnapView later picks
		// the item to play.
		snapHelper.attachToRecyclerView(binding.rvLeft)
		leftListAdapter = LeftListAdapter(this, binding.rvLeft).apply {
			setListener(gestureListener)
		}
		// Width is the screen width read in onCreate, so each feed item spans the screen.
		val lp = binding.rvLeft.layoutParams
		lp.width = listWidth
		binding.rvLeft.layoutParams = lp

		binding.rvLeft.addOnChildAttachStateChangeListener(childAttachListener)
		binding.rvLeft.addOnScrollListener(scrollListener)
		binding.rvLeft.layoutManager = scrollLayoutManager
		// The -1 applied to adapter positions elsewhere accounts for the header this wrapper
		// places before the items.
		binding.rvLeft.adapter = LRecyclerViewAdapter(leftListAdapter)
		binding.rvLeft.setPullRefreshEnabled(true)
		binding.rvLeft.setLoadMoreEnabled(true)
		// Refresh replaces the feed's items, while load more appends to them.
		binding.rvLeft.setOnRefreshListener { loadLeftVlogs(true) }
		binding.rvLeft.setOnLoadMoreListener { loadLeftVlogs(false) }
		// The main post loads first, and its success chains into loadLeftVlogs.
		loadPostDetail()
	}

	private fun initRightList() {
		rightListAdapter = RightListAdapter(this)
		rightListAdapter.setOnItemClickListener(object : RightListAdapter.OnItemClickListener {
			override fun onItemClick(view: View, position: Int) {
				// The +1 turns a side-list index into a feed adapter position past the header;
				// posting lets the scroll lay out before the snapped item is read.
				scrollLayoutManager.scrollToPosition(position + 1)
				binding.rvLeft.post {
					updatePlayingVideo()
				}
			}
		})
		binding.secondaryList.layoutManager = rightLayoutManager
		binding.secondaryList.addItemDecoration(
			DividerItemDecoration2.createFromColor(
				context,
				0,
				DensityUtil.dp2px(10f),
				1
			)
		)
		binding.secondaryList.adapter = LRecyclerViewAdapter(rightListAdapter).also {
			it.addFooterView(View(this))
		}
		binding.secondaryList.setPullRefreshEnabled(false)
		binding.secondaryList.setLoadMoreEnabled(true)
		// Only load more is wired here, because page is reset to 1 by onStartLeftScroll for a new
		// author.
		binding.secondaryList.setOnLoadMoreListener { loadRightVlogs() }
	}

	/**
	 * 加载当前帖子详情
	 */
	private fun loadPostDetail() {
		if (loading) return
		loading = true
		// Touch stays off until onFinal, which runs on success and on error alike.
		leftListAdapter.touchEnabled = false
		TServerImpl.getThreadMainFloor2(this, tid, 0, 0)
			.subscribe(object : ResponseObserver<PostMainFloorBean>() {
				override fun onNext(postDetail: PostMainFloorBean) {
					super.onNext(postDetail)
					leftListAdapter.addPostBean(postDetail)
					binding.rvLeft.post {
						updatePlayingVideo()
					}
					/**
					 * 顶部的视频加载完毕后，请求后面的视频
					 */
					loadLeftVlogs(false)
				}

				override fun onFinal() {
					leftListAdapter.touchEnabled = true
					loading = false
					super.onFinal()
				}
			})
	}

	//右侧列表页码
	private var page = 1

	private fun loadLeftVlogs(isRefresh: Boolean) {
		if (loading) return
		loading = true
		leftListAdapter.touchEnabled = false
		// The request depends only on fromChannel and initialPosition; isRefresh only decides how
		// the result is applied.
		TServerImpl.getNextVideo2(this, if (fromChannel) 1 else 0, initialPosition)
			.subscribe(object : ResponseObserver<VlogBean>() {
				override fun onNext(vlogBean: VlogBean) {
					super.onNext(vlogBean)
					// An empty result ends the refresh and leaves the adapter unchanged.
					if (vlogBean.data.isEmpty()) {
						binding.rvLeft.refreshComplete(0)
						ToastUtils.postShort("没有更多数据，刷新失败")
						return
					}
					// Both posted tasks run in order on the main queue, so the old player is
					// destroyed before the new snapped item starts.
					if (isRefresh) { //如果刷新，需要更换当前播放器
						binding.rvLeft.post {
							currentPlayer?.destroy()
						}
					}
					leftListAdapter.addAll(vlogBean.data, isRefresh)
					binding.rvLeft.refreshComplete(vlogBean.data.size)
					if (isRefresh) {
						binding.rvLeft.post {
							updatePlayingVideo()
						}
					}
				}

				override fun onError(code: Int, err: String?) {
					super.onError(code, err)
					binding.rvLeft.refreshComplete(0)
				}

				override fun onFinal() {
					leftListAdapter.touchEnabled = true
					loading = false
					super.onFinal()
				}
			})
	}

	private fun loadRightVlogs() {
		if (rightLoading) return
		rightLoading = true
		// Page 1 means a new author, so the selection, cache, position and no-more state are
		// reset.
		if (page == 1) {//当作新的上拉加载
			rightListAdapter.setSelectedPosition(0)
			// Clearing here means the cache only ever holds the author being loaded.
			positionUrls.clear()
			rightLastPosition = 0
			binding.secondaryList.setNoMore(false)
		}
		// Feed scrolling is blocked during the author load and re-enabled in onFinal.
		scrollLayoutManager.setVerticalScrollEnabled(false)
		// Pages hold 30 items; a shorter page marks the end at the size check below.
		TServerImpl.getAuthorVideos2(context, tid, page, 30)
			.subscribe(object : ResponseObserver<VlogBean>() {
				override fun onNext(vlogBean: VlogBean) {
					super.onNext(vlogBean)
					rightListAdapter.addAll(
						vlogBean.data,
						page == 1
					)
					// Storing under the current tid lets onStartLeftScroll skip refetching for
					// this thread.
					positionUrls.append(tid, rightListAdapter.data)
					/**
					 * 展开模式需要添加数据到详细列表
					 */
					if (expanded) {
						// This branch also re-enables touch when expansion happened while the load
						// was still running, since onStateChange left it disabled in that case.
						if (page == 1) { //因为第一个是主贴视频，不需要显示
							if (vlogBean.data.size > 1) {
								leftListAdapter.addAll(vlogBean.data.subList(1, vlogBean.data.size))
							}
							binding.rvLeft.post {
								leftListAdapter.touchEnabled = true
								scrollLayoutManager.setVerticalScrollEnabled(true)
							}
						} else {
							leftListAdapter.addAll(vlogBean.data)
						}
						scrollRightTo(rightLastPosition)
					}
					val size = vlogBean.data.size
					binding.secondaryList.refreshComplete(size)
					if (size < 30) { //全部加载完毕，取消加载功能
						binding.secondaryList.setNoMore(true)
					}
					// page advances only after a successful response.
					page++
				}

				override fun onError(code: Int, err: String?) {
					super.onError(code, err)
					binding.secondaryList.refreshComplete(0)
				}

				override fun onFinal() {
					scrollLayoutManager.setVerticalScrollEnabled(true)
					rightLoading = false
					super.onFinal()
				}
			})
	}

	private fun scrollRightTo(position: Int) {
		if (expanded) {
			// Offset is half the list height minus one and a half item heights; e.g. a 1200px list
			// with 318px items gives 600 - 477 = 123px from the top.
			val itemHeight = DensityUtil.dp2px(106f)
			rightLayoutManager.scrollToPositionWithOffset(
				position,
				binding.secondaryList.height / 2 - itemHeight * 3 / 2
			)
			rightListAdapter.setSelectedPosition(position)
		}
	}

	/**
	 * 更新当前播放的视频，在滑动停止时check
	 */
	private fun updatePlayingVideo() {
		val snapView = snapHelper.findSnapView(scrollLayoutManager)
		if (snapView != null) {
			// A snapped header gives -1 and is skipped.
			val position = binding.rvLeft.getChildAdapterPosition(snapView) - 1
			if (position >= 0) {
				/**
				 * 列表为空时是数据未返回造成的，判空插入数据时统一更新播放器
				 */
				if (leftListAdapter.data.isNotEmpty()) {
					scrollRightTo(position)
					val pm = leftListAdapter.data[position]
					// tid follows the snapped item, so the next author load and cache check use
					// its thread.
					tid = pm.tid
					val videoPlayer = snapView.findViewById<VideoPlayer?>(R.id.vLogPlayer)
					currentPlayer = videoPlayer
					videoPlayer?.apply {
						play()
						// A view log is sent each time this finds a player in the snapped item and
						// starts it.
						TServerImpl.putViewlog2(context, pm.tid)
							.subscribe(VideoCountObserver())
					}
					binding.subtitleText.text = pm.author
					GlideApp.with(snapView.context).load(pm.avatar).into(binding.avatarImage)
					// The listener is replaced on each update, so the header always opens the
					// current item's author.
					binding.contentLayout.setOnClickListener { onAuthorClick(snapView, pm, it) }
					//更新当前位置
					val reverse: Boolean
					// Direction compares with the previous position of the active mode; e.g.
					// moving from 5 to 4 gives reverse true, so preloads cover 4, 3, 2 and so on.
					if (expanded) {
						reverse = rightLastPosition > position
						rightLastPosition = position
					} else {
						reverse = lastLeftPosition > position
						lastLeftPosition = position
					}
					VideoPreloader.getInstance().setCurrentPosition(position, reverse)
					//预加载
					val nextUrls = buildPositionUrls(position, reverse)
					for (i in 0 until nextUrls.size()) {
						val nextPosition = nextUrls.keyAt(i)
						val nextUrl = nextUrls.valueAt(i) as String?
						VideoPreloader.getInstance().preload(nextUrl, nextPosition)
					}
				}
			}
		}
	}

	private val gestureListener: LeftListAdapter.OnGestureListenerListener = object : LeftListAdapter.OnGestureListenerListener {
		override fun onBottomAlpha(alpha: Float) {
			// Alpha is clamped to 0..1; e.g. 0.3 shows the content at 0.3 and the title at 0.7,
			// and whichever reaches 0 becomes GONE.
			var a = alpha
			if (a <= 0.0f) {
				a = 0.0f
			} else if (a >= 1.0f) {
				a = 1.0f
			}
			binding.contentLayout.alpha = a
			binding.contentLayout.visibility = if (a > 0.0f) View.VISIBLE else View.GONE
			binding.titleText.alpha = 1 - a
			binding.titleText.visibility = if ((1 - a) > 0.0f) View.VISIBLE else View.GONE
		}

		override fun onStartLeftScroll() {
			//请求当前作者更多视频,如果已经缓存了，则不用再请求
			if (positionUrls.indexOfKey(tid) < 0) {
				page = 1
				loadRightVlogs()
			}
		}

		override fun onStateChange(isExpanded: Boolean) {
			// Re-enabled by a posted task below, or, if the author load is still running, by its
			// page-1 expanded branch.
			leftListAdapter.touchEnabled = false
			scrollLayoutManager.setVerticalScrollEnabled(false)
			expanded = isExpanded
			if (isExpanded) { //若是滑出第二列表，则需要停止数据加载
				binding.rvLeft.setPullRefreshEnabled(false)
				// Marking no-more stops feed load-more while expanded.
				binding.rvLeft.setNoMore(true)
				leftData.clear()
				// The full feed is saved before it is trimmed, so collapse can restore it.
				leftData.addAll(leftListAdapter.data)
				leftListAdapter.removeItemsAround(lastLeftPosition)
				if (!rightLoading) { //右侧未在加载时
					if (rightListAdapter.data.size > 1) {
						leftListAdapter.addAll(rightListAdapter.data.subList(1, rightListAdapter.data.size))
					}
					binding.rvLeft.post {
						leftListAdapter.touchEnabled = true
						scrollLayoutManager.setVerticalScrollEnabled(true)
					}
					//更新位置
					scrollRightTo(rightLastPosition)
				}
			} else { //折叠，移除展开的second数据
				binding.rvLeft.setPullRefreshEnabled(true)
				binding.rvLeft.setNoMore(false)
				// Reverses the expansion: items around the expanded position go, and the saved
				// feed returns around lastLeftPosition.
				leftListAdapter.removeItemsAround(rightLastPosition)
				leftListAdapter.insertAround(lastLeftPosition, leftData)
				binding.rvLeft.post {
					leftListAdapter.touchEnabled = true
					scrollLayoutManager.setVerticalScrollEnabled(true)
				}
			}
		}
	}

	private val scrollListener = object : RecyclerView.OnScrollListener() {
		override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
			if (newState == RecyclerView.SCROLL_STATE_IDLE) {
				val snapView = snapHelper.findSnapView(scrollLayoutManager)
				if (snapView != null) { //更新播放器
					val position = recyclerView.getChildAdapterPosition(snapView) - 1 //header
					if (expanded) {
						// An unchanged position returns early, so the player is not restarted and
						// no extra view log is sent.
						if (position == rightLastPosition) return
					} else {
						if (position == lastLeftPosition) return
						// Load more starts within ten items of the end; e.g. with 20 items,
						// position 11 triggers it.
						if (position > leftListAdapter.data.size - 10) { //加载更多
							loadLeftVlogs(false)
						}
					}
					updatePlayingVideo()
				}
			}
		}
	}

	private val childAttachListener: RecyclerView.OnChildAttachStateChangeListener = object : RecyclerView.OnChildAttachStateChangeListener {
		override fun onChildViewAttachedToWindow(view: View) {
		}

		override fun onChildViewDetachedFromWindow(view: View) {
			val position = binding.rvLeft.getChildAdapterPosition(view) - 1
			if (position < 0) return
			if (leftListAdapter.data.isEmpty()) return
			//只处理当前播放位置的item
			if (expanded) {
				if (position != rightLastPosition) return
			} else {
				if (position != lastLeftPosition) return
			}
			val videoPlayer = view.findViewById<VideoPlayer?>(R.id.vLogPlayer)
			videoPlayer?.destroy()
			binding.rvLeft.post {
				leftListAdapter.notifyItemChanged(position)
			}
		}
	}

	private fun onAuthorClick(itemView: View, pm: PostMainFloorBean, view: View) { //进入作者页
		UserSpaceActivity.launch(itemView.context, pm.authorid)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		listWidth = DensityUtil.getScreenWidth()
		// tid must be read before initLeftList, because loadPostDetail requests it.
		tid = intent.getIntExtra("tid", 0)
		srcFrom = intent.getIntExtra("src_from", 0)
		fromSendVLog = intent.getBooleanExtra("fromSendVLog", false)
		StatusBarUtil.setTransparentStatusBar(this)
		binding.toolbar.navigationIcon = ResourcesCompat
			.getDrawable(
				resources,
				com.mobile.auth.R.drawable.abc_ic_ab_back_material,
				theme
			)?.apply {
				colorFilter = PorterDuffColorFilter(
					ResourcesCompat.getColor(
						resources,
						R.color.white,
						theme
					), PorterDuff.Mode.SRC_ATOP
				)
			}
		binding.toolbar.setNavigationOnClickListener {
			finish()
			// When opened after sending a vlog, closing also opens the main screen.
			if (fromSendVLog) {
				MainActivity.launchFromVLogDetail(context)
			}
		}
		binding.titleText.setOnClickListener {
			SendVLogActivity.start(this, srcFrom)
		}
		initLeftList()
		initRightList()
	}

	override fun onDestroy() {
		currentPlayer?.destroy()
		// The preloader is released along with the current player.
		VideoPreloader.getInstance().release()
		super.onDestroy()
	}

	override fun onPause() {
		// Playback follows the activity lifecycle, pausing here and resuming in onResume.
		currentPlayer?.pause()
		super.onPause()
	}

	override fun onResume() {
		currentPlayer?.play()
		super.onResume()
	}

	/**
	 * 禁用浮窗召唤
	 */
	override val isShowFloatChatView: Boolean = false
}
