/*
 * Holds the inflated activity_acupoint_show layout and its BrowserView with id webView. The
 * one-argument inflate uses no parent. The three-argument inflate always inflates with attach set
 * to false, then adds the root to parent itself, but only when attachToParent is true and parent
 * is not null. bind looks up the web view under the given root.
 */
package com.evraria.module_main.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.evraria.lib_base.webView.BrowserView
import com.evraria.module_main.R

/**
 * The view binding of layout/activity_acupoint_show.xml, as the Android build generates it.
 */
class ActivityAcupointShowBinding private constructor(private val rootView: View, val webView: BrowserView) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityAcupointShowBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityAcupointShowBinding {
            val root = inflater.inflate(R.layout.activity_acupoint_show, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(root: View): ActivityAcupointShowBinding = ActivityAcupointShowBinding(root, root.findViewById(R.id.webView))
    }
}
