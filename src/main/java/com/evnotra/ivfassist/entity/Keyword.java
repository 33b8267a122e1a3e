/*
 * A single keywords string read from JSON.
 */
package com.evnotra.ivfassist.entity;

public class Keyword implements JsonTag {
    public String keywords;
}
