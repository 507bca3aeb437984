/*
 * Describes the generic type BaseDataResponse<T> at runtime, supplying typeArgument as the single
 * concrete T for reflection-based code.
 */
package app.conversation

import com.dalveren.foody.driver.im.business.network.bff.models.BaseDataResponse
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

internal class BaseDataResponseType(
    /**
     * 泛型的实际类型参数
     */
    private val typeArgument: Class<*>
) : ParameterizedType {
    override fun getRawType(): Type {
        return BaseDataResponse::class.java
    }

    /**
     * Null means no enclosing type is reported for BaseDataResponse.
     */
    override fun getOwnerType(): Type? {
        return null
    }

    override fun getActualTypeArguments(): Array<Type> {
        return arrayOf(typeArgument)
    }
}
