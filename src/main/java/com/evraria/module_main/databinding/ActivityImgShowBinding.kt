/*
 * Wraps the activity_img_show layout; bind finds the back Button and the ImageView img by id below
 * the root. Both inflate forms end in bind. The three-argument form lets the inflater use parent
 * only for layout parameters, and attaches the root by addView only when attachToParent is true
 * and parent is not null.
 */
package com.evraria.module_main.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import com.evraria.module_main.R

/**
 * The view binding of layout/activity_img_show.xml, as the Android build generates it.
 */
class ActivityImgShowBinding private constructor(private val rootView: View, val back: Button, val img: ImageView) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityImgShowBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityImgShowBinding {
            val root = inflater.inflate(R.layout.activity_img_show, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(root: View): ActivityImgShowBinding = ActivityImgShowBinding(root, root.findViewById(R.id.back), root.findViewById(R.id.img))
    }
}
