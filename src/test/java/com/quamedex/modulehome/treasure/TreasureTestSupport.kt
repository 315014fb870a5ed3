package com.quamedex.modulehome.treasure

/**
 * The host's part shared by the treasure tests: the backend stand-in seeds three lottery players;
 * [PLAYER] bought every code of two treasures (so won both) and codes of one still selling.
 */
object TreasureTestSupport {

    const val PLAYER = "0987000001"
}
