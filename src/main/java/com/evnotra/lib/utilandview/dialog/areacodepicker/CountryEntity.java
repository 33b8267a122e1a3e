package com.evnotra.lib.utilandview.dialog.areacodepicker;

/**
 * A country or region and its telephone area code, without "+", e.g. "86".
 */
public class CountryEntity {
    private final String name;
    private final String code;

    public CountryEntity(String name, String code) {
        this.name = name;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getAreaCode() {
        return code;
    }
}
