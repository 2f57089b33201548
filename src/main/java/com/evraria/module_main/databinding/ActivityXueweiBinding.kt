/*
 * Wraps the activity_xuewei layout, whose one named view is the BrowserView webView that bind
 * finds. Inflating goes through the three-argument inflate, which attaches the root to parent by
 * addView only when attachToParent is true and parent is not null. The one-argument form calls it
 * with no parent and false.
 */
package com.evraria.module_main.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.evraria.lib_base.webView.BrowserView
import com.evraria.module_main.R

/**
 * The view binding of layout/activity_xuewei.xml, as the Android build generates it.
 */
class ActivityXueweiBinding private constructor(private val rootView: View, val webView: BrowserView) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityXueweiBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityXueweiBinding {
            val root = inflater.inflate(R.layout.activity_xuewei, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(root: View): ActivityXueweiBinding = ActivityXueweiBinding(root, root.findViewById(R.id.webView))
    }
}
