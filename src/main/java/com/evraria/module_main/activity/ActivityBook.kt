/*
 * Shows the page from the "url" extra with a back button, hiding the web view until loading
 * finishes. When the page is done, injected JavaScript hides the header, sidebar, breadcrumb and
 * footer, and then the view is shown. There is no loading dialog here. Web permission requests go
 * to a confirm dialog.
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
import com.evraria.module_main.databinding.ActivityBookBinding

class ActivityBook : BaseViewModelActivity<ActivityBookBinding, BaseViewModel>(){
    override fun createViewModel(): BaseViewModel {
        return BaseViewModel()
    }

    override fun createViewBinding(): ActivityBookBinding {
        return ActivityBookBinding.inflate(layoutInflater)
    }

    override fun initView() {
        // The back button simply closes the activity.
        binding.back.setOnClickListener { finish() }
        val url = getString("url").toString()
        // Only an empty string counts as missing.
        if (url == "") {

            finish()
        }
        // Kept hidden so the page is not seen before its surrounding elements are hidden.
        binding.webView.hide()
        binding.webView.settings.javaScriptEnabled =true
        binding.webView.apply {
            setBrowserViewClient(AppBrowserViewClient())
            setBrowserChromeClient(AppBrowserChromeClient(this))
            loadUrl(url)
        }
    }
    override fun initFitsSystemWindows(): Boolean = false

    private inner class AppBrowserViewClient : BrowserView.BrowserViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            // With a null view nothing is hidden, but the view is still shown.
            view?.let { zhongyi(it) }
            binding.webView.show()
        }

        override fun onPageCommitVisible(view: WebView?, url: String?) {

        }

        private fun zhongyi(view: WebView) {
                // 隐藏页面中多余的元素
            val hideElements = "document.querySelector(\"#header\").style.display='none';" +
                    "document.querySelector(\"#sidebar\").style.display='none';" +
                    "document.querySelector(\"#breadcrumb\").style.display='none';"+
                    "document.querySelector(\"#footer\").style.display='none';"
                // The statements run in order inside hideOther, so if one selector finds no
                // element, the null access throws and the elements after it stay visible. For
                // example, a page without #sidebar hides only #header. The first loadUrl defines
                // the function, the second calls it, and the posted evaluateJavascript calls it
                // again later.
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
         * OK grants all requested resources, while Cancel or dismissing the dialog denies the
         * request.
         */
        override fun onPermissionRequest(request: PermissionRequest) {
            // override this for permissions
            AlertDialog.Builder(this@ActivityBook)
                .setMessage("${request.origin} 请求使用: ${request.resources.joinToString()}")
                .setPositiveButton(android.R.string.ok) { _, _ -> request.grant(request.resources) }
                .setNegativeButton(android.R.string.cancel) { _, _ -> request.deny() }
                .setOnCancelListener { request.deny() }
                .show()
        }
    }
    }
