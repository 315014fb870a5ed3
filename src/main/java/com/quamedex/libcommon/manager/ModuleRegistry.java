/*
 * Declares an abstract registry base that adds no members of its own beyond what ManagerContract
 * requires.
 */
package com.quamedex.libcommon.manager;

import contract.ManagerContract;

public abstract class ModuleRegistry implements ManagerContract {
}
