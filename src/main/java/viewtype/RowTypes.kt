package viewtype

/**
 * The row types of the ads module's account list (ActiveGameStaggerComposeAdapter): the adapter
 * picks one for each item with getLayoutType(), and the provider of that row answers it as its
 * view type.
 */
abstract class RowType(private val type: Int) {
    fun viewType(): Int = type

    fun getLayoutType(): Int = type
}

/** The header row (HeaderPicProvider). */
class HeaderRowType : RowType(0)

/** The three-picture card (ThreePicProvider). */
class ThreePicRowType : RowType(1)

/** The six-picture card (SixPicProvider). */
class SixPicRowType : RowType(2)
