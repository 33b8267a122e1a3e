/*
 * Plain title and link pair; unlike its sibling beans, it does not implement JsonTag.
 */
package com.evnotra.ivfassist.entity

data class CertificateBean(
        val title: String,
        val jump_link: String
)
