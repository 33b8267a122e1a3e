/*
 * Repairs cost rows whose type is -1 or whose dateline is negative. repairCostsAsync runs
 * repairCosts on the IO scheduler and drops any error. repairCosts loads the matching rows,
 * repairCost fixes each one in memory, and one transaction writes them all back.
 */
package com.evnotra.ivfassist.util

import com.evnotra.ivfassist.dao.CostDao
import com.evnotra.ivfassist.db.sync.Cost
import com.evnotra.ivfassist.db.sync.base.Module
import app.util.DateUtil
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

object CostMigration {
    @JvmStatic
    fun repairCostsAsync() {
        Completable.fromAction { repairCosts() }
            .onErrorComplete()
            .subscribeOn(Schedulers.io())
            .subscribe()
    }

    // 修复类型为 -1 或日期为负的记录
    private fun repairCosts() {
        val all = Module.Cost.getDao().queryBuilder()
            .whereOr(
                CostDao.Properties.Type.eq(-1),
                CostDao.Properties.Dateline.lt(0)
            )
            .list() as List<Cost>

        if (all.isNotEmpty()) {
            for (c in all) {
                repairCost(c)
            }
            Module.Cost.getDao().insertOrReplaceInTx(all)
        }
    }

    private fun repairCost(c: Cost) {
        if (c.type == -1) {
            c.type = 0
        }
        if (c.type_name.isNullOrEmpty()) {
            c.type_name = "自定义"
        }
        if (c.dateline < 0) {
            // id_date is divided by 1000 into seconds before DateUtil.toDateline, so 5000 becomes
            // 5.
            c.dateline = DateUtil.toDateline(c.id_date / 1000L).toInt()
        }
        c.sync_status = 0   //  最后再修改同步标识
    }
}
