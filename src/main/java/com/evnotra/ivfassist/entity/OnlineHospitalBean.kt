/*
 * Immutable data holder for the online hospital sections; only sub_title and video_module are
 * non-nullable, and every list or section may be null.
 */
package com.evnotra.ivfassist.entity

data class OnlineHospitalBean(
    val sub_title: SubTitle,
    val certificate: CertificateBean?,
    val top_tools: List<TopToolsBean>?,
    val middler_tools: List<TopToolsBean>?,
    val recommend_doctor: RecommendDoctorsBean?,
    val flow_window: FlowWindow?,
    val bottom_tools: List<BottomToolsBean>?,
    val live_list: List<LiveInfoBean>?,
    val video_list: List<PolymericIndexBean.VideoListBean>?,
    val video_module: Int
) : JsonTag {

    //是否显示视频模块
    fun showVideoModule(): Boolean {
        // Any value other than exactly 1, including the default-free 0, hides the video module.
        return video_module == 1;
    }
}
