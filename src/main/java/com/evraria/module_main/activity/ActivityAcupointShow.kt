/*
 * Loads the page named by the "url" extra into a BrowserView and keeps the view hidden behind a
 * loading dialog until the page finishes loading. The page client then injects a script that hides
 * one paragraph of the page, closes the dialog and shows the view. The chrome client turns web
 * permission requests into a confirm dialog.
 */
package com.evraria.module_main.activity

import android.app.AlertDialog
import android.webkit.PermissionRequest
import android.webkit.WebView

import com.evraria.lib_base.model.BaseViewModel
import com.evraria.lib_base.model.BaseViewModelActivity
import com.evraria.lib_base.model.hide
import com.evraria.lib_base.model.show
import com.evraria.lib_base.webView.BrowserView
import com.evraria.module_main.databinding.ActivityAcupointShowBinding

class ActivityAcupointShow : BaseViewModelActivity<ActivityAcupointShowBinding, BaseViewModel>() {
    override fun createViewModel(): BaseViewModel {
        return BaseViewModel()
    }

    override fun createViewBinding(): ActivityAcupointShowBinding {
        return ActivityAcupointShowBinding.inflate(layoutInflater)

    }

    override fun initView() {
        // Only an empty string counts as missing and closes the activity.
        val url = getString("url").toString()
        if (url == "") {
            finish()
        }
        // Hidden so the page is not seen before the script has run; onPageFinished shows it again.
        binding.webView.hide()
        // Without JavaScript the javascript: URLs sent in hideOtherElements would not run.
        binding.webView.settings.javaScriptEnabled = true
        showLoadingDialog("加载中...")

        binding.webView.apply {
            setBrowserViewClient(AppBrowserViewClient())
            setBrowserChromeClient(AppBrowserChromeClient(this))
            loadUrl(url)
        }
    }

    private inner class AppBrowserViewClient : BrowserView.BrowserViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            // With a null view no script is injected, but the dialog still closes and the view is
            // shown.
            view?.let { hideOtherElements(view) }
            hideLoadingDialog()
            binding.webView.show()
        }

        override fun onPageCommitVisible(view: WebView?, url: String?) {

        }

        private fun hideOtherElements(view: WebView) {
            // 隐藏页面中多余的元素
            val hideElements =
                "document.querySelector(\"body > div.details-bg > p\").style.display='none';"
            // The first loadUrl defines hideOther on the page, the second calls it, and the posted
            // evaluateJavascript calls it once more later. If the selector matches nothing,
            // reading style throws inside the page and nothing is hidden.
            val js1 = "javascript:function hideOther(){ $hideElements }"
            view.loadUrl(js1)
            view.loadUrl("javascript:hideOther();")

            post {
                view.evaluateJavascript("javascript:hideOther();", null)
            }
        }
    }
    private inner class AppBrowserChromeClient(view: BrowserView) : BrowserView.BrowserChromeClient(view) {
        override fun onReceivedTitle(view: WebView, titleValue: String?) {

        }


        /**
         * OK grants every requested resource, while Cancel or dismissing the dialog denies, so
         * each way of closing it answers the request.
         */
        override fun onPermissionRequest(request: PermissionRequest) {
            // override this for permissions
            AlertDialog.Builder(this@ActivityAcupointShow)
                .setMessage("${request.origin} 请求使用: ${request.resources.joinToString()}")
                .setPositiveButton(android.R.string.ok) { _, _ -> request.grant(request.resources) }
                .setNegativeButton(android.R.string.cancel) { _, _ -> request.deny() }
                .setOnCancelListener { request.deny() }
                .show()
        }
    }

}
