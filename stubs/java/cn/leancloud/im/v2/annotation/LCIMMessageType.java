// Stand-in for LeanCloud's cn.leancloud.im.v2.annotation.LCIMMessageType (the type number of a typed message class).
package cn.leancloud.im.v2.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface LCIMMessageType {
    int type();
}
