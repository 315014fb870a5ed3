/*
 * Supplies the API and web base URLs and builds web page URLs by appending fixed paths or string
 * resources to the web base. A JVM system property, read on every call, can override either base.
 * URLs built from resources read DFContextHolder.currentContext each time, so they follow that
 * context's resources when called. The file also holds two lazy DownLoadApi services that differ
 * only in their HTTP client.
 */
package network

import com.quamedex.libbase.context.DFContextHolder
import com.quamedex.libbase.retrofit.io.DownLoadApi
import com.quamedex.libcommon.ApiClientConfig
import com.quamedex.libcommon.R
import java.util.concurrent.TimeUnit

interface UrlConfig {

    companion object {
        const val baseUrl = "https://api.platform.example/"

        /**
         * 接口地址。系统属性 app.baseUrl（例如本机的后端）优先，否则为 [baseUrl]
         */
        fun getBaseUrl(): String = System.getProperty("app.baseUrl") ?: baseUrl

        /**
         * apiDomain and getApiDomain are plain aliases of getBaseUrl, so the system property
         * override applies to them too.
         */
        fun apiDomain(): String = getBaseUrl()

        fun getApiDomain(): String = apiDomain()

        /**
         * The default ends in '/', and every page path below is appended without a leading slash.
         * An override without the trailing slash would run the joined parts together.
         */
        fun webBaseUrl(): String = System.getProperty("app.webBaseUrl") ?: "https://m.platform.example/"

        /**
         * Both services are created on first access, each with 30-second connect and read timeouts.
         */
        private val primaryService: DownLoadApi by lazy { buildPrimaryService() }
        val secondaryService: DownLoadApi by lazy { buildSecondaryService() }

        /**
         * newBuilder starts from the shared client's settings and replaces only the connect and
         * read timeouts. Other settings, such as the write timeout, stay as that client has them.
         */
        private fun buildPrimaryService(): DownLoadApi {
            return ApiClientConfig.createRetrofitBuilderWithErrorHandler()
                .client(
                    ApiClientConfig.createHttpClient().newBuilder()
                        .connectTimeout(30, TimeUnit.SECONDS)
                        .readTimeout(30, TimeUnit.SECONDS)
                        .build()
                )
                .build()
                .create(DownLoadApi::class.java)
        }

        /**
         * This matches buildPrimaryService except that it starts from createLenientHttpClient.
         */
        private fun buildSecondaryService(): DownLoadApi {
            return ApiClientConfig.createRetrofitBuilderWithErrorHandler()
                .client(
                    ApiClientConfig.createLenientHttpClient().newBuilder()
                        .connectTimeout(30, TimeUnit.SECONDS)
                        .readTimeout(30, TimeUnit.SECONDS)
                        .build()
                )
                .build()
                .create(DownLoadApi::class.java)
        }

        fun getPrivacyUrl()     = webBaseUrl() + DFContextHolder.currentContext.resources.getString(R.string.app_share_from_country) + "/agreement/privacy"
        fun getAgreementUrl()   = webBaseUrl() + DFContextHolder.currentContext.resources.getString(R.string.app_share_from_country) + "/agreement/agreement"
        fun getComplainRuleUrl() = webBaseUrl() + DFContextHolder.currentContext.resources.getString(R.string.app_complain_rule)
        /**
         * These help pages use fixed locale paths and ids, so they do not depend on the current
         * context.
         */
        fun getVietnamHelpUrl()      = webBaseUrl() + "vi_VN/help/detail/1008"
        fun getIndonesiaHelpUrl()    = webBaseUrl() + "id_ID/help/detail/1010"
        fun getPhilippinesHelpUrl()  = webBaseUrl() + "tl_PH/help/detail/1061"
        fun getThailandHelpUrl()     = webBaseUrl() + "th_TH/help/detail/1016"
        fun getServiceCenterUrl()    = webBaseUrl() + DFContextHolder.currentContext.resources.getString(R.string.client_service_center)
        fun getGameTokenUrl()        = webBaseUrl() + DFContextHolder.currentContext.resources.getString(R.string.game_token_url)
        fun getInviteUrl()           = webBaseUrl() + DFContextHolder.currentContext.resources.getString(R.string.invite_url)
        /**
         * countryPath is inserted unescaped: "th_TH" gives the web base followed by
         * "th_TH/invite/home?hasTitleBar=false&statusStyleValue=1&isBlack=false".
         */
        fun getInvitePageUrl(countryPath: String) = webBaseUrl() + "$countryPath/invite/home?hasTitleBar=false&statusStyleValue=1&isBlack=false"
        /**
         * 赚钱活动规则页，countryPath 如 "vi_VN"
         */
        fun getRuleUrl(countryPath: String) = webBaseUrl() + "$countryPath/activity/wallet/rule"
        fun getLogoutUrl()           = webBaseUrl() + DFContextHolder.currentContext.resources.getString(R.string.logout_url)
    }
}
