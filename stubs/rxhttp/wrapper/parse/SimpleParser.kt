/* Stand-in for RxHttp. */
package rxhttp.wrapper.parse

import com.google.gson.Gson
import java.lang.reflect.ParameterizedType

/** Gson parses a body as the type argument of the subclass. */
abstract class SimpleParser<T> {
    private val type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]

    fun onParse(body: String): T = Gson().fromJson(body, type)
}
