package com.evraria.module_video.utils

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment

object JumpVideoActivityUtils {
    /**
     * Opens the page of the video with this id in whatever app views it.
     */
    fun jumpBiliVideo(fragment: Fragment, videoId: String) {
        fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.bilibili.com/video/$videoId/")))
    }
}
