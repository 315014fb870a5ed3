/*
 * Drives Google sign-in through the Activity Result API. init builds the client and asks for
 * email, profile and an ID token. registerLauncher returns a launcher and must run before the
 * activity starts. launchSignIn fires the sign-in intent through that launcher. The result comes
 * back through handleSignInResult, which calls the callback with 1 and the token, or with 2 and an
 * error text.
 */
package com.quamedex.libcommon.manager

import android.content.Context
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import draratia.ResourceUtils
import com.quamedex.libcommon.R
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task

object GoogleSignInHelper {
    /**
     * Assigned in init. Calling launchSignIn before init throws, because the property is still
     * unset.
     */
    private lateinit var mGoogleSignInClient: GoogleSignInClient


    /**
     * 回调
     * @param callback(signInType, accessToken)，signInType 为 1 表示成功，2 表示失败
     */
    fun registerLauncher(activity: ComponentActivity, callback: (signInType: Int, accessToken: String) -> Unit) =
        activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleSignInResult(callback, result)
        }

    private fun handleSignInResult(
        callback: (signInType: Int, accessToken: String) -> Unit,
        result: ActivityResult
    ) {
        // Parses the returned intent. A cancelled or failed sign-in surfaces as an ApiException
        // from getResult below.
        val task: Task<GoogleSignInAccount> = GoogleSignIn.getSignedInAccountFromIntent(result.data)
        try {
            val account: GoogleSignInAccount = task.getResult(ApiException::class.java)
            val token = account.idToken
            // The callback receives the ID token, not an OAuth access token. An empty token is
            // reported as failure code 2.
            if (!token.isNullOrEmpty()) {
                callback.invoke(1, token)
            } else {
                callback.invoke(2, "accessToken is null")
            }
        } catch (e: ApiException) {
            e.printStackTrace()
            callback.invoke(2, e.message.toString())
        }
    }

    /**
     * 初始化
     */
    fun init(context: Context) {
        val googleSignInOptions: GoogleSignInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .requestIdToken(ResourceUtils.getString(context, R.string.google_auth_server_client_id))
            .requestProfile()
            .build()

        mGoogleSignInClient = GoogleSignIn.getClient(context, googleSignInOptions)
    }

    /**
     * 开始登录
     */
    fun launchSignIn(arl: ActivityResultLauncher<Intent>) {
        val signInIntent = mGoogleSignInClient.signInIntent
        arl.launch(signInIntent)
    }
}
