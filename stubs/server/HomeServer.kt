/* Stand-in for the app's server, on loopback: GET /?ct=app_new, signed, gets the file's home data. */
package server

import com.sun.net.httpserver.HttpServer
import com.tellerel.core.utils.CommonUtils
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress

class HomeServer(private val dataFile: File) {
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    val url get() = "http://${server.address.hostString}:${server.address.port}"

    init {
        server.createContext("/") { exchange ->
            val query = exchange.requestURI.query.orEmpty().split("&").associate { it.substringBefore("=") to it.substringAfter("=") }
            val body = when {
                exchange.requestURI.path != "/" || query["ct"] != "app_new" -> refuse("未知接口")
                query["t"] == null || query["member_id"] == null || query["sign"] != query["uid"]?.let(CommonUtils::httpSign) -> refuse("签名错误")
                else -> """{"code":1,"message":"ok","data":${dataFile.readText()}}"""
            }.toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
    }

    fun stop() = server.stop(0)

    private fun refuse(message: String) = """{"code":0,"message":"$message"}"""
}
