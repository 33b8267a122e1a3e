/*
 * Extends BBSTabBean with a tab_id and passes the name, type and bind id up to the parent
 * constructor. Equality, hashing and text form are overridden so that two beans match only when
 * all four values match.
 */
package com.evnotra.ivfassist.module.newhome.domain

import com.evnotra.ivfassist.entity.BBSTabBean

class HomeTabBean(
    val tab_id: Int,
    private val tab_name: String,
    private val tab_type: Int,
    private val tab_bind_id: Int,
) : BBSTabBean(tab_name, tab_type, tab_bind_id) {

    /**
     * Compares all four values, so any two beans with the same tab_id but a different name, type
     * or bind id are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HomeTabBean) return false

        if (tab_id != other.tab_id) return false
        if (tab_name != other.tab_name) return false
        if (tab_type != other.tab_type) return false
        if (tab_bind_id != other.tab_bind_id) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds the same four values that equals compares; e.g. tab_id 1, name hash h, type 2 and
        // bind 3 give ((1*31+h)*31+2)*31+3, with Int overflow wrapping.
        var result = tab_id
        result = 31 * result + tab_name.hashCode()
        result = 31 * result + tab_type
        result = 31 * result + tab_bind_id
        return result
    }

    override fun toString(): String {
        return "HomeTabBean(tab_id=$tab_id, tab_name=$tab_name, tab_type=$tab_type, tab_bind_id=$tab_bind_id)"
    }


}
