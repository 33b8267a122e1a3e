/*
 * Row button callbacks, each receiving the record of the tapped row.
 */
package com.evnotra.ivfassist.ui.hcgtrend

import com.evnotra.ivfassist.db.sync.Tocolysis

interface OnItemBtnClick {
    fun onEditClick(data: Tocolysis)
    fun onAskClick(data: Tocolysis)
    fun onSavePhotoClick(data: Tocolysis)
}
