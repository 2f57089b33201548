/*
 * Wraps the fragment_main_three layout, whose TabLayout tab and RecyclerView rv bind looks up by
 * id below the root. inflate lets the inflater see parent but attach nothing, then calls addView
 * itself only when attachToParent is true and parent is not null. With one argument there is no
 * parent at all.
 */
package com.evraria.module_main.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.evraria.module_main.R
import com.google.android.material.tabs.TabLayout

/**
 * The view binding of layout/fragment_main_three.xml, as the Android build generates it.
 */
class FragmentMainThreeBinding private constructor(private val rootView: View, val tab: TabLayout, val rv: RecyclerView) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentMainThreeBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentMainThreeBinding {
            val root = inflater.inflate(R.layout.fragment_main_three, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(root: View): FragmentMainThreeBinding = FragmentMainThreeBinding(root, root.findViewById(R.id.tab), root.findViewById(R.id.rv))
    }
}
