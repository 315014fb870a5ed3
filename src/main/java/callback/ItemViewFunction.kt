package callback

/**
 * A list item's or dialog's callback with three arguments, e.g. (view, buyerUserId, orderId) or
 * (uiName, realName, index). Each caller knows what it passes and casts what it receives.
 */
typealias ItemViewFunction = (Any?, Any?, Any?) -> Unit
