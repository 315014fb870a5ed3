package app.nav

/**
 * Routes form a closed set fixed at compile time; each object returns its own constant string.
 */
sealed class Route2(){
    abstract fun route(): String
    object HomeRoute : Route2(){
        override fun route(): String = "home"
    }

    object MoneyRoute : Route2(){
        override fun route(): String = "money"
    }

    object OrderRoute : Route2(){
        override fun route(): String = "order"
    }
    object UserRoute : Route2(){
        override fun route(): String = "user"
    }
    object CollectRoute : Route2(){
        override fun route(): String = "collect"
    }

}
