/*
 * Wraps the activity_web layout and exposes three views that bind finds by id: the back Button,
 * the title TextView and the BrowserView webView. inflate never lets the inflater attach the root.
 * The three-argument form adds it to parent afterwards when attachToParent is true and parent is
 * not null, and the one-argument form passes no parent.
 */
package com.evraria.module_main.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.evraria.lib_base.webView.BrowserView
import com.evraria.module_main.R

/**
 * The view binding of layout/activity_web.xml, as the Android build generates it.
 */
class ActivityWebBinding private constructor(private val rootView: View, val back: Button, val title: TextView, val webView: BrowserView) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityWebBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityWebBinding {
            val root = inflater.inflate(R.layout.activity_web, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(root: View): ActivityWebBinding = ActivityWebBinding(root, root.findViewById(R.id.back), root.findViewById(R.id.title), root.findViewById(R.id.webView))
    }
}
