package listmodel

import com.github.wrdlbrnft.sortedlistadapter.SortedListAdapter

/** The sorted list's row models, under the name the bank picker sorts them by. */
object ListModels {
    interface Item : SortedListAdapter.ViewModel
}
