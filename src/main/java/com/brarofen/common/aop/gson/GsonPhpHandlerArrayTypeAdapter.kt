package com.brarofen.common.aop.gson

import com.flyjingfish.android_aop_annotation.ProceedJoinPoint
import com.flyjingfish.android_aop_annotation.base.MatchClassMethod
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.brarofen.android.uitl.GsonReaderHookUtil

/**
 * Only lets the hooked read go on when the reader's next token opens an array; otherwise yields null.
 */
class GsonPhpHandlerArrayTypeAdapter : MatchClassMethod {
    override fun invoke(joinPoint: ProceedJoinPoint, methodName: String): Any? {
        // getOrNull avoids throwing when there are no arguments, and the safe cast turns a
        // non-reader first argument into null.
        val jsonReader = joinPoint.originalArgs?.getOrNull(0)
        return if (GsonReaderHookUtil.checkJsonToken(jsonReader as? JsonReader, JsonToken.BEGIN_ARRAY)) {
            joinPoint.proceed()
        } else null
    }
}
