/*
 * Each newInstance call constructs and returns a fresh GsonPhpHandlerMapTypeAdapterFactory, typed
 * as MatchClassMethod for the AndroidAOP creator interface.
 */
package com.brarofen.common.aop.gson

import com.flyjingfish.android_aop_annotation.base.MatchClassMethod
import com.flyjingfish.android_aop_annotation.base.MatchClassMethodCreator

class `GsonPhpHandlerMapTypeAdapterFactory$$AndroidAopClass` : MatchClassMethodCreator {
    override fun newInstance(): MatchClassMethod {
        return GsonPhpHandlerMapTypeAdapterFactory()
    }
}
