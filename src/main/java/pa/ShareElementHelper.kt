package pa

import android.app.Activity
import android.os.Parcelable
import android.support.v4.app.ActivityOptionsCompat
import android.support.v4.util.Pair
import androidx.core.view.ViewCompat
import com.hw.ycshareelement.transition.ShareElementInfo

/**
 * 共享元素转场：把页面给出的共享元素做成启动下一个页面用的 ActivityOptionsCompat
 * （support 版，ARouter 的 Postcard.withOptionsCompat 收这个类型）
 */
object ShareElementHelper {

    /**
     * 每个共享元素以它的 transitionName 配对；没有 transitionName 的元素不参与转场
     */
    @JvmStatic
    fun buildOptions(
        activity: Activity,
        elements: () -> Array<ShareElementInfo<Parcelable>>
    ): ActivityOptionsCompat {
        val pairs = elements().mapNotNull { info ->
            ViewCompat.getTransitionName(info.view)?.let { Pair.create(info.view, it) }
        }
        return ActivityOptionsCompat.makeSceneTransitionAnimation(activity, *pairs.toTypedArray())
    }
}
