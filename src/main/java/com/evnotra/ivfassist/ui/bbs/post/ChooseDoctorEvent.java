package com.evnotra.ivfassist.ui.bbs.post;

import com.evnotra.ivfassist.entity.JsonTag;

/**
 * 选择医生后回调
 */
public class ChooseDoctorEvent implements JsonTag {
}
