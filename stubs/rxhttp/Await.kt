/* Stand-in for RxHttp. */
package rxhttp

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.parse.SimpleParser

class Await<T>(private val request: suspend () -> T) {
    suspend fun await() = request()
}

fun <T> RxHttp.toParser(parser: SimpleParser<T>) = Await { withContext(Dispatchers.IO) { parser.onParse(execute()) } }
