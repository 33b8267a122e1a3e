/*
 * Collects everything the home entry header displays into one value: the stage, the search tag,
 * sign-in, tip, tools, hospital guide, which and ad. equals, hashCode and toString are written by
 * hand, and all three cover all eight properties. Two states therefore compare by content, the
 * same way a data class would.
 */
package com.evnotra.ivfassist.ui.home

import com.evnotra.ivfassist.entity.Advertise
import com.evnotra.ivfassist.entity.CommunitySearchTag
import com.evnotra.ivfassist.entity.Config
import com.evnotra.ivfassist.entity.IxdeTixEntity
import com.evnotra.ivfassist.entity.IvfTipBean

class EntryHeaderUiState(
    val currentStage: Int,
    val searchTag: CommunitySearchTag?,
    val homeSignIn: Config.HomeSignInEntity?,
    val ivfTip: IvfTipBean?,
    val tools: List<IxdeTixEntity>,
    val hospitalGuide: Config.HospitalGuideIndex?,
    val which: EntryRegisteredConfigView.Which?,
    var ad: Advertise?
) {
    /**
     * Compares the properties in declaration order. Each comparison uses the property's own
     * equals, so the nullable entities are equal when both are null. tools is compared as a list,
     * element by element.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EntryHeaderUiState) return false
        if (currentStage != other.currentStage) return false
        if (searchTag != other.searchTag) return false
        if (homeSignIn != other.homeSignIn) return false
        if (ivfTip != other.ivfTip) return false
        if (tools != other.tools) return false
        if (hospitalGuide != other.hospitalGuide) return false
        if (which != other.which) return false
        if (ad != other.ad) return false
        return true
    }

    /**
     * Folds each property in with the multiplier 31 and uses 0 for a null property, so two states
     * that are equal also hash the same. ad is a var, so changing it after the state has been put
     * into a hash-based collection changes its hash.
     */
    override fun hashCode(): Int {
        var result = currentStage
        result = 31 * result + (searchTag?.hashCode() ?: 0)
        result = 31 * result + (homeSignIn?.hashCode() ?: 0)
        result = 31 * result + (ivfTip?.hashCode() ?: 0)
        result = 31 * result + tools.hashCode()
        result = 31 * result + (hospitalGuide?.hashCode() ?: 0)
        result = 31 * result + (which?.hashCode() ?: 0)
        result = 31 * result + (ad?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "EntryHeaderUiState(currentStage=$currentStage, searchTag=$searchTag, homeSignIn=$homeSignIn, ivfTip=$ivfTip, tools=$tools, hospitalGuide=$hospitalGuide, which=$which, ad=$ad)"
    }

}
