/*
 * Holds one game session's login parameters as a Serializable value; all fields are fixed except
 * debugMode, which may be reassigned and defaults to 0.
 */
package com.quamedex.entity

import java.io.Serializable

data class VeGameLoginInfoVo(
    val accountDataUrl: String,
    val ak: String,
    val sk: String,
    val gameId: String,
    val roundId: String,
    val userId: String,
    val userToken: String,
    val appName: String,
    val clarityGear: String,
    var debugMode: Int? = 0
) : Serializable {

    /**
     * Prints every constructor property in declaration order, ak, sk and userToken included;
     * debugMode prints as null when set so.
     */
    override fun toString(): String {
        return "VeGameLoginInfoVo(accountDataUrl='$accountDataUrl', ak='$ak', sk='$sk', gameId='$gameId', roundId='$roundId', userId='$userId', userToken='$userToken', appName='$appName', clarityGear='$clarityGear', debugMode=$debugMode)"
    }
}
