// Stand-in for one type of AndroidAOP's annotation library (com.flyjingfish.android_aop_annotation), used
// because the served android-aop-annotation 1.3.1 lacks it; the rest of the package comes from that jar.
package com.flyjingfish.android_aop_annotation.base;

/** Makes the matcher a generated "$$AndroidAopClass" stands for. */
public interface MatchClassMethodCreator {
    MatchClassMethod newInstance();
}
