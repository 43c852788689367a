/*
 * Creates a new GsonPhpHandlerGsonInnerClass on each newInstance call, so every caller of this
 * creator gets its own handler object.
 */
package com.brarofen.common.aop.gson

import com.flyjingfish.android_aop_annotation.base.MatchClassMethod
import com.flyjingfish.android_aop_annotation.base.MatchClassMethodCreator

class `GsonPhpHandlerGsonInnerClass$$AndroidAopClass` : MatchClassMethodCreator {
    override fun newInstance(): MatchClassMethod {
        return GsonPhpHandlerGsonInnerClass()
    }
}
