/*
 * Switch for HelperUtils logging, on unless set to false.
 */
package com.evnotra.lib.bznettools;

public abstract class NetLogConfig {
    public static boolean debug = true;
}
