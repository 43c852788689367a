/*
 * Returns a new GsonPhpHandlerArrayTypeAdapter on every newInstance call, as the
 * MatchClassMethodCreator interface requires.
 */
package com.brarofen.common.aop.gson

import com.flyjingfish.android_aop_annotation.base.MatchClassMethod
import com.flyjingfish.android_aop_annotation.base.MatchClassMethodCreator

class `GsonPhpHandlerArrayTypeAdapter$$AndroidAopClass` : MatchClassMethodCreator {
    override fun newInstance(): MatchClassMethod = GsonPhpHandlerArrayTypeAdapter()
}
