/*
 * Shows six labelled tabs over a RecyclerView of video entries, where each tab stands for one
 * fixed list from vList1 to vList6. The adapter is built lazily the first time initView reads it,
 * binding each entry's date, title, time and image. A tap on an entry takes a video id from its
 * url and opens the video screen. Choosing a tab replaces the adapter's data with a copy of the
 * matching list.
 */
package com.evraria.module_main.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.tabs.TabLayout
import com.evraria.lib_base.model.BaseRvAdapter
import com.evraria.lib_base.model.BaseViewModel
import com.evraria.lib_base.model.BaseViewModelFragment
import com.evraria.lib_base.model.BindViewAdapterConfig
import com.evraria.lib_base.utils.glide
import com.evraria.module_main.data.VideoEntity
import com.evraria.module_main.data.vList1
import com.evraria.module_main.data.vList2
import com.evraria.module_main.data.vList3
import com.evraria.module_main.data.vList4
import com.evraria.module_main.data.vList5
import com.evraria.module_main.data.vList6
import com.evraria.module_main.databinding.FragmentMainThreeBinding
import com.evraria.module_main.databinding.ItemMainThreeRvBinding
import com.evraria.module_video.utils.JumpVideoActivityUtils

class MainThreeFragment : BaseViewModelFragment<FragmentMainThreeBinding, BaseViewModel>() {
    /**
     * A label's index here is the tab position that onTabSelected maps to a list, so reordering
     * the labels changes which list each tab shows.
     */
    private val list = mutableListOf("中医", "中药", "养生", "康复", "推拿", "诊断")

    /**
     * The lazy block reads binding.rv, so it must first run after the view binding exists, as it
     * does from initView.
     */
    private val adapter1: BaseRvAdapter<VideoEntity, ItemMainThreeRvBinding> by lazy {
        val rv = binding.rv
        val adapterConfig = BindViewAdapterConfig<VideoEntity, ItemMainThreeRvBinding>()
        adapterConfig.onBindView { dataBinding: ItemMainThreeRvBinding, itemData: VideoEntity, _: Int, _: Int ->
            dataBinding.apply {
                date.text = itemData.date
                name.text = itemData.title
                time.text = itemData.time
                iv.glide(itemData.imageUrl)

                root.setOnClickListener {
                    // The id is the second-to-last path segment, e.g. "a/b/XYZ/" splits into ["a",
                    // "b", "XYZ", ""] and gives "XYZ", while "a/b/XYZ" gives "b".
                    val list: List<String> = itemData.url.split("/")
                    val videoId = list.get(list.size - 2)
                    JumpVideoActivityUtils.jumpBiliVideo(this@MainThreeFragment, videoId)
                }
            }
        }
        val adapter = object : BaseRvAdapter<VideoEntity, ItemMainThreeRvBinding>() {
            override fun getViewBinding(viewType: Int, from: LayoutInflater, parent: ViewGroup): ItemMainThreeRvBinding {
                // Item binding is inflated with the adapter's own context
                return ItemMainThreeRvBinding.inflate(LayoutInflater.from(context), parent, false)
            }

            override fun bindView(binding: ItemMainThreeRvBinding, entity: VideoEntity, position: Int) {
                // Forwards to the callback set above, passing sSelectPosition as the fourth
                // argument, which that callback ignores.
                adapterConfig.bindView.invoke(binding, entity, position, sSelectPosition)
            }
        }
        rv.adapter = adapter
        adapter.refreshData(mutableListOf<VideoEntity>())
        // Without data a plain linear layout is used, otherwise the configured one if any
        adapter.obDataList.observe(this) { hasData ->
            rv.layoutManager = if (hasData == false) {
                LinearLayoutManager(rv.context)
            } else {
                // No layout manager is set on adapterConfig in this file, so both branches give a
                // linear list here.
                adapterConfig.layoutManager ?: LinearLayoutManager(rv.context)
            }
        }
        adapter
    }

    override fun createViewBinding(): FragmentMainThreeBinding {
        return FragmentMainThreeBinding.inflate(layoutInflater)
    }

    override fun createViewModel(): BaseViewModel {
        return BaseViewModel()
    }

    override fun initView(view: View) {
        for (s in list) {
            binding.tab.addTab(binding.tab.newTab().setText(s))
        }
        binding.rv.adapter = adapter1
        // TabLayout selects the first added tab before the listener below exists, so no callback
        // fires for it and the first list is loaded here directly.
        adapter1.refreshData(vList1.toMutableList())

        binding.tab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // A null tab or a position outside 0..5 matches no branch and leaves the shown
                // data unchanged; toMutableList hands the adapter a copy rather than the shared
                // list.
                when (tab?.position) {
                    0 -> {
                        adapter1.refreshData(vList1.toMutableList())
                    }
                    1 -> {
                        adapter1.refreshData(vList2.toMutableList())
                    }
                    2 -> {
                        adapter1.refreshData(vList3.toMutableList())
                    }
                    3 -> {
                        adapter1.refreshData(vList4.toMutableList())
                    }
                    4 -> {
                        adapter1.refreshData(vList5.toMutableList())
                    }
                    5 -> {
                        adapter1.refreshData(vList6.toMutableList())
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            // Tapping the tab already shown does nothing, so the list keeps its current data.
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

        })
    }


}
