/*
 * Holds the inflated activity_book layout with its back Button and its BrowserView, both found by
 * id under the root in bind. inflate passes false to the inflater in every case. Afterwards, if
 * attachToParent is set and a parent exists, it adds the root itself. The one-argument form
 * inflates with no parent.
 */
package com.evraria.module_main.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.viewbinding.ViewBinding
import com.evraria.lib_base.webView.BrowserView
import com.evraria.module_main.R

/**
 * The view binding of layout/activity_book.xml, as the Android build generates it.
 */
class ActivityBookBinding private constructor(private val rootView: View, val back: Button, val webView: BrowserView) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityBookBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityBookBinding {
            val root = inflater.inflate(R.layout.activity_book, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(root: View): ActivityBookBinding = ActivityBookBinding(root, root.findViewById(R.id.back), root.findViewById(R.id.webView))
    }
}
