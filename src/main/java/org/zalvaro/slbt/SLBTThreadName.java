/*
 * Method marker whose value EnableByAOP4ThreadName reads by reflection as a name. Runtime
 * retention keeps it visible to that lookup.
 */
package org.zalvaro.slbt;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 支持无需继承Thread和实现Runnable的方式指定ThreadName<br>
 * 属于{@link org.zalvaro.slbt.enable.EnableByAOP4ThreadName}特性
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface SLBTThreadName {

    String value();

}
