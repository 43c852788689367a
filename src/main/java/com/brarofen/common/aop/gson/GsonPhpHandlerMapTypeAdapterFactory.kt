package com.brarofen.common.aop.gson

import com.flyjingfish.android_aop_annotation.ProceedJoinPoint
import com.flyjingfish.android_aop_annotation.base.MatchClassMethod
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.brarofen.android.uitl.GsonReaderHookUtil

/**
 * Only lets the hooked map read go on when the reader's next token opens an object; otherwise yields null.
 */
class GsonPhpHandlerMapTypeAdapterFactory : MatchClassMethod {

    override fun invoke(joinPoint: ProceedJoinPoint, methodName: String): Any? {
        val jsonReader = joinPoint.originalArgs?.getOrNull(0)
        // A map read goes on only at an object start; otherwise the wrapped read is skipped and
        // null is returned.
        return if (GsonReaderHookUtil.checkJsonToken(
                jsonReader as? JsonReader,
                JsonToken.BEGIN_OBJECT
            )
        ) {
            joinPoint.proceed()
        } else null
    }
}
