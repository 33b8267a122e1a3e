/*
 * Opens a screen showing one hospital's icon, name and story text, passed in as intent extras by
 * start. The lazy properties read those extras on first use in onCreate, which fills the included
 * panel's header and puts the story in the body text.
 */
package com.evnotra.ivfassist.ui.hospital

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.media.GlideApp
import com.evnotra.ivfassist.R
import com.evnotra.ivfassist.ui.base.ViewBindingToolBarActivity
import app.binding.NestedScrollBinding

class HospitalStoryActivity : ViewBindingToolBarActivity<NestedScrollBinding>() {
  companion object {
    private const val KEY_HOSPITAL_ICON = "KEY_HOSPITAL_ICON"
    private const val KEY_HOSPITAL_NAME = "KEY_HOSPITAL_NAME"
    private const val KEY_HOSPITAL_STORY = "KEY_HOSPITAL_STORY"

    /**
     * Nulls become empty strings. A caller that is not an Activity gets the new-task flag, which
     * Android requires in that case.
     */
    fun start(context: Context, icon: String?, name: String?, story: String?) {
      Intent(context, HospitalStoryActivity::class.java).apply {
        putExtra(KEY_HOSPITAL_ICON, icon ?: "")
        putExtra(KEY_HOSPITAL_NAME, name ?: "")
        putExtra(KEY_HOSPITAL_STORY, story ?: "")
      }.let {
        if (context !is Activity) {
          it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(it)
      }
    }
  }

  private val hospitalIcon: String? by lazy { intent.getStringExtra(KEY_HOSPITAL_ICON) }
  private val hospitalName: String? by lazy { intent.getStringExtra(KEY_HOSPITAL_NAME) }
  private val hospitalStory: String? by lazy { intent.getStringExtra(KEY_HOSPITAL_STORY) }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setTopBarTitle("医院故事")
    binding.apply {
      includedPanel.apply {
        // Glide crops the icon to a circle and shows the default hospital drawable if loading
        // fails.
        GlideApp.with(bodyText)
          .load(hospitalIcon)
          .circleCrop()
          .error(R.drawable.ic_hospital_default)
          .into(bodyText)
        divider.text = hospitalName
      }
      bodyText.text = hospitalStory
    }
  }
}
