/*
 * Each time this becomes active, it builds an AccountBookBean on the IO dispatcher from the local
 * costs of the user's show_cycle. It then sets the bean as the value on the main thread.
 */
package com.evnotra.ivfassist.ui.statistics

import androidx.lifecycle.MutableLiveData
import com.evnotra.ivfassist.db.utils.DbUtils
import com.evnotra.ivfassist.entity.AccountBookBean
import com.evnotra.ivfassist.util.PrefsUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 本地账本：进入活跃状态时从本地数据库加载当前周期的费用记录
 */
class LocalAccountBookLiveData : MutableLiveData<AccountBookBean>() {
    override fun onActive() {
        super.onActive()
        // Every activation launches a new load, so returning to the screen picks up edits made
        // elsewhere.
        MainScope().launch {
            val data = withContext(Dispatchers.IO) {
                val bookBean = AccountBookBean()
                bookBean.cur_cycle = PrefsUtil.getUserInfo().show_cycle
                // The local book knows only the current cycle, so no cycle list is given.
                bookBean.cycle = emptyList<Int>()
                bookBean.record =
                    DbUtils.getInstance().queryCosts(PrefsUtil.getUserInfo().show_cycle)
                        .filter { it.amount > 0 }
                bookBean
            }
            value = data
        }
    }
}
