/*
 * Wraps one row of the item_xuewei_rv layout, a single TextView tv that bind finds by id. The
 * three-argument inflate matches the signature bindAdapter looks up by reflection. It inflates
 * unattached and adds the row to parent only when attachToParent is true and parent is not null.
 */
package com.evraria.module_main.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.evraria.module_main.R

/**
 * The view binding of layout/item_xuewei_rv.xml, as the Android build generates it.
 */
class ItemXueweiRvBinding private constructor(private val rootView: View, val tv: TextView) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ItemXueweiRvBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemXueweiRvBinding {
            val root = inflater.inflate(R.layout.item_xuewei_rv, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(root: View): ItemXueweiRvBinding = ItemXueweiRvBinding(root, root.findViewById(R.id.tv))
    }
}
