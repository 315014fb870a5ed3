package util

/**
 * 回调收到的值在使用前的检查
 */
object ItemDataHelper {

    /**
     * A failed [Result] handed to a callback is rethrown there; any other value passes.
     */
    @JvmStatic
    fun checkResult(result: Any?) {
        if (result is Result<*>) result.getOrThrow()
    }
}
