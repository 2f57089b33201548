package com.evraria.module_main

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Not a test: starts the app as its launcher does and prints what the first screen shows.
 * Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner::class)
class LauncherPrint {
    @Test
    fun printLauncherScreen() {
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        val tab = activity.findViewById<TabLayout>(R.id.tab)
        println("tabs: " + (0 until tab.tabCount).joinToString(" ") { tab.getTabAt(it)!!.text.toString() })
        for (row in activity.findViewById<RecyclerView>(R.id.rv).shownRows()) {
            println("row: " + listOf(R.id.name, R.id.date, R.id.time).joinToString("  ") { row.findViewById<TextView>(it).text })
        }
    }
}
