package s7

import com.quamedex.modulecommonex.competition.CompetitionRouterService
import router.RouterHelper

/**
 * Finds the competition service by its route. Returns null when the route yields nothing or an
 * object that is not a CompetitionRouterService, so callers must null-check.
 */
object CompetitionServiceLocator {

    @JvmStatic
    fun getCompetitionService(): CompetitionRouterService? =
        RouterHelper.getInstance().build("/competition/provider_service").navigation() as? CompetitionRouterService
}
