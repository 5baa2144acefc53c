package com.tellerel.core

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.tellerel.core.base.config.AppConfig
import com.tellerel.core.beans.ErKaiHomeBean
import com.tellerel.core.fragments.erkai.ErKaiHomeFragment
import dalvik.system.CloseGuard
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import server.HomeServer
import java.io.File
import java.time.Duration

/**
 * The start: the app against the server stand-in serving `-Dhome=FILE` (stubs/home.json by
 * default); prints what each home section shows and saves target/home.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        val file = File(System.getProperty("home") ?: "stubs/home.json")
        Home(file).loaded().use { home ->
            assertSame(home.fragment.loadingDialog(), ShadowDialog.getLatestDialog())
            val b = home.binding
            val banner = b.bannerView.adapter!!
            println("banner: " + (0 until banner.itemCount).map { position ->
                banner.createViewHolder(b.bannerView, 0).also { banner.bindViewHolder(it, position) }.itemView.texts()
            })
            println("grid: " + b.revGongNeng.children.map { it.texts() }.toList())
            println("cards: " + b.revCard.adapter!!.itemCount)
            println("games: " + b.revGame.children.map { it.texts() }.toList())
            val data = Gson().fromJson(file.readText(), ErKaiHomeBean.Data::class.java)
            assertEquals(
                listOf(data.banner.size, data.nav.size, data.mainSlide.size, data.list.size),
                listOf(banner.itemCount, b.revGongNeng.childCount, b.revCard.adapter!!.itemCount, b.revGame.childCount)
            )
            val root = home.activity.window.decorView
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            File("target/home.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }

    private fun View.texts(): String = when {
        visibility != View.VISIBLE -> ""
        this is TextView -> text.toString().replace("\n", " ")
        this is ViewGroup -> children.map { it.texts() }.filter { it.isNotEmpty() }.joinToString(" · ")
        else -> ""
    }
}

/** The app started against the server stand-in serving the data file. */
class Home(data: File = File("stubs/home.json"), path: String = "") : AutoCloseable {
    val server = HomeServer(data)
    val activity: MainActivity

    init {
        CloseGuard.setEnabled(false) // Glide's failed loads of the data's unreachable images
        AppConfig.baseUrl = server.url + path
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    val fragment get() = activity.supportFragmentManager.fragments[0] as ErKaiHomeFragment
    val binding get() = fragment.binding

    fun idle(millis: Long = 100) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** Runs the main looper until done; the request runs on its own thread. */
    fun idleUntil(done: () -> Boolean) {
        repeat(500) {
            idle(10)
            if (done()) return idle()
            Thread.sleep(10)
        }
        fail("timed out")
    }

    fun loaded() = apply { idleUntil { !fragment.loadingDialog().isShowing } }

    fun nextStarted() = shadowOf(activity).nextStartedActivity

    override fun close() = server.stop()
}

/** The home data with an edit, in a file. */
fun homeData(edit: JsonObject.() -> Unit): File = File.createTempFile("home", ".json").apply {
    writeText(JsonParser.parseString(File("stubs/home.json").readText()).asJsonObject.apply(edit).toString())
}
