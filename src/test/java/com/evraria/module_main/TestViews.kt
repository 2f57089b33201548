package com.evraria.module_main

import android.os.Looper
import android.view.View
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowWebView

/**
 * The rows that the list shows, once the main looper has run and the list is laid out.
 */
fun RecyclerView.shownRows(): List<View> {
    shadowOf(Looper.getMainLooper()).idle()
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
    layout(0, 0, 1080, 4000)
    return (0 until childCount).map { getChildAt(it) }
}

/**
 * Robolectric's WebView keeps only the last url; this one keeps every url loaded, in order.
 */
@Implements(WebView::class)
class RecordingWebView : ShadowWebView() {
    val loadedUrls = mutableListOf<String>()

    @Implementation
    override fun loadUrl(url: String) {
        loadedUrls += url
        super.loadUrl(url)
    }
}
