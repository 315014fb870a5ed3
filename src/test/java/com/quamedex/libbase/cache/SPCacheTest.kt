package com.quamedex.libbase.cache

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The caches as the application sets them up (MMKV initialised in QuameDexApplication.onCreate). */
@RunWith(RobolectricTestRunner::class)
class SPCacheTest {

    @Test
    fun valuesReadBackInTheTypeAskedForAndFallBackToTheDefault() {
        userCache.put("user_money", 12.5).put("user_vip_status", 2).put("user_vip_opend", true)
        assertEquals(12.5, userCache.double("user_money"), 0.0)
        assertEquals(2, userCache.get("user_vip_status", 0))
        assertTrue(getUserCache().boolean("user_vip_opend"))
        assertEquals(-1, userCache.int("missing", -1))
        userCache.put("user_bank_code", "VCB")
        assertEquals(7, userCache.int("user_bank_code", 7))
    }

    @Test
    fun nullDeletesAndCachesAreSeparate() {
        appCache.put("do_search", "abc")
        assertTrue(SPCache.getInstance().contains("do_search"))
        assertFalse(userCache.contains("do_search"))
        appCache.put("do_search", null)
        assertEquals("", getAppCache().string("do_search"))
    }

    @Test
    fun objectsAreStoredAsJson() {
        data class Auth(val userName: String, val status: Int)
        userCache.put("auth_bean", Auth("An", 1))
        assertEquals("{\"userName\":\"An\",\"status\":1}", userCache.string("auth_bean"))
    }
}
