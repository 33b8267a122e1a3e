/*
 * Pairs one Medicate with a single day and three flags, one for each eat time 1, 2 and 3. The
 * constructor turns year, month and day into an int through DateTime.forDateOnly and
 * DateUtil.toDateInt, and setupEatStage sets the flags from a list of drug records.
 */
package com.evnotra.ivfassist.entity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.DateUtil;

import com.evnotra.ivfassist.db.sync.DrugRecords;
import com.evnotra.ivfassist.db.sync.Medicate;

import hirondelle.date4j.DateTime;

import java.util.List;

public class MedicatePlan implements JsonTag {
    private Medicate medicate;
    private int date;

    /**
     * All three start false and setupEatStage only ever sets them to true; only the setters can
     * clear them.
     */
    private boolean hasEatFirst = false;
    private boolean hasEatSec = false;
    private boolean hasEatThird = false;

    public MedicatePlan(Medicate medicate, int year, int monthOfYear, int dayOfMonth) {
        this.medicate = medicate;
        this.date = DateUtil.toDateInt(DateTime.forDateOnly(year, monthOfYear, dayOfMonth));
    }

    public int getDate() {
        return date;
    }

    @NonNull
    public Medicate getMedicate() {
        return medicate;
    }

    public boolean isHasEatFirst() {
        return hasEatFirst;
    }

    public boolean isHasEatSec() {
        return hasEatSec;
    }

    public boolean isHasEatThird() {
        return hasEatThird;
    }

    public void setDate(int date) {
        this.date = date;
    }

    public void setHasEatFirst(boolean hasEatFirst) {
        this.hasEatFirst = hasEatFirst;
    }

    public void setHasEatSec(boolean hasEatSec) {
        this.hasEatSec = hasEatSec;
    }

    public void setHasEatThird(boolean hasEatThird) {
        this.hasEatThird = hasEatThird;
    }

    public void setMedicate(@NonNull Medicate medicate) {
        this.medicate = medicate;
    }

    /**
     * 设置药物的吃药情况
     */
    public void setupEatStage(@Nullable List<DrugRecords> drugRecords) {
        // A null list leaves every flag as it is. Records are matched only by getDrug_eat_times: 1
        // to 3 set the matching flag, other values are ignored, and repeats change nothing. No
        // check is made that a record belongs to this medicate or date, so callers must pass
        // matching records; flags are never cleared, so two calls merge both lists.
        if (drugRecords != null) {
            //一二三
            for (DrugRecords drugRecord : drugRecords) {
                switch (drugRecord.getDrug_eat_times()) {
                    case 1:
                        setHasEatFirst(true);
                        break;
                    case 2:
                        setHasEatSec(true);
                        break;
                    case 3:
                        setHasEatThird(true);
                        break;
                }
            }
        }
    }
}
