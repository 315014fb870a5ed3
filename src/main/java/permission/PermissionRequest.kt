package permission

/**
 * A permission request kept while the system dialog is open, so the caller can ask again, carry on
 * once the permissions are granted, or give up.
 */
interface PermissionRequest {
    /** Asks the system for the permissions again. */
    fun request()

    /** Runs the action that was waiting for the permissions. */
    fun proceed()

    /** Gives up the action, e.g. after the user refused. */
    fun cancel()
}
