// Stand-in for the native-protection tool's annotation that groups the methods it moves into native
// code ("security", "speed", "highspeed"). It carries its name only.
package com.selrifen.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface FunctionGroup {
    String name();
}
