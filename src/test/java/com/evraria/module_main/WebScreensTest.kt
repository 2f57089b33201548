/*
 * Checks the four web screens under Robolectric, using RecordingWebView as the WebView shadow so
 * every url and javascript: script a screen loads can be read in order. start launches a screen
 * with string extras. finishPage fakes the end of a page load through the view's
 * BrowserViewClient, then runs posted work. permissionAnswer and assertPermissionDialog drive
 * permission requests through the BrowserChromeClient and its dialog. Most tests expect the
 * WebView to be gone while loading and visible once the scripts have run.
 */
package com.evraria.module_main

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.PermissionRequest
import android.webkit.WebView
import android.widget.Button
import android.widget.TextView
import com.evraria.lib_base.webView.BrowserView
import com.evraria.module_main.activity.ActivityAcupointShow
import com.evraria.module_main.activity.ActivityBook
import com.evraria.module_main.activity.ActivityWeb
import com.evraria.module_main.activity.ActivityXueWei
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [RecordingWebView::class])
class WebScreensTest {
    /**
     * The url carries a port and a path so the origin checks below can vary scheme, host and port
     * one at a time.
     */
    private val page = "https://pages.example:8443/a/b.html"

    private fun <T : Activity> start(type: Class<T>, vararg extras: Pair<String, String>): T {
        val intent = Intent(RuntimeEnvironment.getApplication(), type)
        extras.forEach { intent.putExtra(it.first, it.second) }
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    private val Activity.webView get() = findViewById<BrowserView>(R.id.webView)
    private val Activity.loaded get() = Shadow.extract<RecordingWebView>(webView).loadedUrls

    /** Lets the page finish loading as the WebView would, then runs what the screen posted. */
    private fun Activity.finishPage() {
        // Called directly, as a real WebView would call it at the end of a load, with the started
        // page as the url.
        webView.browserViewClient.onPageFinished(webView, page)
        // Idling the main looper runs whatever the screen posted on page finish before the asserts
        // read the result.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun loadingDialog() = ShadowDialog.getLatestDialog() as AlertDialog

    /**
     * A permission request from origin that asks only for the camera video resource. grant and
     * deny record the answer as text, which stays empty if neither is called.
     */
    class Request(private val origin: String) : PermissionRequest() {
        var answer = ""
        override fun getOrigin(): Uri = Uri.parse(origin)
        override fun getResources() = arrayOf(RESOURCE_VIDEO_CAPTURE)
        override fun grant(resources: Array<String>) { answer = "grant " + resources.joinToString() }
        override fun deny() { answer = "deny" }
    }

    /** Asks for a permission, and answers the dialog that comes up with answer. */
    private fun Activity.permissionAnswer(answer: (AlertDialog) -> Unit): String {
        val request = Request(page)
        webView.browserChromeClient.onPermissionRequest(request)
        // The latest alert dialog is taken to be the one this request raised.
        answer(ShadowAlertDialog.getLatestAlertDialog())
        shadowOf(Looper.getMainLooper()).idle()
        return request.answer
    }

    private fun assertPermissionDialog(activity: Activity) {
        // The positive button grants exactly the requested resource, the negative button denies,
        // and cancelling the dialog also denies.
        assertEquals("grant " + PermissionRequest.RESOURCE_VIDEO_CAPTURE, activity.permissionAnswer { it.getButton(DialogInterface.BUTTON_POSITIVE).performClick() })
        assertEquals("deny", activity.permissionAnswer { it.getButton(DialogInterface.BUTTON_NEGATIVE).performClick() })
        assertEquals("deny", activity.permissionAnswer { it.cancel() })
    }

    @Test
    fun acupointPageHidesItsExtraElementBehindTheLoadingDialog() {
        val activity = start(ActivityAcupointShow::class.java, "url" to page)
        assertEquals(View.GONE, activity.webView.visibility)
        assertTrue(loadingDialog().isShowing)
        assertEquals("加载中...", shadowOf(loadingDialog()).message)
        // Before the page finishes, only the page itself has been loaded; the scripts come later.
        assertEquals(listOf(page), activity.loaded)

        val dialog = loadingDialog()
        activity.finishPage()
        assertTrue(activity.loaded[1].contains("""document.querySelector("body > div.details-bg > p").style.display='none'"""))
        // The second load defines the hiding function, and the third calls it; the same call also
        // goes through evaluateJavascript.
        assertEquals("javascript:hideOther();", activity.loaded[2])
        assertEquals("javascript:hideOther();", shadowOf(activity.webView).lastEvaluatedJavascript)
        assertFalse(dialog.isShowing)
        assertEquals(View.VISIBLE, activity.webView.visibility)
        assertPermissionDialog(activity)
        // An empty url extra makes the screen finish.
        assertTrue(start(ActivityAcupointShow::class.java, "url" to "").isFinishing)
    }

    @Test
    fun bookPageHidesFourRegionsThenShows() {
        val activity = start(ActivityBook::class.java, "url" to page)
        assertEquals(View.GONE, activity.webView.visibility)
        activity.finishPage()
        // Pulls every querySelector argument from the second load, in order.
        assertEquals(listOf("#header", "#sidebar", "#breadcrumb", "#footer"), Regex("querySelector\\(\"([^\"]+)\"\\)").findAll(activity.loaded[1]).map { it.groupValues[1] }.toList())
        assertEquals(View.VISIBLE, activity.webView.visibility)
        assertPermissionDialog(activity)
        activity.findViewById<Button>(R.id.back).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun webPageTitleAndScriptsFollowTheTag() {
        // tag to its title and the first selector of each script that runs, tag's own first
        val common = listOf("#main-container > div > div > div > article > div > div.visible-xs.hidden-swan > a > img",
            "#main-container > div > div > div > aside:nth-child(5) > div > a > img", "#header")
        // The last tag gets an empty title and no script of its own, only the common ones.
        val cases = mapOf(
            "中医" to ("中医书籍" to listOf("#header")),
            "书籍" to ("中药著作" to listOf("body > footer", "body > header > div.widewrapper.subheader")),
            "养生" to ("养生食谱" to listOf("body > main > div > div.col-lg-4.themed-grid-col")),
            "中医百科" to ("中医百科" to listOf("#header")),
            "其他" to ("" to listOf()))
        for ((tag, expected) in cases) {
            val activity = start(ActivityWeb::class.java, "url" to page, "tag" to tag)
            assertEquals(View.GONE, activity.webView.visibility)
            activity.finishPage()
            // The tag is the assertion message, so a failure names its case.
            assertEquals(tag, expected.first, activity.findViewById<TextView>(R.id.title).text.toString())
            // Keeps only loads that define a function, then takes the first selector each one
            // queries.
            val defined = activity.loaded.filter { it.startsWith("javascript:function") }
                .map { Regex("querySelector\\(\"([^\"]+)\"\\)").find(it)!!.groupValues[1] }
            // Scripts for the tag come first, followed by the three common ones in a fixed order.
            assertEquals(tag, expected.second + common, defined)
            // Only the 中医百科 tag renames the page's heading.
            assertEquals(tag, tag == "中医百科", activity.loaded.any { "#main > h1" in it })
            assertEquals(View.VISIBLE, activity.webView.visibility)
        }
    }

    @Test
    fun webPageGrantsPermissionsOnlyToItsOwnOrigin() {
        val activity = start(ActivityWeb::class.java, "url" to page, "tag" to "中医")
        val client = activity.webView.browserChromeClient
        // Scheme, host and port decide the match: host case and path do not matter, while another
        // scheme, port or host, or a data url, is denied.
        val answers = listOf(page, "HTTPS://PAGES.example:8443/other", "http://pages.example:8443/", "https://pages.example/",
            "https://other.example:8443/", "data:text/html,x").map { Request(it).also(client::onPermissionRequest).answer }
        val granted = "grant " + PermissionRequest.RESOURCE_VIDEO_CAPTURE
        assertEquals(listOf(granted, granted, "deny", "deny", "deny", "deny"), answers)
        activity.findViewById<Button>(R.id.back).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun acupointArticleKeepsItsPageAndHidesAllButTheSecondArticle() {
        val activity = start(ActivityXueWei::class.java, "url" to page)
        assertEquals(listOf(page), activity.loaded)
        val dialog = loadingDialog()
        assertTrue(dialog.isShowing)
        // Returning true keeps the WebView from following the link to another page; the later
        // checks show no load was added.
        assertTrue(activity.webView.browserViewClient.shouldOverrideUrlLoading(activity.webView as WebView, "https://elsewhere.example/"))
        activity.finishPage()
        // As on the acupoint screen, the second load defines the function and the third calls it.
        assertTrue(activity.loaded[1].startsWith("javascript:function hideElement(){"))
        assertEquals("javascript:hideElement();", activity.loaded[2])
        assertEquals("javascript:hideElement();", shadowOf(activity.webView).lastEvaluatedJavascript)
        assertFalse(dialog.isShowing)
        assertEquals(View.VISIBLE, activity.webView.visibility)
    }
}
