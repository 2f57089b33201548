package com.evraria.module_main.data

/**
 * One video row of the asset lists; url ends with "/" after the video id.
 */
data class VideoEntity(
        val title: String,
        val date: String,
        val time: String,
        val imageUrl: String,
        val url: String
)
