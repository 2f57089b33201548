package com.evraria.module_main.activity

import android.content.Intent

import androidx.recyclerview.widget.GridLayoutManager

import com.evraria.lib_base.model.BaseRvAdapter
import com.evraria.lib_base.model.BaseViewModel
import com.evraria.lib_base.model.BaseViewModelActivity
import com.evraria.lib_base.model.bindAdapter
import com.evraria.module_main.data.xList
import com.evraria.module_main.databinding.ActivityXwSearchListBinding
import com.evraria.module_main.databinding.ItemXueweiRvBinding

/**
 * Lists the xList entries that contain any character of the "key" extra, four per row. Tapping one
 * opens its page.
 */
class ActivitySearchList : BaseViewModelActivity<ActivityXwSearchListBinding, BaseViewModel>() {

    private val adapter1: BaseRvAdapter<String, ItemXueweiRvBinding> by lazy {
        binding.rv.bindAdapter<String,ItemXueweiRvBinding>(mutableListOf<String>()){
            onBindView{ adapterBinding, itemData, position, selectPosition->
                adapterBinding.tv.text = itemData
                adapterBinding.root.setOnClickListener {
                    // This ends as the position of the last xList entry equal to the tapped text,
                    // or 0 if there is none.
                    var index = 0
                    for (i in 0 until xList.size) {
                        if (xList[i] == itemData) index = i
                    }
                    // "脑户" opens a fixed page instead of the computed one.
                    if (itemData != "脑户") {
                        val intent = Intent(this@ActivitySearchList, ActivityAcupointShow::class.java)
                        // The page number is index plus 58, so the entry at position 2 opens page
                        // 60.
                        startActivity(intent.putExtra("url", "https://acupoints.example/show/${index + 58}.html"))
                    } else {
                        val intent = Intent(this@ActivitySearchList, ActivityAcupointShow::class.java)
                        startActivity(intent.putExtra("url", "https://acupoints.example/show/428.html"))

                    }
                }
            }
            layoutManager = GridLayoutManager(this@ActivitySearchList, 4)
        }
    }

    override fun createViewModel(): BaseViewModel {
        return BaseViewModel()
    }

    override fun createViewBinding(): ActivityXwSearchListBinding {
        return ActivityXwSearchListBinding.inflate(layoutInflater)

    }

    override fun initView() {
        val key = getString("key").toString()
        if (key == "") {
            finish()
        }
        val matches = mutableListOf<String>()
        binding.rv.adapter = adapter1
        // An entry is added once when it contains any character of key.
        for (item in xList) {
            for (k in key) {
                if (item.contains(k)) {
                    matches.add(item)
                    break
                }
            }
        }
        adapter1.refreshData(matches)
    }

}
