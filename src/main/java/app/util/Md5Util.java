package app.util;

import com.evnotra.lib.bznettools.HelperUtils;

/**
 * MD5 digests as lower-case hex.
 */
public abstract class Md5Util {

    public static String md5(String s) {
        return HelperUtils.md5(s);
    }
}
