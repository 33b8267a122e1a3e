/*
 * Extends ISyncData so that id_date can also be set, not only read.
 */
package com.evnotra.ivfassist.db.base;

public interface BSyncData extends ISyncData {
    @Override
    long getId_date();

    void setId_date(long id_date);
}
