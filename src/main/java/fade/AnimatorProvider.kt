package fade

import android.animation.Animator
import android.view.View

/**
 * Gives the animators that play on a view as it appears (AlphaFadeAnimator fades it in).
 */
interface AnimatorProvider {
    fun createAnimators(view: View): Array<Animator>
}
