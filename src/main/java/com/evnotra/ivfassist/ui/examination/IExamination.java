/*
 * Adds remarks text and a picture URL string to synced examination data.
 */
package com.evnotra.ivfassist.ui.examination;

import com.evnotra.ivfassist.db.base.BSyncData;

public interface IExamination extends BSyncData {
    String getRemarks();

    void setRemarks(String remarks);

    String getPic_url();

    void setPic_url(String pic_urls);
}
