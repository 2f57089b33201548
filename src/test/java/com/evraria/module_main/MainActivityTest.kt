/*
 * Starts MainActivity under Robolectric and checks the launcher screen against the JSON files
 * under src/main/assets. It expects six named tabs, rows matching the asset named after the
 * selected tab, and a view intent when a row is tapped. asset parses one such file into its
 * objects, and shownTitles reads the name text of each laid-out row.
 */
package com.evraria.module_main

import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.Request
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.google.gson.JsonArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val tabNames = listOf("中医", "中药", "养生", "康复", "推拿", "诊断")
    private val activity = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
    private val tab = activity.findViewById<TabLayout>(R.id.tab)
    private val rv = activity.findViewById<RecyclerView>(R.id.rv)

    /**
     * The path is relative, so the test relies on running with the module directory as the working
     * directory.
     */
    private fun asset(name: String) = Gson().fromJson(File("src/main/assets/$name.json").readText(), JsonArray::class.java)
        .map { it.asJsonObject }

    private fun shownTitles() = rv.shownRows().map { it.findViewById<TextView>(R.id.name).text.toString() }

    @Test
    fun launcherShowsSixTabsAndRowsOfFirstAsset() {
        assertEquals(tabNames, (0 until tab.tabCount).map { tab.getTabAt(it)!!.text.toString() })
        val rows = rv.shownRows()
        val expected = asset("中医")
        assertEquals(expected.map { it["title"].asString }, shownTitles())
        // zip stops at the shorter list; the titles check above already ties the row count to the
        // asset's.
        rows.zip(expected).forEach { (row, entry) ->
            assertEquals(entry["date"].asString, row.findViewById<TextView>(R.id.date).text.toString())
            assertEquals(entry["time"].asString, row.findViewById<TextView>(R.id.time).text.toString())
            // The test reads the request Glide keeps in this view tag, then its private model
            // field by reflection, to get the url being loaded.
            val load = row.findViewById<ImageView>(R.id.iv).getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag)
            // The row's Glide request, and the url it loads
            assertTrue(load is Request)
            val model = load!!.javaClass.getDeclaredField("model").apply { isAccessible = true }.get(load)
            assertEquals(entry["imageUrl"].asString, model)
        }
    }

    @Test
    fun eachTabShowsItsOwnAsset() {
        // Tabs are selected out of order, so each check follows a switch from a different tab
        // rather than only from its neighbour.
        for (position in listOf(3, 1, 5, 2, 4, 0)) {
            tab.getTabAt(position)!!.select()
            assertEquals(asset(tabNames[position]).map { it["title"].asString }, shownTitles())
        }
    }

    @Test
    fun tappingRowOpensVideoWithIdFromUrl() {
        tab.getTabAt(2)!!.select()
        // Taps the second row shown under tab 2.
        rv.shownRows()[1].performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        // 养生.json's second url is https://video.example/video/BV1cccccc31/
        assertEquals(listOf("video", "BV1cccccc31"), opened.data!!.pathSegments)
    }
}
