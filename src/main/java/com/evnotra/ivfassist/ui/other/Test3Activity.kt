/*
 * Shows a layout holding a LiveChatRoomFragment and, once created, passes that fragment a fixed
 * chat room id and number.
 */
package com.evnotra.ivfassist.ui.other

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.evnotra.ivfassist.R
import com.evnotra.ivfassist.ui.channel.LiveChatRoomFragment

class Test3Activity : AppCompatActivity(R.layout.activity_test_3) {
    val fragment by lazy { supportFragmentManager.findFragmentById(R.id.liveChatRoomFragment) as LiveChatRoomFragment }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come after super.onCreate, which inflates the layout; the lazy cast throws if no
        // LiveChatRoomFragment has that id.
        fragment.setChatRoomId("5fd86c052575c778dc109f16", 101)
    }
}
