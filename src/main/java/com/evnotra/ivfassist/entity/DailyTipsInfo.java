/*
 * Holds one daily tip as fields: content, audio, reading figures and baby size values.
 */
package com.evnotra.ivfassist.entity;

public class DailyTipsInfo implements JsonTag {
    public int id;
    public String cover_pic;
    //音频地址
    public String audio_url;
    //内容
    public String content;
    //大概所需花费的时间
    public int need_time;
    //词数
    public int words;
    //头到脚的长度
    public int head_foot_length;
    //胎宝体重
    public float baby_weight;
    public int read_days;
    public int day;
    private int isread;
}
