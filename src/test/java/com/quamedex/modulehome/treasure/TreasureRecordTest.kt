package com.quamedex.modulehome.treasure

import androidx.recyclerview.widget.RecyclerView
import com.quamedex.libcommon.widget.indicator.ViewPager2FragmentAdapter
import com.quamedex.modulehome.treasure.TreasureTestSupport.PLAYER
import com.quamedex.zhw.abroad.vietnam.StartFlow.Companion.layOut
import com.quamedex.zhw.abroad.vietnam.StartFlow.Companion.signIn
import com.quamedex.zhw.abroad.vietnam.StartFlow.Companion.waitFor
import com.quamedex.modulehome.ui.treasure.TreasureRecordActivity
import com.quamedex.modulehome.ui.treasure.adapter.TreasureRecordAdapter
import com.quamedex.modulehome.ui.treasure.fragment.TreasureRecordStateListFragment
import com.quamedex.zhw.abroad.vietnam.StartFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TreasureRecordTest {

    @Test
    fun recordsListTheUsersOrdersAndTheWonTabOnlyTheWonOnes() {
        val flow = StartFlow()
        signIn(PLAYER)
        val activity = Robolectric.buildActivity(TreasureRecordActivity::class.java).setup().get()
        val pages = activity.binding.treasureViewpager.adapter as ViewPager2FragmentAdapter
        layOut(activity.window.decorView)

        fun records(tab: Int): RecyclerView {
            val page = pages.createFragment(tab) as TreasureRecordStateListFragment
            val list = waitFor { page.takeIf { it.isActive }?.binding?.rvRecords }
            waitFor { (list.adapter as TreasureRecordAdapter).data.takeIf { it.isNotEmpty() } }
            return list
        }

        val all = (records(0).adapter as TreasureRecordAdapter).data
        assertEquals(all.toString(), 3, all.size)
        assertTrue(all.toString(), all.any { it.userLotteryStatus == 0 } && all.any { it.userLotteryStatus == 2 })

        val wonList = records(1)
        val won = (wonList.adapter as TreasureRecordAdapter).data
        assertEquals(won.toString(), all.filter { it.userLotteryStatus == 2 }.map { it.treasureOrderId },
            won.map { it.treasureOrderId })
        layOut(wonList)
        val shown = flow.texts(wonList)
        assertTrue(shown.toString(), shown.containsAll(listOf(won[0].accountTitle!!, "Won", "Winning code: " + won[0].lotteryCode)))
    }
}
