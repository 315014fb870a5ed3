package com.quamedex.entity

/**
 * The result of a sandbox info report.
 * No code reads its fields yet, so it declares none.
 */
class SandBoxCheckVo
