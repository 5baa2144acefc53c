/* Stand-in for RxHttp (no registry serves it). */
package rxhttp.wrapper.parse

import com.google.gson.Gson
import java.lang.reflect.ParameterizedType

/** Parses a body with Gson as the type argument that its subclass gives. */
abstract class SimpleParser<T> {
    private val type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]

    fun onParse(body: String): T = Gson().fromJson(body, type)
}
