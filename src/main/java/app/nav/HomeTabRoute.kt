/*
 * Five home-tab destinations as singleton objects of a sealed class, each route() returning a
 * fixed lowercase string key, so a when over HomeTabRoute can cover them without an else branch.
 */
package app.nav

sealed class HomeTabRoute(){
    abstract fun route(): String
    object HomeRoute : HomeTabRoute(){
        override fun route(): String = "home"
    }

    object MoneyRoute : HomeTabRoute(){
        override fun route(): String = "money"
    }

    object OrderRoute : HomeTabRoute(){
        override fun route(): String = "order"
    }
    object UserRoute : HomeTabRoute(){
        override fun route(): String = "user"
    }
    object CollectRoute : HomeTabRoute(){
        override fun route(): String = "collect"
    }

}
