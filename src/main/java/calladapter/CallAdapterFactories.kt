package calladapter

import java.lang.reflect.Type
import retrofit2.CallAdapter
import retrofit2.Retrofit

/**
 * The call adapter factory the app's Retrofit clients share. The services return `Call<T>` or are
 * `suspend` functions, which Retrofit's own adapters serve, so this factory claims no return type.
 */
object CallAdapterFactories {

    @JvmStatic
    fun create(): CallAdapter.Factory = object : CallAdapter.Factory() {
        override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? = null
    }
}
