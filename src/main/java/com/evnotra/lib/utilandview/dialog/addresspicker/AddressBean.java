package com.evnotra.lib.utilandview.dialog.addresspicker;

/**
 * A province or city: its region code, the code of the province it belongs to, and its name.
 */
public class AddressBean {
    private final int code;
    private final int parentCode;
    private final String name;

    public AddressBean(int code, int parentCode, String name) {
        this.code = code;
        this.parentCode = parentCode;
        this.name = name;
    }

    /**
     * The region code also identifies the entry.
     */
    public int getId() {
        return code;
    }

    public int getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
