package com.evnotra.ivfassist.entity;

/**
 * 周期胚胎信息: the numbers of eggs and embryos of one cycle.
 */
public class EmbryoInfo implements JsonTag {

    private static final long serialVersionUID = 1L;

    private int cycle;
    private int ovum_num;
    private int embryo_num;

    public int getCycle() {
        return cycle;
    }

    public int getOvum_num() {
        return ovum_num;
    }

    public int getEmbryo_num() {
        return embryo_num;
    }
}
