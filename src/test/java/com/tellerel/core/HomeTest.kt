/*
 * Robolectric tests that run MainActivity against a local HomeServer serving a JSON file, then
 * check the home screen: refused and unparsable answers show toasts, banner pages advance and open
 * their game, grid pages and cards keep one dot selected, game rows show tags, discount, media and
 * play state, and notice requires login. Home points AppConfig at the server, starts the activity
 * and waits for loading; StartApp prints each section and saves a rendering to target/home.png.
 */
package com.tellerel.core

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.databinding.DataBindingUtil.getBinding
import androidx.recyclerview.widget.RecyclerView
import com.tellerel.core.base.config.AppConfig
import com.tellerel.core.databinding.ErKaiHomeBannerBinding
import com.tellerel.core.databinding.HomeItemJingxuanBinding
import com.tellerel.core.fragments.erkai.ErKaiHomeFragment
import com.tellerel.core.fragments.erkai.HomeJingxuanAdapter
import com.tellerel.core.prefs.UserPrefs
import com.tellerel.core.utils.SampleCoverVideo
import dalvik.system.CloseGuard
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast.getTextOfLatestToast
import server.HomeServer
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    /**
     * Text of a view tree: a TextView's text, else the texts of shown children joined by spaces,
     * else empty.
     */
    private fun View.texts(): String =
        if (this is TextView) "$text" else (this as? ViewGroup)?.children?.filter { it.isShown }?.joinToString(" ") { it.texts() }.orEmpty()

    @Test
    fun start() {
        Home(File(System.getProperty("home") ?: "stubs/home.json")).use { home ->
            val sections = home.binding.run { listOf("banner" to bannerView, "grid" to revGongNeng, "cards" to revCard, "games" to revGame) }
            sections.forEach { (name, view) -> println("$name (${view.adapter!!.itemCount}): " + view.children.map { it.texts() }.toList()) }
            // Expects the loading dialog as the latest dialog and at least one child in each of
            // the four sections; coerceAtMost(1) turns any positive count into 1.
            assertEquals(listOf(home.fragment.loadingDialog(), 1, 1, 1, 1), listOf(ShadowDialog.getLatestDialog()) + sections.map { it.second.childCount.coerceAtMost(1) })
            val root = home.binding.root.rootView
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { root.draw(Canvas(it)) }
            File("target/home.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }
}

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    /**
     * Each child's width divided by 12; the assertions expect 1 for the selected dot and 0 for the
     * others.
     */
    private val RecyclerView.dots get() = children.map { it.layoutParams.width / 12 }.toList()

    @Test
    fun refusalShowsTheServerMessage() = Home(path = "/v0").use {
        assertEquals("未知接口", getTextOfLatestToast())
    }

    @Test
    fun unreadableAnswerShowsAToast() = Home(File("pom.xml")).use {
        assertNotNull(getTextOfLatestToast())
    }

    @Test
    fun bannerPagesAdvanceAndOpenTheirGame() = Home().use { home ->
        val banner = home.binding.bannerView
        val page = getBinding<ErKaiHomeBannerBinding>(banner.getChildAt(0))!!
        assertEquals("角色扮演 | 冒险 评分\n9.2 2", "${page.type.text} ${page.imgPingfen.text} ${page.revBq.adapter!!.itemCount}")
        home.idle(5500)
        banner.getChildAt(0).performClick()
        assertEquals(home.server.url + "/?ct=game&gid=102", home.nextStarted().dataString)
    }

    @Test
    fun gridPagesAndCardsKeepOneDotSelected() = Home().use { home ->
        val b = home.binding
        // Page of each grid cell from its left edge; seven cells are expected, five on page 0 and
        // two on page 1.
        val pages = b.revGongNeng.children.map { it.left / b.revGongNeng.width }.toList()
        assertEquals(listOf(listOf(0, 0, 0, 0, 0, 1, 1), listOf(1, 0), listOf(1, 0, 0)), listOf(pages, b.revGongNengLin.dots, b.revLin.dots))
        b.revGongNeng.scrollBy(b.revGongNeng.width, 0)
        b.revCard.scrollBy(b.revCard.getChildAt(0).width + 20, 0)
        home.idle()
        assertEquals(listOf(0, 1) to listOf(0, 1, 0), b.revGongNengLin.dots to b.revLin.dots)
        // Clicks the sixth grid cell and the first card and reads the URI each one started.
        val links = listOf(b.revGongNeng.getChildAt(5), b.revCard.getChildAt(0)).map { it.performClick(); home.nextStarted().dataString }
        assertEquals(listOf("tellerel://sort", "tellerel://card2"), links)
    }

    @Test
    fun gamesShowTagsDiscountMediaAndPlay() = Home().use { home ->
        val (first, second, third) = home.binding.revGame.children.map { getBinding<HomeItemJingxuanBinding>(it)!! }.toList()
        assertEquals("放置 卡牌  1.2G 8.5折", "${first.tvTypeSize.text} ${first.tvDiscount.text}")
        val player = first.root.findViewById<SampleCoverVideo>(R.id.videoPlayer)!!
        val views = listOf(player, first.root.findViewById(R.id.cardBQ)!!, second.tvDiscount, second.bigImg, third.discountLayout)
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.GONE, View.VISIBLE, View.GONE), views.map { it.visibility })
        // Each start-button click reads the player's state, expected to go 2, 5, 2.
        assertEquals(listOf(2, 5, 2), (1..3).map { player.startButton.performClick(); player.currentState })
        (home.binding.revGame.adapter as HomeJingxuanAdapter).run { data.reverse(); notifyDataSetChanged() }
        home.idle()
        assertEquals(View.VISIBLE to View.GONE, third.root.findViewById<View>(R.id.bq)!!.visibility to views[1].visibility)
    }

    @Test
    fun downloadOpensAndNoticeAsksToLogInFirst() = Home().use { home ->
        val opened = listOf(home.binding.ivDownload, home.binding.ivNotice).map { it.performClick(); home.nextStarted()?.component?.shortClassName }
        assertEquals(listOf(".old.download.down.DownActivity", null, "请先登录"), opened + getTextOfLatestToast())
        UserPrefs.uid = "1001"
        home.binding.ivNotice.performClick()
        assertEquals(".activities.NoticeActivity", home.nextStarted().component!!.shortClassName)
    }
}

/** The app, once the server stand-in at url + path has answered. */
class Home(data: File = File("stubs/home.json"), path: String = "") : AutoCloseable {
    val server = HomeServer(data)
    val activity: MainActivity

    init {
        CloseGuard.setEnabled(false) // no reports on Glide's failed image loads
        AppConfig.baseUrl = server.url + path
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Polls up to 500 times while the loading dialog shows and no toast has appeared, idling
        // 10 ms of looper time and sleeping 10 ms so the request on its background thread can
        // finish.
        repeat(500) { if (fragment.loadingDialog().isShowing && getTextOfLatestToast() == null) idle(10).also { Thread.sleep(10) } }
        idle()
    }

    val fragment get() = activity.supportFragmentManager.fragments[0] as ErKaiHomeFragment
    val binding get() = fragment.binding

    fun idle(millis: Long = 100) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /**
     * Takes the next intent the activity started off Robolectric's queue, or null when there is
     * none.
     */
    fun nextStarted() = shadowOf(activity).nextStartedActivity

    override fun close() = server.stop()
}
