/*
 * Runtime marker for Retrofit service methods whose calls RetrofitAnnotationInterceptor sends
 * through a separately configured client.
 */
package com.brarofen.commonnet.interceptors;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface CookieJar {

}
