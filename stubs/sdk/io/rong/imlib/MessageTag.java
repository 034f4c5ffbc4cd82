/*
 * Stand-in for the RongCloud IM SDK (io.rong.imlib.MessageTag): the annotation naming a message
 * type; plain local work, read by nothing in this build.
 */
package io.rong.imlib;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface MessageTag {
    String value();

    int flag() default 0;
}
