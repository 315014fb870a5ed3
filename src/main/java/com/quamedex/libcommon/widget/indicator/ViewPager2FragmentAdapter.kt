package com.quamedex.libcommon.widget.indicator

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import java.util.IdentityHashMap

/**
 * ViewPager2 的 Fragment 适配器，页面直接取自传入的列表。
 * 列表由页面持有并可增删，改动后调用 notifyDataSetChanged：
 * 每个 Fragment 实例有自己的 id，换掉的页面会被移除、新页面会被创建。
 */
class ViewPager2FragmentAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val fragments: List<Fragment>
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    private val ids = IdentityHashMap<Fragment, Long>()
    private var nextId = 0L

    private fun idOf(fragment: Fragment): Long = ids.getOrPut(fragment) { nextId++ }

    override fun getItemCount(): Int = fragments.size

    override fun createFragment(position: Int): Fragment = fragments[position]

    override fun getItemId(position: Int): Long = idOf(fragments[position])

    override fun containsItem(itemId: Long): Boolean = fragments.any { idOf(it) == itemId }
}
