package contract

/**
 * 模块管理器：实现它的类可以注册到 AppModuleFacade
 */
interface ManagerContract
