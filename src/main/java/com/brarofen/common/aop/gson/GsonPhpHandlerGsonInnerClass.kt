/*
 * Wraps each intercepted call in try/catch: the target proceeds, and any Exception it throws goes
 * to GsonReaderHookUtil.onJsonTokenParseException with the captured reader, after which null is
 * returned instead of a result.
 */
package com.brarofen.common.aop.gson

import com.flyjingfish.android_aop_annotation.ProceedJoinPoint
import com.flyjingfish.android_aop_annotation.base.MatchClassMethod
import com.google.gson.stream.JsonReader
import com.brarofen.android.uitl.GsonReaderHookUtil

/**
 * Reports parse failures of number reads to GsonReaderHookUtil and yields null instead of throwing.
 */
class GsonPhpHandlerGsonInnerClass : MatchClassMethod {
    override fun invoke(joinPoint: ProceedJoinPoint, methodName: String): Any? {
        var reader: JsonReader? = null
        return try {
            val returnType = joinPoint.targetMethod.returnType
            // Only targets returning Number, Double or Float capture the first argument as reader;
            // failures from any other target are reported with a null reader.
            if (returnType.name == "java.lang.Number" || returnType.name == "java.lang.Double" || returnType.name == "java.lang.Float") {
                reader = joinPoint.originalArgs?.get(0) as JsonReader?
                joinPoint.proceed()
            } else {
                joinPoint.proceed()
            }
        } catch (e: Exception) {
            // Also reached when the first argument is missing or is not a JsonReader, and then
            // reader is still null.
            GsonReaderHookUtil.onJsonTokenParseException(reader, e)
            null
        }
    }
}
