package com.quamedex.libbase.retrofit.io

/**
 * [DownLoadScope] 的回调：开始、准备好、进度（0..100）、成功（文件路径）、失败（原因）
 */
class DownLoadConfig {
    var onStart: (() -> Unit)? = null
    var onPrepared: (() -> Unit)? = null
    var onProgress: ((Int) -> Unit)? = null
    var onSuccess: ((String) -> Unit)? = null
    var onError: ((String) -> Unit)? = null
}
