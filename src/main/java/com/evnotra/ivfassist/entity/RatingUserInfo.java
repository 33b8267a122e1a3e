/*
 * Holds a rating user's contact and location fields as plain strings.
 */
package com.evnotra.ivfassist.entity;

public class RatingUserInfo implements JsonTag {

	private static final long serialVersionUID = 1L;
	public String address;
	public String zipcode;
	public String phone;
	public String qq;
	public String username;
	public String province;
	public String city;
}
