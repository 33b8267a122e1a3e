/*
 * A ConstraintLayout row for one offering, showing an icon, a title with its price per unit, and a
 * count the user changes with minus and plus buttons. The count lives in an ObservableInt. Every
 * change to it, whether from the buttons or from the currentNum setter, runs the callback
 * registered in init. That callback notifies gpSelectListener and rewrites the subtitle.
 * ObservableInt only notifies when the value actually differs. The price first comes from XML
 * attributes and is replaced by setData. currentPriceAndNum hands both values to callers.
 */
package com.evnotra.ivfassist.module.songzilingmiao.presentation.views

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.Observable
import androidx.databinding.ObservableInt
import app.binding.RoundImageTextBinding
import com.evnotra.ivfassist.R
import com.evnotra.ivfassist.module.songzilingmiao.domain.model.BlessGoodsEntity
import com.evnotra.ivfassist.util.ImageLoader
import com.evnotra.lib.utilandview.extension.dpToPxInt
import com.evnotra.lib.utilandview.extension.setOnClick
import com.evnotra.lib.utilandview.utils.NumberUtil

/**
 * 显示每份供品的视图，可以设置份数
 */
@SuppressLint("SetTextI18n")
class GongpinSelectView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {

    private val binding = RoundImageTextBinding.inflate(LayoutInflater.from(context), this)
    private val number = ObservableInt(0)
    var currentNum: Int
        get() = number.get()
        set(value) {
            number.set(value)
        }

    private var price = 0

    /**
     * Gives the price in hundredths, paired with the count. For example, a price of 1250 is
     * displayed as 1250 / 100.0 = 12.5 before formatting.
     */
    val currentPriceAndNum get() = price to number.get()

    init {
        // The attributes are read by position: 0 icon, 1 padding, 2 title, 3 price, 4 unit.
        val ta = context.obtainStyledAttributes(attrs, R.styleable.GongpinSelectView)
        val defaultIcon = ta.getDrawable(0)
        val title = ta.getString(2)
        price = ta.getInt(3, 0)
        // 空单位或未设置的单位用“份”代替
        val unit = ta.getString(4)?.ifEmpty { "份" } ?: "份"
        // The thumbnail padding defaults to 11dp when the attribute is absent.
        val padding = ta.getDimensionPixelOffset(
            1,
            11.dpToPxInt()
        )
        binding.thumbnail.setImageDrawable(defaultIcon)
        binding.thumbnail.setPadding(padding, padding, padding, padding)
        binding.titleText.text = "$title ￥${NumberUtil.formatNumber(price / 100.0)}/${unit}"
        ta.recycle()
        // The subtitle stays empty until the first real change, because the initial 0 never
        // triggers this callback.
        number.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                gpSelectListener?.onSelectNumberChanged(number.get())
                binding.subtitleText.text = number.get().toString()
            }

        })
        binding.firstImage.setOnClick {
            // Decrementing is clamped at 0. A tap at 0 sets 0 again, so it notifies nobody.
            number.set((number.get() - 1).coerceAtLeast(0))
        }
        binding.secondImage.setOnClick {
            number.set(number.get() + 1)
        }
    }

    /**
     * 设置拥有信息
     */
    fun setData(goodData: BlessGoodsEntity) {
        // Replaces the icon, title and price, and shows the remaining amount. The title here
        // always uses the 份 unit, whatever unit attribute was set. The current count is left
        // unchanged.
        binding.apply {
            ImageLoader.getInstance().loadImage(context, goodData.icon, thumbnail)
            titleText.text =
                "${goodData.title} ￥${(NumberUtil.formatNumber(goodData.price / 100.0))}/份"
            myRemainNum = goodData.myNum
            detailText.text = "剩余${myRemainNum}份可用"
            detailText.visibility = VISIBLE
        }
        price = goodData.price
    }

    private var myRemainNum = 0

    interface IGongPinSelectListener {

        fun onSelectNumberChanged(count: Int)
    }

    /**
     * Called on each count change. When this is null, changes only update the subtitle.
     */
    var gpSelectListener: IGongPinSelectListener? = null

}
