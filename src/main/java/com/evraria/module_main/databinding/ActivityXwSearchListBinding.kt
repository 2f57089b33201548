/*
 * Wraps the activity_xw_search_list layout and its RecyclerView rv, which bind finds by id below
 * the given root. The one-argument inflate calls the three-argument one with no parent and false.
 * That form always inflates unattached, then adds the root to parent only if attachToParent is
 * true and parent exists.
 */
package com.evraria.module_main.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.evraria.module_main.R

/**
 * The view binding of layout/activity_xw_search_list.xml, as the Android build generates it.
 */
class ActivityXwSearchListBinding private constructor(private val rootView: View, val rv: RecyclerView) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityXwSearchListBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityXwSearchListBinding {
            val root = inflater.inflate(R.layout.activity_xw_search_list, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(root: View): ActivityXwSearchListBinding = ActivityXwSearchListBinding(root, root.findViewById(R.id.rv))
    }
}
