/*
 * Implements MatchClassMethodCreator by building a fresh
 * GsonPhpHandlerCollectionTypeAdapterFactory each time newInstance is called, so nothing is cached
 * between calls.
 */
package com.brarofen.common.aop.gson

import com.flyjingfish.android_aop_annotation.base.MatchClassMethod
import com.flyjingfish.android_aop_annotation.base.MatchClassMethodCreator

class `GsonPhpHandlerCollectionTypeAdapterFactory$$AndroidAopClass` : MatchClassMethodCreator {
    override fun newInstance(): MatchClassMethod {
        return GsonPhpHandlerCollectionTypeAdapterFactory()
    }
}
