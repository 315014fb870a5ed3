package com.ironsource

import com.ironsource.mediationsdk.logger.IronLog
import com.ironsource.mediationsdk.logger.IronSourceError

class ll(
    private val listener: ol,
    private val adTools: k1_2,
    private val nativeAdProperties: vl,
) : n_2(), zl, f2_2 {
    
    /**
     * Set only by c(). Calling a(il) or b() before c() throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var nativeAdUnit: xl

    private fun createNativeAdUnit(tools: k1_2, adProperties: vl): xl {
        IronLog.INTERNAL.verbose()
        
        val nativeAdConfiguration = yl.z.a(adProperties, a().a())
        
        return xl(
            tools,
            nativeAdConfiguration,
            this
        )
    }

    /**
     * Called when the ad unit fails to load.
     *
     * @param adUnitCallback The [p1_2] instance associated with the load failure.
     * @param error The [IronSourceError] encountered during the load attempt.
     */
    override fun a(adUnitCallback: p1_2, error: IronSourceError?) {
        // Only the error, which may be null, reaches the listener. adUnitCallback is not
        // forwarded.
        f(adUnitCallback, error)
    }

    /**
     * Binds a native ad to the current ad unit.
     *
     * @param nativeAdBinder The [il] to be bound to the ad unit.
     */
    fun a(nativeAdBinder: il){
        nativeAdUnit.a(ql(nativeAdBinder))
    }

    fun b() {
        nativeAdUnit.d()
    }

    /**
     * Creates the native ad unit and passes this instance to it.
     */
    fun c(){
        createNativeAdUnit(
            adTools, 
            nativeAdProperties
        ).apply {
            // The unit is stored before a(this@ll) runs, so callbacks fired during that call can
            // already reach nativeAdUnit. A second c() replaces the unit.
            nativeAdUnit = this 
            a(this@ll)
        } 
    }
    
    /**
     * Notifies the listener of a native ad load failure.
     *
     * @param adUnitCallback The [p1_2] instance associated with the load failure.
     * @param error The [IronSourceError] encountered during the load attempt.
     */
    fun f(adUnitCallback: p1_2, error: IronSourceError?){
        listener.onNativeAdLoadFailed(error)
    }

    override fun m(adUnitCallback: p1_2) {
        q(adUnitCallback)
    }

    override fun l(adUnitCallback: p1_2) {
        p(adUnitCallback)
    }

    override fun i(adUnitCallback: p1_2) {
        ew.a(this, adUnitCallback)
    }

    override fun j(adUnitCallback: p1_2) {
        o(adUnitCallback)
    }

    /**
     * Passes the ad info of [adUnitCallback], if any, to the listener's j().
     *
     * @param adUnitCallback The [p1_2] instance whose ad info is forwarded.
     */
    fun o(adUnitCallback: p1_2) {
        // When c() returns null, the listener is not called.
        adUnitCallback.c()?.let { levelPlayAdInfo ->
            listener.j(levelPlayAdInfo)
        }
    }

    /**
     * Passes the ad info of [adUnitCallback], if any, to the listener's b().
     *
     * @param adUnitCallback The [p1_2] instance whose ad info is forwarded.
     */
    fun p(adUnitCallback: p1_2) {
        adUnitCallback.c()?.let { levelPlayAdInfo ->
            listener.b(levelPlayAdInfo)
        }
    }

    fun q(adUnitCallback: p1_2) {
    }
}
