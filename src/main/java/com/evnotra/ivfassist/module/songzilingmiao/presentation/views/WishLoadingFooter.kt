/*
 * Load-more footer for the LRecyclerView library, driven by its ILoadMoreFooter callbacks. The
 * footer moves between four states, and the views are only rewritten on a state change. Normal
 * hides the footer. Loading shows the spinner and the loading hint. NoMore and NetWorkError show
 * only their text. Clicks are handled on the footer itself. The load-more and network-error
 * listeners both switch to Loading before calling back.
 */
package com.evnotra.ivfassist.module.songzilingmiao.presentation.views

import com.evnotra.ivfassist.R
import android.content.Context
import android.view.View
import android.widget.RelativeLayout
import app.binding.LoadingLayoutBinding
import com.github.jdsjlzx.interfaces.ILoadMoreFooter
import com.github.jdsjlzx.interfaces.OnLoadMoreListener
import com.github.jdsjlzx.interfaces.OnNetWorkErrorListener

class WishLoadingFooter(context: Context) : RelativeLayout(context), ILoadMoreFooter {

    /**
     * Because state starts as Normal, the onReset call in init returns early in setState. The
     * footer is left as inflated, not hidden.
     */
    private var state = ILoadMoreFooter.State.Normal
    private val binding = LoadingLayoutBinding.bind(View.inflate(context, R.layout.l_recyclerview_loading_view, this))

    private var loadingHint: String = "下拉加载更多..."
    private var noMoreHint: String = "无更多数据"
    private var noNetWorkHint: String = "点击重新加载"

    init {
        setOnClickListener(null)
        onReset()
    }

    /**
     * The hint setters only store text, which is written in setState. A new hint for the current
     * state appears only after the state leaves and re-enters.
     */
    fun setLoadingHint(hint: String) {
        loadingHint = hint
    }

    fun setNoMoreHint(hint: String) {
        noMoreHint = hint
    }

    fun setNoNetWorkHint(hint: String) {
        noNetWorkHint = hint
    }

    private fun setState(state: ILoadMoreFooter.State) {
        // Repeated calls with the same state do nothing, so the views and click listener are left
        // untouched.
        if (this.state == state) return
        this.state = state
        with(binding) {
            when (state) {
                ILoadMoreFooter.State.Normal -> {
                    // Normal and Loading remove any click listener. NoMore and NetWorkError keep
                    // whichever listener was set last.
                    setOnClickListener(null)
                    visibility = View.GONE
                }

                ILoadMoreFooter.State.Loading -> {
                    setOnClickListener(null)
                    visibility = View.VISIBLE
                    loadingIndicator.visibility = View.VISIBLE
                    messageView.text = loadingHint
                }
                ILoadMoreFooter.State.NoMore -> {
                    visibility = View.VISIBLE
                    loadingIndicator.visibility = View.GONE
                    messageView.text = noMoreHint
                }
                ILoadMoreFooter.State.NetWorkError -> {
                    visibility = View.VISIBLE
                    loadingIndicator.visibility = View.GONE
                    messageView.text = noNetWorkHint
                }

                else -> {}
            }
        }

    }

    override fun getFootView(): View {
        return this
    }

    override fun onComplete() {
        setState(ILoadMoreFooter.State.Normal)

    }

    override fun onLoading() {
        setState(ILoadMoreFooter.State.Loading)
    }

    override fun onNoMore() {
        setState(ILoadMoreFooter.State.NoMore)
    }

    /**
     * When the footer is not already Loading, the tap's switch to Loading removes this listener.
     * One tap triggers one load until a listener is set again.
     */
    override fun setOnClickLoadMoreListener(listener: OnLoadMoreListener?) {
        setOnClickListener {
            setState(ILoadMoreFooter.State.Loading)
            listener?.onLoadMore()
        }
    }

    /**
     * Installing this listener also shows the network error message right away.
     */
    override fun setNetworkErrorViewClickListener(listener: OnNetWorkErrorListener?) {
        setState(ILoadMoreFooter.State.NetWorkError)
        setOnClickListener {
            setState(ILoadMoreFooter.State.Loading)
            listener?.reload()
        }
    }

    /**
     * Reset is the same as completion: the footer returns to Normal.
     */
    override fun onReset() {
        onComplete()
    }
}
