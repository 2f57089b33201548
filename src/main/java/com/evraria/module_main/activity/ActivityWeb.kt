/*
 * Shows a remote page in a WebView that stays hidden while it loads, then trims the page with
 * injected JavaScript and sets the header title. initView reads the url and tag values, installs
 * the two client classes and starts the load. onPageFinished later reads the tag that initView
 * stored, runs the scripts for that tag, then the scripts shared by all tags, and finally reveals
 * the WebView. The chrome client answers page permission requests by comparing the requesting
 * origin with the url value.
 */
package com.evraria.module_main.activity

import android.annotation.SuppressLint
import android.net.Uri
import android.webkit.PermissionRequest
import android.webkit.WebView
import com.evraria.lib_base.model.BaseViewModel
import com.evraria.lib_base.model.BaseViewModelActivity
import com.evraria.lib_base.model.hide
import com.evraria.lib_base.model.show
import com.evraria.lib_base.webView.BrowserView
import com.evraria.lib_base.webView.BrowserView.BrowserChromeClient
import com.evraria.lib_base.webView.BrowserView.BrowserViewClient
import com.evraria.module_main.databinding.ActivityWebBinding

class ActivityWeb : BaseViewModelActivity<ActivityWebBinding, BaseViewModel>() {
    /**
     * Set in initView and read in onPageFinished to pick scripts and title; a value matching no
     * case, including empty, gets only the shared scripts.
     */
    var tag = ""
    override fun createViewModel(): BaseViewModel = BaseViewModel()

    override fun createViewBinding(): ActivityWebBinding = ActivityWebBinding.inflate(
        layoutInflater
    )

    override fun initFitsSystemWindows(): Boolean {
        return false
    }

    override fun initView() {
        binding.back.setOnClickListener {
            finish()
        }
        // The chrome client reads the same url value again for each permission request, so both
        // compare against one string.
        val url = this.getString("url").toString()
        this.tag = this.getString("tag").toString()
        if (url == "") finish()
        val webView = binding.webView
        // Kept hidden so the untrimmed page is not seen; onPageFinished calls show once the
        // scripts have been injected.
        webView.hide()
        binding.webView.settings.javaScriptEnabled = true
        webView.apply {
            browserViewClient = AppBrowserViewClient()
            browserChromeClient = AppBrowserChromeClient(this)
            loadUrl(url)
        }
    }

    private inner class AppBrowserViewClient : BrowserViewClient() {
        @SuppressLint("SuspiciousIndentation")
        override fun onPageFinished(view: WebView?, url: String?) {
            // With a null view no script runs, but the WebView is still revealed below.
            if (view != null) {
               // The tag picks which page elements get hidden and the screen title
               when(tag){
                   "中医"->{
                       baike2(view)
                       this@ActivityWeb.binding.title.text="中医书籍"
                   }
                   "书籍"->{
                       zhongyi(view)
                       zhongyi2(view)
                       this@ActivityWeb.binding.title.text="中药著作"
                   }
                   "养生"->{
                       yangsheng(view)
                       this@ActivityWeb.binding.title.text="养生食谱"
                   }
                   "中医百科"-> {
                       baike(view)
                       this@ActivityWeb.binding.title.text="中医百科"
                   }
                   else->{

                   }
               }
                // These run after the tag-specific scripts for every tag, so baike2 runs twice
                // when the first case above selects it.
                zhongyi3(view)
                zhongyi4(view)
                baike2(view)
            }
            this@ActivityWeb.binding.webView.show()
        }

        override fun onPageCommitVisible(view: WebView?, url: String?) {
        }

        /**
         * Each helper defines a global hideOther through a javascript: URL, calls it, then calls
         * it once more through post. All helpers reuse the name hideOther, so each definition
         * replaces the previous one and each call must follow its own definition. This variant
         * also replaces the text of the first h1 inside #main.
         */
        private fun baike(view: WebView) {
            view.loadUrl(
                """javascript:function hideOther(){ document.querySelector("#header").style.display='none';document.querySelector("#sidebar").style.display='none';document.querySelector("#breadcrumb").style.display='none';document.querySelector("#main > h1").textContent='中医百科'; document.querySelector("#footer").style.display='none'; }"""
            )
            view.loadUrl("javascript:hideOther();")
            this@ActivityWeb.post {
                view.evaluateJavascript("javascript:hideOther();", null)
            }
        }
        /**
         * Same hiding as baike, but the heading text is left as the page has it.
         */
        private fun baike2(view: WebView) {
            view.loadUrl(
                """javascript:function hideOther(){ document.querySelector("#header").style.display='none';document.querySelector("#sidebar").style.display='none';document.querySelector("#breadcrumb").style.display='none';document.querySelector("#footer").style.display='none'; }"""
            )
            view.loadUrl("javascript:hideOther();")
            this@ActivityWeb.post {
                view.evaluateJavascript("javascript:hideOther();", null)
            }
        }
        /**
         * If a selector matches nothing, querySelector returns null and the style assignment
         * throws, so the remaining statements in that hideOther are skipped; the statement order
         * decides what still gets hidden.
         */
        private fun zhongyi(view: WebView) {
            view.loadUrl(
                """javascript:function hideOther(){ document.querySelector("body > footer").style.display='none';document.querySelector("#main-container > div > div > aside").style.display='none'; }"""
            )
            view.loadUrl("javascript:hideOther();")
            this@ActivityWeb.post {
                view.evaluateJavascript("javascript:hideOther();", null)
            }
        }
        /**
         * Hides a subheader and two linked images; a missing first element stops the other two.
         */
        private fun zhongyi2(view: WebView) {
            view.loadUrl(
                """javascript:function hideOther(){ document.querySelector("body > header > div.widewrapper.subheader").style.display='none';document.querySelector("#main-container > div > div > div > div.visible-xs.hidden-swan > a > img").style.display='none';document.querySelector("#main-container > div > div > div > article > div > div.visible-xs.hidden-swan > a > img").style.display='none'; }"""
            )
            view.loadUrl("javascript:hideOther();")
            this@ActivityWeb.post {
                view.evaluateJavascript("javascript:hideOther();", null)
            }
        }
        /**
         * The header gets visibility hidden, which keeps its layout space, unlike the display none
         * used elsewhere.
         */
        private fun zhongyi3(view: WebView) {
            view.loadUrl(
                """javascript:function hideOther(){ document.querySelector("#main-container > div > div > div > article > div > div.visible-xs.hidden-swan > a > img").style.display='none';document.querySelector("body > header").style.visibility='hidden'; }"""
            )
            view.loadUrl("javascript:hideOther();")
            this@ActivityWeb.post {
                view.evaluateJavascript("javascript:hideOther();", null)
            }
        }
        /**
         * Matches only an aside that is the fifth child of its parent.
         */
        private fun zhongyi4(view: WebView) {
            view.loadUrl(
                """javascript:function hideOther(){ document.querySelector("#main-container > div > div > div > aside:nth-child(5) > div > a > img").style.display='none'; }"""
            )
            view.loadUrl("javascript:hideOther();")
            this@ActivityWeb.post {
                view.evaluateJavascript("javascript:hideOther();", null)
            }
        }
        /**
         * Hides the side column and the footer.
         */
        private fun yangsheng(view: WebView) {
            view.loadUrl(
                """javascript:function hideOther(){ document.querySelector("body > main > div > div.col-lg-4.themed-grid-col").style.display='none';document.querySelector("body > footer").style.display='none'; }"""
            )
            view.loadUrl("javascript:hideOther();")
            this@ActivityWeb.post {
                view.evaluateJavascript("javascript:hideOther();", null)
            }
        }
    }

    private inner class AppBrowserChromeClient(view: BrowserView) : BrowserChromeClient(view) {
        override fun onPermissionRequest(request: PermissionRequest) {
            val pageUri = Uri.parse(this@ActivityWeb.getString("url").toString())
            val origin = request.origin
            // Grants only when scheme and host match ignoring case and the ports are equal; Uri
            // reports -1 for a missing port, so an https origin on the page's host with no port
            // matches an https url with no port, while the same host over http is denied. An
            // origin without a host is always denied.
            if (!origin.host.isNullOrEmpty()
                && origin.scheme.equals(pageUri.scheme, ignoreCase = true)
                && origin.host.equals(pageUri.host, ignoreCase = true)
                && origin.port == pageUri.port
            ) {
                // Grants every resource the page asked for, not a subset.
                request.grant(request.resources)
            } else {
                request.deny()
            }
        }
        /**
         * Empty body; the header title is set only in onPageFinished.
         */
        override fun onReceivedTitle(view: WebView, titleValue: String?) {

        }
    }
}
