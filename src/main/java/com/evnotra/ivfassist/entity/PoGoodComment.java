/*
 * Holds one positive comment with its text, author name and store field, and prints all three in
 * toString.
 */
package com.evnotra.ivfassist.entity;

public class PoGoodComment implements JsonTag {
	public String content;
	public String username;
	public String store;

    @Override
    public String toString() {
        return "PoGoodComment{" +
                "content='" + content + '\'' +
                ", username='" + username + '\'' +
                ", store='" + store + '\'' +
                '}';
    }
}
