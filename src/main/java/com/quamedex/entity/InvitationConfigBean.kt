package com.quamedex.entity

/**
 * The share and register invitation config.
 * No code reads its fields yet, so it declares none.
 */
class InvitationConfigBean
