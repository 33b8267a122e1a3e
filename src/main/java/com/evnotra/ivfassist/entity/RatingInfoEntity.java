/*
 * Pairs the rating user's info with the list of rating entries, and prints both for logging.
 */
package com.evnotra.ivfassist.entity;

import java.util.List;

public class RatingInfoEntity implements JsonTag {
	public RatingUserInfo info;
	public List<RatingInfo> evaluate;

    @Override
    public String toString() {
        return "RatingInfoEntity{" +
                "info=" + info +
                ", evaluate=" + evaluate +
                '}';
    }
}
