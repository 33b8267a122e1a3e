/*
 * Holds four parameters, three strings and an int, with plain accessors and a readable toString.
 */
package com.evnotra.ivfassist.entity;

import androidx.annotation.NonNull;

public class WeiBoLoginOrRegisterParams implements JsonTag {
	private String sinaid;
	private String sina_token;
	private int type;
	private String qudao;

	public String getQudao() {
		return qudao;
	}

	public void setQudao(String qudao) {
		this.qudao = qudao;
	}

	public String getSina_token() {
		return sina_token;
	}

	public void setSina_token(String sina_token) {
		this.sina_token = sina_token;
	}

	public String getSinaid() {
		return sinaid;
	}

	public void setSinaid(String sinaid) {
		this.sinaid = sinaid;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	@NonNull
	@Override
	public String toString() {
		// Prints every field, including sina_token, and wraps each string value in single quotes.
		// A null string field therefore prints as 'null' inside the quotes.
		return "WeiBoLoginOrRegisterParams{" +
				"sinaid='" + sinaid + '\'' +
				", sina_token='" + sina_token + '\'' +
				", type=" + type +
				", qudao='" + qudao + '\'' +
				'}';
	}
}
