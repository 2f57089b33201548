package com.evraria.lib_base.model

import android.app.AlertDialog
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

/**
 * An activity whose content is the binding from createViewBinding; initView runs once the binding
 * and the view model from createViewModel exist.
 */
abstract class BaseViewModelActivity<VB : ViewBinding, VM : BaseViewModel> : AppCompatActivity() {
    lateinit var binding: VB
    lateinit var viewModel: VM
    private var loadingDialog: AlertDialog? = null

    abstract fun createViewBinding(): VB

    abstract fun createViewModel(): VM

    abstract fun initView()

    /**
     * Whether the root view keeps clear of the system bars.
     */
    open fun initFitsSystemWindows(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = createViewBinding()
        setContentView(binding.root)
        viewModel = createViewModel()
        if (initFitsSystemWindows()) binding.root.fitsSystemWindows = true
        initView()
    }

    /**
     * The intent's string extra named key, or null when it has none.
     */
    fun getString(key: String): String? = intent.getStringExtra(key)

    fun showLoadingDialog(text: String) {
        hideLoadingDialog()
        loadingDialog = AlertDialog.Builder(this).setMessage(text).setCancelable(false).show()
    }

    fun hideLoadingDialog() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    /**
     * Runs block on the main thread after the current message.
     */
    fun post(block: () -> Unit) {
        window.decorView.post(block)
    }
}
