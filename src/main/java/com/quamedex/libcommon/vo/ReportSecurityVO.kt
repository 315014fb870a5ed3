package com.quamedex.libcommon.vo

/**
 * The reply to a device report log.
 * No code reads its fields yet, so it declares none.
 */
class ReportSecurityVO
