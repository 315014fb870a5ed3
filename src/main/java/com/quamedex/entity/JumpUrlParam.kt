package com.quamedex.entity

/**
 * A jump target parsed from a page jump JSON. type picks the page; id and name are the target's
 * id and name (a game, an account, a shop or a home tab). The topic fields are used only by the
 * topic page jump (type 13).
 */
data class JumpUrlParam(
    val type: Int = -1,
    val id: String? = "",
    val name: String? = null,
    val topicType: Int = 0,
    val accountTopicType: Int = 0,
    val gameId: Int = 0,
    val gameName: String = "",
    val gameAttributeDataId: String = "",
    val configType: Int = 0
)
