/*
 * Shows a hospital's photos in a three-column grid with pull-to-refresh, under a header with the
 * hospital's icon and name from the launching intent. Pulling down calls onRefresh and reaching
 * the end calls onLoadMore. Each asks HospitalGalleryViewModel for a page. onCreate observes the
 * view model's two LiveData streams, passes the photos to the adapter, and tells the list how many
 * arrived. Tapping a photo opens the image browser over the whole URL list, passing the image
 * views now on screen.
 */
package com.evnotra.ivfassist.ui.hospital

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.children
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.RecyclerListBinding6
import com.evnotra.ivfassist.R
import com.evnotra.ivfassist.ui.base.ViewBindingToolBarActivity
import com.evnotra.ivfassist.ui.other.imagebrower.ImageBrowerActivity
import com.evnotra.ivfassist.util.StatusResult
import com.evnotra.lib.utilandview.base.SimpleRecyclerAdapter
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter
import decoration.ItemDecorationFactory
import app.media.GlideApp
import app.util.DensityUtil

class HospitalGalleryActivity : ViewBindingToolBarActivity<RecyclerListBinding6>() {

    companion object {
        /**
         * A null icon or name is stored as an empty string. A non-Activity context has no task of
         * its own, so the new-task flag is added before starting.
         */
        fun start(context: Context, hospitalId: Int, hospitalIcon: String?, hospitalName: String?) {
            val intent = Intent(context, HospitalGalleryActivity::class.java)
            intent.putExtra("KEY_HOSPITAL_ID", hospitalId)
            intent.putExtra("KEY_HOSPITAL_ICON", hospitalIcon ?: "")
            intent.putExtra("KEY_HOSPITAL_NAME", hospitalName ?: "")
            if (context !is Activity) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(intent)
        }
    }

    /**
     * Falls back to 0 when the intent carries no id.
     */
    private val hospitalID by lazy { intent.getIntExtra("KEY_HOSPITAL_ID", 0) }
    private val hospitalIcon by lazy { intent.getStringExtra("KEY_HOSPITAL_ICON") }
    private val hospitalName by lazy { intent.getStringExtra("KEY_HOSPITAL_NAME") }
    private val viewModel by lazy { ViewModelProvider(this).get(HospitalGalleryViewModel::class.java) }

    private val galleryAdapter by lazy {
        HospitalImageAdapter(this).apply {
            setOnItemClickListener(this@HospitalGalleryActivity::clickItem)
        }
    }

    /**
     * Inflated against the list but not attached, because initUI adds it through the wrapping
     * adapter. It loads the icon as a bitmap, shows a placeholder until it arrives, and pads 3dp
     * horizontally and 20dp vertically.
     */
    private val headerView by lazy {
        LayoutInflater.from(context).inflate(R.layout.rcvitem_hospital_gallery_header, binding.rlvHospitalPhotos, false).also {
            GlideApp.with(context)
                .asBitmap()
                .load(hospitalIcon)
                .placeholder(R.drawable.img_place_hold)
                .into(it.findViewById<ImageView>(R.id.ivIcon)!!)
            it.findViewById<TextView>(R.id.tvName)!!.text = hospitalName

            val hp = DensityUtil.dp2px(3f)
            val vp = DensityUtil.dp2px(20f)
            it.setPadding(hp, vp, hp, vp)
        }
    }

    private fun onRefresh() {
        binding.rlvHospitalPhotos.setNoMore(false)   // 重置是否还有更多状态
        viewModel.refresh(hospitalID)
    }

    private fun onLoadMore() {
        viewModel.loadMore(hospitalID)
    }

    private fun initUI() {
        with(binding.rlvHospitalPhotos) {
            layoutManager = GridLayoutManager(context, 3)
            setHasFixedSize(true)
            addItemDecoration(ItemDecorationFactory.createDivider(0, DensityUtil.dp2px(6F), 3, 0))

            // Wrapping puts the header at positions before the photos, which clickItem must allow
            // for when it turns positions into URL indexes.
            val adapter = LRecyclerViewAdapter(galleryAdapter)
            adapter.addHeaderView(headerView)
            setAdapter(adapter)

            // 设置是否可以下拉刷新
            setPullRefreshEnabled(true)
            // 加载更多监听
            setOnLoadMoreListener { onLoadMore() }
            // 设置下拉刷新监听
            setOnRefreshListener { onRefresh() }
            // 设置是否启用上拉加载功能
            setLoadMoreEnabled(true)
        }
    }

    /**
     * Builds a list parallel to the URL list in which only the photos now on screen have their
     * ImageView and the rest stay null. It then opens the browser at the tapped URL's index.
     */
    private fun clickItem(imgUrl: String) {
        val imgUrlList = galleryAdapter.data.toList()
        val visibleItemViews = binding.rlvHospitalPhotos.children.toList().filter {
            binding.rlvHospitalPhotos.getChildViewHolder(it) is SimpleRecyclerAdapter.RecyclerViewHolder
        }
        val visibleViewGroupList = visibleItemViews.map {
            it as ViewGroup
        }
        //图片长度
        val imageViewList = MutableList<ImageView?>(imgUrlList.size) { null }

        //第一个可见的position
        val firstVisiblePosition = binding.rlvHospitalPhotos.getChildAdapterPosition(visibleViewGroupList[0])

        //headerView 1 recycler-adapter position
        val offset = firstVisiblePosition - (binding.rlvHospitalPhotos.adapter as LRecyclerViewAdapter).headerViewsCount - 1
        // With one header, a first visible photo at position 5 gives offset 5 - 1 - 1 = 3, so the
        // first on-screen ImageView lands at index 3. Each row's image is taken as its first
        // child.
        visibleViewGroupList.forEachIndexed { index, viewGroup ->
            imageViewList[index + offset] = viewGroup.getChildAt(0) as ImageView
        }
        // indexOf returns the first match, so a URL listed twice opens at its first occurrence.
        ImageBrowerActivity.showImages(this, imageViewList, imgUrlList, imgUrlList.indexOf(imgUrl))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTopBarTitle("医院实拍")
        initUI()
        // Refresh results go to addAll with true, load-more results with false. On error the list
        // is still told the load finished, with a count of 0.
        viewModel.refreshData.observe(this) {
            if (it.status == StatusResult.Status.SUCCESS) {
                galleryAdapter.addAll(it.data, true)
                binding.rlvHospitalPhotos.refreshComplete(it.data?.size ?: 0)
            } else if (it.status == StatusResult.Status.ERROR) {
                binding.rlvHospitalPhotos.refreshComplete(0)
            }
        }
        viewModel.moreData.observe(this) {
            if (it.status == StatusResult.Status.SUCCESS) {
                galleryAdapter.addAll(it.data, false)
                binding.rlvHospitalPhotos.refreshComplete(it.data?.size ?: 0)
                // An empty page turns further loading off until onRefresh resets it.
                if (it.data?.size == 0) {
                    binding.rlvHospitalPhotos.setNoMore(true)
                }
            } else if (it.status == StatusResult.Status.ERROR) {
                binding.rlvHospitalPhotos.refreshComplete(0)
            }
        }
        // Starts the first load once both observers are registered.
        binding.rlvHospitalPhotos.refresh()
    }
}
