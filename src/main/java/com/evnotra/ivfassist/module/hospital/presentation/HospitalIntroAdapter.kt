/*
 * Recycler adapter for a hospital introduction page built from a list of HospitalIntroState items.
 * Each state subclass carries a fixed type code, which getItemViewType returns as the view type.
 * onBindHolder casts the item back to its subclass and hands it to the matching bind method. That
 * method binds a generated view binding onto the holder's item view and fills in text or loads
 * images through ImageLoader.
 */
package com.evnotra.ivfassist.module.hospital.presentation

import android.content.Context
import app.util.DensityUtil
import com.evnotra.ivfassist.R
import com.evnotra.ivfassist.util.ImageLoader
import com.evnotra.lib.utilandview.base.SimpleRecyclerAdapter
import com.evnotra.lib.utilandview.extension.dpToPxInt
import com.evnotra.lib.utilandview.extension.setSize
import app.binding.HospitalIntroFoldBinding
import app.binding.ImageTextBinding3
import app.binding.RoundedImageCardBinding
import app.binding.RoundedImageLayoutBinding
import app.binding.TextViewBinding

class HospitalIntroAdapter(private val context: Context) : SimpleRecyclerAdapter<HospitalIntroAdapter.HospitalIntroState>(context, null) {
    private val screenW by lazy { DensityUtil.getScreenWidth() }
    /**
     * Half of the screen width after subtracting 50dp, so two images fit side by side; for
     * example, a 1080px screen at density 3 gives (1080 - 150) / 2 = 465px.
     */
    private val imgWidth by lazy { (screenW - 50.dpToPxInt()) / 2 }

    /**
     * The type code each subclass passes is its view type, so it must match the cast used in
     * onBindHolder's branch for that code.
     */
    sealed class HospitalIntroState(val type: Int){
        data class TitleState(val title: String): HospitalIntroState(type=0)
        data class IconText4State(val title: String, val icon: String): HospitalIntroState(type = 1)
        data class IntroProfessorState(val title: String, val icon: String, val content: String): HospitalIntroState(type = 2)
        data class ImgHalfState(val icon: String): HospitalIntroState(type = 3)
        data class TypedContentState(val content: String, val isShowExpand: Boolean): HospitalIntroState(type = 4)
    }


    /**
     * Values 0 to 4 pick the layout for each state kind; any other value falls back to the title
     * layout.
     */
    override fun getItemResource(position: Int): Int {
        return when(position){
            0 -> R.layout.hospital_intro_title_item
            1 -> R.layout.hospital_intro_icon_item
            2 -> R.layout.hospital_intro_professor_item
            3 -> R.layout.hospital_intro_img_item
            4 -> R.layout.hospital_intro_typedcontent_item
            else -> R.layout.hospital_intro_title_item
        }
    }

    override fun getItemViewType(position: Int): Int {
        return data[position].type
    }

    override fun onBindHolder(holder: RecyclerViewHolder, position: Int) {
        // Each branch's cast depends on the type code matching its subclass; a mismatch throws
        // ClassCastException.
        val item = data[position]
        when(item.type){
            0 -> bindTitle(holder, item as HospitalIntroState.TitleState)
            1 -> bindIconText4(holder, item as HospitalIntroState.IconText4State)
            2 -> bindIntroProfessor(holder, item as HospitalIntroState.IntroProfessorState)
            3 -> bindImgHalf(holder, item as HospitalIntroState.ImgHalfState)
            4 -> bindTypedContent(holder, item as HospitalIntroState.TypedContentState)
        }
    }

    private fun bindTitle(holder: RecyclerViewHolder, state: HospitalIntroState.TitleState) {
        TextViewBinding.bind(holder.itemView).textView.apply {
            text = state.title
        }
    }

    private fun bindTypedContent(holder: RecyclerViewHolder, state: HospitalIntroState.TypedContentState) {
        // The raw content and the expand flag are handed to the item's foldView, which decides how
        // to display them.
        HospitalIntroFoldBinding.bind(holder.itemView).foldView.setData(state.content, state.isShowExpand)
    }

    private fun bindImgHalf(holder: RecyclerViewHolder, state: HospitalIntroState.ImgHalfState) {
        val binding = RoundedImageLayoutBinding.bind(holder.itemView)
        // The image is sized to a square of the half-width before loading, so it fills its cell in
        // the two-column layout.
        binding.image.setSize(imgWidth, imgWidth)
        ImageLoader.getInstance().loadImage(context, state.icon, binding.image)
    }

    private fun bindIntroProfessor(holder: RecyclerViewHolder, state: HospitalIntroState.IntroProfessorState) {
        with(RoundedImageCardBinding.bind(holder.itemView)) {
            titleText.text = state.title
            ImageLoader.getInstance().loadImage(context, state.icon, coverImage)
            captionText.text = state.content
        }
    }

    private fun bindIconText4(holder: RecyclerViewHolder, state: HospitalIntroState.IconText4State) {
        with(ImageTextBinding3.bind(holder.itemView)) {
            titleText.text = state.title
            ImageLoader.getInstance().loadImage(context, state.icon, iconView)
        }
    }

    companion object
}
