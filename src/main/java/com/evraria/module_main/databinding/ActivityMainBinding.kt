/*
 * Wraps the activity_main layout and exposes only its root view; bind looks up no child view and
 * just stores the root. The three-argument inflate attaches the root to parent by addView only
 * when asked and when parent is not null. The one-argument form leaves the root unattached.
 */
package com.evraria.module_main.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.evraria.module_main.R

/**
 * The view binding of layout/activity_main.xml, as the Android build generates it.
 */
class ActivityMainBinding private constructor(private val rootView: View) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityMainBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityMainBinding {
            val root = inflater.inflate(R.layout.activity_main, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(root: View): ActivityMainBinding = ActivityMainBinding(root)
    }
}
