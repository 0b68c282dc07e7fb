/*
 * A runtime-retained field annotation whose value is the view id that AnnotationUtil.injectViews
 * assigns; -1 skips the field.
 */
package cn.lorvinia.lessee.util;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 运行时注入View的字段注解，value为View的id
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface InjectView{
    int value();
}
