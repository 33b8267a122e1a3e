/*
 * Holds one sync download response: a list per module plus pulltime. Each list field is named
 * exactly like its Module constant, which reads it in getDownLoadData; a field left null in the
 * payload reaches callers as an empty list.
 */
package com.evnotra.ivfassist.db.sync.entity;

import androidx.annotation.NonNull;

import com.evnotra.ivfassist.db.sync.BScan;
import com.evnotra.ivfassist.db.sync.Cost;
import com.evnotra.ivfassist.db.sync.DrugRecords;
import com.evnotra.ivfassist.db.sync.Embryo;
import com.evnotra.ivfassist.db.sync.Hormone;
import com.evnotra.ivfassist.db.sync.Hysteroscope;
import com.evnotra.ivfassist.db.sync.ItemTime;
import com.evnotra.ivfassist.db.sync.Medicate;
import com.evnotra.ivfassist.db.sync.OvarianReserve;
import com.evnotra.ivfassist.db.sync.Radiography;
import com.evnotra.ivfassist.db.sync.RestReport;
import com.evnotra.ivfassist.db.sync.Semen;
import com.evnotra.ivfassist.db.sync.Thyroid;
import com.evnotra.ivfassist.db.sync.Tocolysis;
import com.evnotra.ivfassist.db.sync.base.Module;
import com.evnotra.ivfassist.entity.JsonTag;

import java.util.List;

/**
 * 同步下载数据封装类
 */
public class SyncDownloadData implements JsonTag {

    private static final long serialVersionUID = 1L;

    /**
     * Any of these lists may be null; read them through getDataByModule or Module.getDownLoadData,
     * which replace null with an empty list.
     */
    public List<BScan> BScan;
    public List<Embryo> Embryo;
    public List<Hormone> Hormone;
    public List<Hysteroscope> Hysteroscope;
    public List<ItemTime> ItemTime;
    public List<Medicate> Medicate;
    public List<OvarianReserve> OvarianReserve;
    public List<Radiography> Radiography;
    public List<RestReport> RestReport;
    public List<Semen> Semen;
    public List<Thyroid> Thyroid;
    public List<Tocolysis> Tocolysis;

    public List<DrugRecords> DrugRecords;
    public List<Cost> Cost;

    public int pulltime;

    public @NonNull
    <T> List<T> getDataByModule(@NonNull Module module) {
        return module.getDownLoadData(this);
    }
}
