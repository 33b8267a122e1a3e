/*
 * Holds ad groups as a list of lists of Ad, together with a list of ad ids. Every field is
 * lateinit with no public setter, so callers can only read it. toString, equals and hashCode read
 * the fields, so they throw if called before the fields are set.
 */
package com.evnotra.ivfassist.module.questionair.domain

import com.evnotra.ivfassist.entity.JsonTag

class IvfGuideAdEntity : JsonTag {
    override fun toString(): String {
        return "IvfGuideAdEntity(ad_ids=$ad_ids, ad_list=$ad_list)"
    }

    /**
     * Two instances are equal when both lists are equal element by element, in the same order.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IvfGuideAdEntity) return false

        if (ad_ids != other.ad_ids) return false
        if (ad_list != other.ad_list) return false

        return true
    }

    /**
     * Built from the same fields as equals, so equal instances give equal hashes.
     */
    override fun hashCode(): Int {
        var result = ad_ids.hashCode()
        result = 31 * result + ad_list.hashCode()
        return result
    }

    /**
     * One ad. Equality and hash cover content, id, link and name.
     */
    class Ad : JsonTag {
        lateinit var content: String
            private set
        override fun toString(): String {
            return "Ad(content=$content, id=${id}, link=$link, name=$name)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Ad) return false

            if (content != other.content) return false
            if (id != other.id) return false
            if (link != other.link) return false
            if (name != other.name) return false

            return true
        }

        override fun hashCode(): Int {
            var result = content.hashCode()
            // The Int id is added directly, with no hashCode call.
            result = 31 * result + id
            result = 31 * result + link.hashCode()
            result = 31 * result + name.hashCode()
            return result
        }

        private var id = 0
        lateinit var link: String
            private set
        lateinit var name: String
            private set
    }

    private lateinit var ad_ids: List<Int>
    private lateinit var ad_list: List<List<Ad>>

    /**
     * Read-only view of ad_list; each inner list is one group of ads.
     */
    val adList: List<List<Ad>>
        get() = ad_list
}
