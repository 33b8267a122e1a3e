package com.evnotra.ivfassist.util;

/**
 * Fixed texts and keys shared by the screens.
 */
public final class Constant {

    private Constant() {
    }

    /**
     * Names of the cycle stages in the order they are offered. Tools.getTypeName maps stage types
     * 0–3 to indices 0–3, type 6 to 4, type 4 to 5 and type 5 to 6.
     */
    public static final String[] CYCLE_STAGE_NAMES = {"备孕", "降调", "促排", "取卵移植", "试管失败", "验孕保胎", "孕期"};

    /** Video playback keys; not kept in the source. */
    public static final String ossAccessKeyId = "YOUR_OSS_ACCESS_KEY_ID";
    public static final String ossAccessKeySecret = "YOUR_OSS_ACCESS_KEY_SECRET";

    /**
     * Labels of the result levels the examination analysers give (AnalyzeResult codes): 0 unknown,
     * 1 normal, 6 good, 2, 7, 8, 9, 12, 13 and 15 on the low side, 3, 4, 5, 10, 11 and 14 on the
     * high side.
     */
    private static final String[] LEVEL_NAMES = {"未知", "正常", "偏低", "异常", "偏高", "过高", "良好", "过低",
            "异常(低)", "略低", "过多", "偏多", "偏少", "略少", "略多", "不足"};

    /** The label of a result level, "" for an unknown level. */
    public static String getStageName(int level) {
        return level >= 0 && level < LEVEL_NAMES.length ? LEVEL_NAMES[level] : "";
    }
}
