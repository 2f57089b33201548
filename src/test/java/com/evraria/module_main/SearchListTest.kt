/*
 * Starts ActivitySearchList with a key extra and checks the grid of matches it shows and the pages
 * its rows open. search builds and starts the activity. rows lays out the list and returns its row
 * views. tap clicks the first row whose tv text equals name and returns the intent that started.
 */
package com.evraria.module_main

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evraria.module_main.activity.ActivityAcupointShow
import com.evraria.module_main.activity.ActivitySearchList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SearchListTest {
    private fun search(key: String) = Robolectric.buildActivity(
        ActivitySearchList::class.java,
        Intent(RuntimeEnvironment.getApplication(), ActivitySearchList::class.java).putExtra("key", key)
    ).setup().get()

    private fun ActivitySearchList.rows() = findViewById<RecyclerView>(R.id.rv).shownRows()

    private fun ActivitySearchList.tap(name: String): Intent {
        // first throws NoSuchElementException when no row has that text, which fails the test.
        rows().first { it.findViewById<TextView>(R.id.tv).text == name }.performClick()
        return shadowOf(this).nextStartedActivity
    }

    @Test
    fun keyListsMatchesFourPerRowAndTapOpensTheirPages() {
        val activity = search("脑户")
        // Each entry comes once, though 脑户 holds both characters of the key.
        assertEquals(listOf("气户", "魄户", "脑空", "脑户"), activity.rows().map { it.findViewById<TextView>(R.id.tv).text.toString() })
        val grid = activity.findViewById<RecyclerView>(R.id.rv).layoutManager
        // The matches sit in a grid layout of four columns.
        assertTrue(grid is GridLayoutManager && grid.spanCount == 4)

        val opened = activity.tap("脑空")
        assertEquals(ActivityAcupointShow::class.java.name, opened.component!!.className)
        // 脑空 stands at position 269 of xList
        assertEquals("https://acupoints.example/show/327.html", opened.getStringExtra("url"))
        assertEquals("https://acupoints.example/show/428.html", activity.tap("脑户").getStringExtra("url"))
    }

    @Test
    fun emptyKeyFinishes() {
        // With an empty key the screen closes itself straight away.
        assertTrue(search("").isFinishing)
    }
}
