/*
 * Wraps one row of the item_main_three_rv layout; bind finds the ImageView iv and the TextViews
 * name, date and time by id under the row's root. The three-argument inflate matches the signature
 * bindAdapter looks up by reflection. It inflates the row unattached and adds it to parent only
 * when attachToParent is true and parent is not null.
 */
package com.evraria.module_main.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.evraria.module_main.R

/**
 * The view binding of layout/item_main_three_rv.xml, as the Android build generates it.
 */
class ItemMainThreeRvBinding private constructor(private val rootView: View, val iv: ImageView, val name: TextView, val date: TextView, val time: TextView) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ItemMainThreeRvBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemMainThreeRvBinding {
            val root = inflater.inflate(R.layout.item_main_three_rv, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(root: View): ItemMainThreeRvBinding = ItemMainThreeRvBinding(root, root.findViewById(R.id.iv), root.findViewById(R.id.name), root.findViewById(R.id.date), root.findViewById(R.id.time))
    }
}
