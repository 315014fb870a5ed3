package com.quamedex.libbase.retrofit.io

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * 文件下载接口
 */
interface DownLoadApi {
    @Streaming
    @GET
    fun download(@Url url: String): Call<ResponseBody>
}
