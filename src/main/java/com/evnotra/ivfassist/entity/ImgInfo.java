/*
 * An image URL with its integer width and height, read from JSON.
 */
package com.evnotra.ivfassist.entity;

public class ImgInfo implements JsonTag {
    public String url;
    public int width;
    public int height;
}
