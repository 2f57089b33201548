/*
 * Shows one page in a WebView behind a loading dialog, then hides everything but one article
 * before revealing it. initView opens the dialog and loads the url, the view client blocks any
 * further navigation, and onPageFinished injects the hiding script, closes the dialog and shows
 * the WebView, so the dialog opened in initView is closed only there.
 */
package com.evraria.module_main.activity

import android.webkit.WebView
import com.evraria.lib_base.model.BaseViewModel
import com.evraria.lib_base.model.BaseViewModelActivity
import com.evraria.lib_base.model.hide
import com.evraria.lib_base.model.show
import com.evraria.lib_base.webView.BrowserView
import com.evraria.lib_base.webView.BrowserView.BrowserChromeClient
import com.evraria.lib_base.webView.BrowserView.BrowserViewClient
import com.evraria.module_main.databinding.ActivityXueweiBinding

class ActivityXueWei : BaseViewModelActivity<ActivityXueweiBinding,BaseViewModel>() {
    private var url = ""

    override fun createViewModel(): BaseViewModel {
        return BaseViewModel()
    }
    override fun createViewBinding(): ActivityXueweiBinding {
        return ActivityXueweiBinding.inflate(layoutInflater)
    }

    override fun initView() {
        // A missing value keeps the empty default instead of storing null.
        url = getString("url") ?: url
        val webView = binding.webView
        webView.hide()
        showLoadingDialog("加载中...")
        binding.webView.settings.javaScriptEnabled = true
        webView.apply {
            browserViewClient = AppBrowserViewClient()
            browserChromeClient = AppBrowserChromeClient(this)
            loadUrl(this@ActivityXueWei.url)
        }
    }

    private inner class AppBrowserViewClient : BrowserViewClient() {
        // Keeps the WebView on the loaded page
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            return true
        }
        override fun onPageFinished(view: WebView?, url: String?) {
            view?.let {
                updateView(it)
            }
            // Runs even when view is null, so the dialog closes and the WebView appears without
            // trimming.
            hideLoadingDialog()
            this@ActivityXueWei.binding.webView.show()
        }

        override fun onPageCommitVisible(view: WebView?, url: String?) {
        }
        /**
         * Defines hideElement, calls it, and calls it again through post. Of all #center > article
         * elements only index 1, the second, stays visible: with three articles, indices 0 and 2
         * are hidden. The single-element selectors hide only their first match, and a selector
         * that matches nothing throws and stops the statements after it.
         */
        private fun updateView(view: WebView) {
            view.loadUrl(
                """javascript:function hideElement(){ var elements = document.querySelectorAll("#center > article");for (var i = 0; i < elements.length; i++) {    if(i != 1) {       elements[i].style.display = 'none';    }}document.querySelector("#menu_bottom").style.display = 'none'; document.querySelector("#ny > header").style.display = 'none'; document.querySelector("#center > footer").style.display = 'none'; document.querySelector("#center > div").style.display = 'none'; document.querySelector("#center > img").style.display = 'none'; }"""
            )
            view.loadUrl("javascript:hideElement();")
            post {
                view.evaluateJavascript("javascript:hideElement();", null)
            }
        }
    }

    private inner class AppBrowserChromeClient(view: BrowserView) : BrowserChromeClient(view) {
        override fun onReceivedTitle(view: WebView, titleValue: String?) {
        }
    }
}
