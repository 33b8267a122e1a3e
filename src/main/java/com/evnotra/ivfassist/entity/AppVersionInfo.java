/*
 * Serializable record of an app release: app, versionCode, log text and download_url, all as
 * public mutable fields.
 */
package com.evnotra.ivfassist.entity;

import java.io.Serializable;

public class AppVersionInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public String app;
    public int versionCode;
    public String log;
    public String download_url;
}
