/*
 * Per-method whole-call timeout, e.g. value 30 with unit SECONDS; RUNTIME retention lets
 * RetrofitAnnotationInterceptor read it reflectively.
 */
package com.brarofen.commonnet.interceptors;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.concurrent.TimeUnit;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Timeout {
    int value();

    TimeUnit unit();
}
