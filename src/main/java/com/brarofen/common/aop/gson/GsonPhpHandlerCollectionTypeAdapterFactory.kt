package com.brarofen.common.aop.gson

import com.flyjingfish.android_aop_annotation.ProceedJoinPoint
import com.flyjingfish.android_aop_annotation.base.MatchClassMethod
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.brarofen.android.uitl.GsonReaderHookUtil

/**
 * Only lets the hooked collection read go on when the reader's next token opens an array; otherwise yields null.
 */
class GsonPhpHandlerCollectionTypeAdapterFactory : MatchClassMethod {

    override fun invoke(joinPoint: ProceedJoinPoint, methodName: String): Any? {
        val jsonReader = joinPoint.originalArgs?.getOrNull(0)
        // On any token other than an array start, the wrapped collection read never runs and the
        // caller receives null.
        return if (GsonReaderHookUtil.checkJsonToken(
                jsonReader as? JsonReader,
                JsonToken.BEGIN_ARRAY
            )
        ) {
            joinPoint.proceed()
        } else null
    }
}
