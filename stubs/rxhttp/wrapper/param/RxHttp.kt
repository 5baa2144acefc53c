/* Stand-in for RxHttp: a GET made with okhttp. */
package rxhttp.wrapper.param

import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request

class RxHttp private constructor(url: String) {
    private val url = url.toHttpUrl().newBuilder()

    fun C0(key: String, value: Any?) = apply { url.addQueryParameter(key, value?.toString()) }

    /**
     * Returns the body text here, where RxHttp's execute returns the okhttp Response.
     */
    fun execute() = client.newCall(Request.Builder().url(url.build()).build()).execute().use { it.body!!.string() }

    companion object {
        private val client = OkHttpClient()

        fun get(url: String) = RxHttp(url)
    }
}
