/*
 * Supplies an AnimatorProvider fade-in: one 300 ms linear animation of a view's alpha from
 * startAlpha to 1.
 */
package fade

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.LinearInterpolator

/**
 * 基础透明度动画
 * @param startAlpha 初始透明度（0.0=完全透明, 1.0=完全不透明）
 */
class AlphaFadeAnimator(
    private val startAlpha: Float = 0.0f
) : AnimatorProvider {
    /**
     * Each call returns a new animator bound to the given view, and it is not started here.
     */
    override fun createAnimators(view: View): Array<Animator> = arrayOf(
        ObjectAnimator.ofFloat(view, "alpha", startAlpha, 1f).apply {
            duration = 300
            interpolator = LinearInterpolator()
        }
    )

    companion object
}
