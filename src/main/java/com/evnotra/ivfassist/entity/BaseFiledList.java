package com.evnotra.ivfassist.entity;

import java.util.List;

/**
 * Response wrapper whose data is a list of T, beside error_code, count and error_message.
 */
public class BaseFiledList<T> implements JsonTag {

    private static final long serialVersionUID = 1L;
    public List<T> data;
    public int error_code;
    public int count;
    public String error_message;
}
