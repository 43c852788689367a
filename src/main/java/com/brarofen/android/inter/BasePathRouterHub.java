/*
 * Three route path segments, for activities, fragments and services, each starting with a slash.
 */
package com.brarofen.android.inter;

public interface BasePathRouterHub {
    String ACTIVITY = "/Activity";
    String FRAGMENT = "/Fragment";
    String SERVICE = "/Service";
}
