/* Stand-in for the RxHttp library, which no registry serves: the request's result, awaited. */
package rxhttp

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.parse.SimpleParser

class Await<T>(private val request: suspend () -> T) {
    suspend fun await() = request()
}

/** The request parsed by the parser; await() sends it on the IO dispatcher. */
fun <T> RxHttp.toParser(parser: SimpleParser<T>) = Await { withContext(Dispatchers.IO) { parser.onParse(execute()) } }
