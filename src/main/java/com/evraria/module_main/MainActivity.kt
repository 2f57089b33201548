/*
 * Starts the app's main screen. The base activity inflates ActivityMainBinding as the content and
 * creates a plain BaseViewModel. initView then puts a new MainThreeFragment into the view with id
 * container, replacing any fragment already there.
 */
package com.evraria.module_main

import com.evraria.lib_base.model.BaseViewModel
import com.evraria.lib_base.model.BaseViewModelActivity
import com.evraria.module_main.databinding.ActivityMainBinding
import com.evraria.module_main.fragment.MainThreeFragment

/**
 * The launcher: shows the video tabs of MainThreeFragment.
 */
class MainActivity : BaseViewModelActivity<ActivityMainBinding, BaseViewModel>() {
    override fun createViewModel(): BaseViewModel {
        return BaseViewModel()
    }

    override fun createViewBinding(): ActivityMainBinding {
        return ActivityMainBinding.inflate(layoutInflater)
    }

    override fun initView() {
        supportFragmentManager.beginTransaction().replace(R.id.container, MainThreeFragment()).commit()
    }
}
