// Stand-in for LeanCloud's cn.leancloud.json.JSON (JSON text to and from objects, done with fastjson).
package cn.leancloud.json;

public final class JSON {
    private JSON() {
    }

    public static String toJSONString(Object object) {
        return com.alibaba.fastjson.JSON.toJSONString(object);
    }

    public static <T> T parseObject(String text, Class<T> clazz) {
        return com.alibaba.fastjson.JSON.parseObject(text, clazz);
    }
}
