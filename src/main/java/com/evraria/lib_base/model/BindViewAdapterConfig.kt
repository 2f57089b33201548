package com.evraria.lib_base.model

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * How bindAdapter binds each row, and the layout manager the list takes once it has data.
 */
class BindViewAdapterConfig<T, VB : ViewBinding> {
    lateinit var bindView: (binding: VB, item: T, position: Int, selectPosition: Int) -> Unit
    var layoutManager: RecyclerView.LayoutManager? = null

    fun onBindView(block: (binding: VB, item: T, position: Int, selectPosition: Int) -> Unit) {
        bindView = block
    }
}

/**
 * Sets an adapter of list on this RecyclerView, its rows inflated through VB's static inflate and
 * bound by the config's onBindView. Without data a plain linear layout is used, otherwise the
 * configured one if any.
 */
inline fun <reified T, reified VB : ViewBinding> RecyclerView.bindAdapter(
    list: MutableList<T>,
    block: BindViewAdapterConfig<T, VB>.() -> Unit
): BaseRvAdapter<T, VB> {
    val config = BindViewAdapterConfig<T, VB>().apply(block)
    val adapter = object : BaseRvAdapter<T, VB>() {
        override fun getViewBinding(viewType: Int, from: LayoutInflater, parent: ViewGroup): VB {
            return VB::class.java.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
                .invoke(null, from, parent, false) as VB
        }

        override fun bindView(binding: VB, entity: T, position: Int) {
            config.bindView.invoke(binding, entity, position, sSelectPosition)
        }
    }
    this.adapter = adapter
    adapter.refreshData(list)
    adapter.obDataList.observeForever { hasData ->
        layoutManager = if (hasData) config.layoutManager ?: LinearLayoutManager(context) else LinearLayoutManager(context)
    }
    return adapter
}
