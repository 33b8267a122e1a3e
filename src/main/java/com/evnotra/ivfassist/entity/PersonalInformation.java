/*
 * Holds a user's profile fields and turns them into JSON in two ways. getJsonStr builds a request
 * body from loose values and drops blank ones, while toJsonString serialises the instance fields
 * with Gson as they stand. copyFrom overwrites this object's fields with another's.
 */
package com.evnotra.ivfassist.entity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonalInformation implements Serializable {
    private static final long serialVersionUID = 1L;

    public static final int UPDATE_TYPE = 2;

    public static final int BBS_SEX_MAN = 1;
    public static final int BBS_SEX_WOMAN = 2;

    public String birthday;
    public String city;
    public String field;
    public String pregnant;
    public int sex; // 性别，1为男性，2为女性
    public String province;

    public static String getJsonStr(@Nullable String birthday, int sex, @Nullable String pregnant, @Nullable String province, @Nullable String city, @Nullable String field) {
        JSONObject params = new JSONObject();
        putToJson(params, "birthday", birthday);
        // Sex is sent only when it is 1 or 2, and then as a string; 0 or any other value omits the
        // key.
        if (sex == BBS_SEX_MAN || sex == BBS_SEX_WOMAN) {putToJson(params, "sex", String.valueOf(sex));}
        putToJson(params, "pregnant", pregnant);
        putToJson(params, "province", province);
        putToJson(params, "city", city);
        putToJson(params, "field", field);
        return params.toString();
    }

    private static void putToJson(@NonNull JSONObject json, @NonNull String key, @Nullable String value) {
        // Null, empty and whitespace-only values add no key; kept values are trimmed, so " Beijing
        // " is stored as "Beijing".
        if (value != null && value.trim().length() != 0) {
            try {
                json.put(key, value.trim());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public void copyFrom(PersonalInformation personalInformation) {
        // A null source leaves this object unchanged.
        if (null != personalInformation) {
            this.birthday = personalInformation.birthday;
            this.province = personalInformation.province;
            this.city = personalInformation.city;
            this.pregnant = personalInformation.pregnant;
            this.sex = personalInformation.sex;
            this.field = personalInformation.field;
        }
    }

    public String getDisplaySex() {
        // Any value other than 1 or 2, such as the default 0, gives an empty string.
        return sex == BBS_SEX_MAN ? "男" : (sex == BBS_SEX_WOMAN ? "女" : "");
    }

    public String toJsonString() {
        // Gson skips static fields and null fields by default, so the constants are not written.
        // Unlike getJsonStr, blank strings and a sex of 0 are written as they are.
        return new Gson().toJson(this);
    }

}
