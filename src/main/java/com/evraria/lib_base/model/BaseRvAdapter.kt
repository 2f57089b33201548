/*
 * Adapts a list of items to RecyclerView rows built from view bindings. Subclasses supply
 * getViewBinding to inflate a row and bindView to fill it. refreshData swaps in the list, redraws
 * every row and publishes through obDataList whether the new list has items. onCreateViewHolder
 * stores the parent's context before asking for a binding, and onBindViewHolder hands the item at
 * each position to bindView.
 */
package com.evraria.lib_base.model

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * A list adapter whose rows are view bindings. obDataList tells whether the list holds any data.
 */
abstract class BaseRvAdapter<T, VB : ViewBinding> : RecyclerView.Adapter<BaseRvAdapter.BindingHolder<VB>>() {
    /** The list's context, set before getViewBinding is called. */
    lateinit var context: Context
    /**
     * Starts at -1, below every valid position, and is passed unchanged to bindView callers as the
     * selected row.
     */
    var sSelectPosition = -1
    val obDataList = MutableLiveData<Boolean>()
    private var dataList: List<T> = mutableListOf()

    abstract fun getViewBinding(viewType: Int, from: LayoutInflater, parent: ViewGroup): VB

    abstract fun bindView(binding: VB, entity: T, position: Int)

    @SuppressLint("NotifyDataSetChanged")
    fun refreshData(list: List<T>) {
        dataList = list
        notifyDataSetChanged()
        // LiveData's setValue must run on the main thread; an empty list publishes false and any
        // other list publishes true.
        obDataList.value = list.isNotEmpty()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingHolder<VB> {
        context = parent.context
        return BindingHolder(getViewBinding(viewType, LayoutInflater.from(context), parent))
    }

    override fun onBindViewHolder(holder: BindingHolder<VB>, position: Int) {
        bindView(holder.binding, dataList[position], position)
    }

    override fun getItemCount(): Int = dataList.size

    class BindingHolder<VB : ViewBinding>(val binding: VB) : RecyclerView.ViewHolder(binding.root)
}
