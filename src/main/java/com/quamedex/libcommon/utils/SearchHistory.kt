/*
 * Keeps search keywords per cache key as one comma-joined string in the app cache. Adds and
 * removes run on ApiClientConfig.executor, then reload the list, which reaches observers through
 * LiveData with the newest keyword first.
 */
package com.quamedex.libcommon.utils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.quamedex.libbase.cache.getAppCache
import com.quamedex.libcommon.ApiClientConfig

object SearchHistory {

    /**
     * Written only with postValue, since updates come from executor threads.
     */
    private val mutableHistory = MutableLiveData<List<String>>()

    val history : LiveData<List<String>> get() = mutableHistory

    /**
     * Deletes at once on the calling thread and does not post to history; observers see the change
     * only after a later loadHistory.
     */
    fun clearHistory(key:String) {
        println("TAG   --->>>   clear   localCache -->> ${getAppCache().string(key)}")
        getAppCache().delete(key)
    }

    /**
     * 从本地缓存中删除单条关键字
     */
    fun removeKeyword(key:String, keyword:String) {
        // Empty keywords are ignored, so they never enter the stored string.
        if(keyword.isEmpty()){
            return
        }
        ApiClientConfig.executor.execute {
            removeKeywordInternal(key,keyword)
        }
    }

    /**
     * 查询缓存数据
     */
    fun loadHistory(key:String){
        ApiClientConfig.executor.execute {
            queryHistoryInternal(key)
        }
    }

    /**
     * 设置缓存数据
     */
    fun addKeyword(key:String,keyword: String) {
        if(keyword.isEmpty()){
            return
        }
        ApiClientConfig.executor.execute {
            addKeywordInternal(key,keyword)
        }
    }

    /**
     * remove drops only the first match. Removing the last keyword stores "", which a later query
     * turns into an empty list.
     */
    private fun removeKeywordInternal(key:String,keyword:String) {
        var localCache = getAppCache().string(key)
        if (localCache.isNotEmpty()) {
            val split = localCache.split(",").toMutableList()
            if (split.contains(keyword)){
                split.remove(keyword)
            }
            localCache = split.joinToString(separator = ",")
            getAppCache().put(key, localCache)
        }
        println("TAG   --->>>    delete   localCache -->> ${getAppCache().string(key)}")
        // Reloading after the write makes observers see the updated list.
        loadHistory(key)
    }

    private fun queryHistoryInternal(key:String) {
        val queryLocalCache = getAppCache().string(key)
        if (queryLocalCache.isNotEmpty()) {
            // Empty pieces are filtered out, and the list is reversed because new keywords are
            // appended at the end: "a,b,c" posts [c, b, a].
            queryLocalCache.split(",").filter {
                it.isNotEmpty()
            }.reversed().toList().also {
                    println("TAG   --->>>    query    localCache -->> ${getAppCache().string(key)}")
                    mutableHistory.postValue(it)
            }
        }else{
            mutableHistory.postValue(emptyList())
        }
    }

    private fun addKeywordInternal(key:String,keyword:String) {
        var localCache = getAppCache().string(key)
        if (localCache.isNotEmpty()) {
            val split = localCache.split(",").toMutableList()
            // A keyword that is already stored is removed and then appended, so repeating a search
            // moves it to the top instead of duplicating it.
            if (split.contains(keyword)) {
                split.remove(keyword)
            }
            split.add(keyword)
            localCache = split.joinToString(separator = ",")
            getAppCache().put(key, localCache)
        }else{
            // With no stored history, the string is just the keyword itself.
            ArrayList<String>().also {
                it.add(keyword)
                localCache = it.joinToString(separator = ",")
                getAppCache().put(key, localCache)
            }
        }
        loadHistory(key)
    }

    fun setSearchMode(mode:Int){
        // Stores the mode under the "do_search" key, apart from any history key.
        getAppCache().put("do_search", mode)
    }
}
