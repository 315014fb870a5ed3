/*
 * Holds two fixed lookup tables that map numeric status codes to ErrorCode entries, one table for
 * warnings and one for errors. A static initializer builds both maps once, when the class is first
 * initialized, from Kotlin's mapOf over code-to-entry pairs. The two static getters return those
 * same map objects, so callers fetch a map and index it by code themselves. No code appears in
 * both maps, so the map a code is found in tells whether it is a warning or an error.
 */
package app.errors;

import com.quamedex.cloudgame.utils.ErrorCode;

import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

/**
 * Final class with a private constructor; all of its data is static and fixed once class
 * initialization finishes.
 */
public final class ErrorCatalog {
   /**
    * Holds the only instance, since the constructor is private; the getters are static, so reading
    * the maps does not go through this object.
    */
   public static final ErrorCatalog instance;
   // Warning codes mapped to their descriptions
   private static final Map warnings;
   // Error codes mapped to their descriptions
   private static final Map errors;

   static {
      // Java finishes this static block before any static getter can run, so callers never see
      // either map unset.
      instance = new ErrorCatalog();
      // Each pair repeats the code twice, as the map key and as the first ErrorCode argument, and
      // the two must be kept equal by hand when entries change. The int keys are boxed to Integer.
      // mapOf keeps the listed order, and if a key repeats, the last pair wins. For example, a
      // second TuplesKt.to(10010, ...) added at the end would silently replace the first 10010
      // entry without any error.
      warnings = MapsKt.mapOf(TuplesKt.to(10010, new ErrorCode(10010, "WARNING_START_NO_STOP_BEFORE", "开始游戏失败。原因：同一个客户端连续调用了两次 start() 接口启动游戏，之前未调用 stop() 接口停止游戏。建议：请调用服务端 GameStop 接口结束上一次 “游戏”，再调用 start() 接口开始游戏。")), TuplesKt.to(10019, new ErrorCode(10019, "WARNING_START_INVALID_AUTO_RECYCLE_TIME", "设置无操作回收服务时长出错。建议：请参考 autoRecycleTime 参数描述进行设置。")), TuplesKt.to(10023, new ErrorCode(10023, "WARNING_START_WITH_FRAMEWORK_NOT_FOUND", "指定的伴随程序不存在。原因：传入的伴随程序包名错误。建议：检查是否已上传指定的伴随程序、且伴随程序包名称正确。")), TuplesKt.to(10024, new ErrorCode(10024, "WARNING_START_WITH_FRAMEWORK_PART_MATCH", "指定的部分伴随程序不存在。原因：传入的伴随程序包名部分错误。建议：检查是否已上传指定的伴随程序、且伴随程序包名称是否正确。")), TuplesKt.to(10025, new ErrorCode(10025, "WARNING_START_WITH_FRAMEWORK_WRONG_INPUT_FORMAT", "指定的伴随程序包名格式错误。建议：检查启动游戏接口的 extra 参数格式是否正确")), TuplesKt.to(10030, new ErrorCode(10030, "WARNING_QUEUEING_LACK_RESOURCE", "发起游戏请求失败。原因：退订导致缺少资源。")), TuplesKt.to(30007, new ErrorCode(30007, "WARNING_SDK_LACK_OF_LOCATION_PERMISSION", "SDK 无定位服务权限。原因：定位服务权限未开启。建议：检查设备定位服务权限是否开启。")), TuplesKt.to(30011, new ErrorCode(30011, "WARNING_VIEWER_METHOD_CALLED", "游戏观看者玩家角色操作（Role.VIEWER）被调用。")), TuplesKt.to(40036, new ErrorCode(40036, "WARNING_USER_PROFILE_RESTORE_FAILURE", "用户存档信息还原失败。建议：请联系火山引擎云游戏服务技术支持")), TuplesKt.to(40037, new ErrorCode(40037, "WARNING_LOCAL_ALREADY_SET_BACKGROUND", "本地客户端应用已切换到后台，请勿重复调用切换后台接口")), TuplesKt.to(40038, new ErrorCode(40038, "WARNING_LOCAL_ALREADY_SET_FOREGROUND", "本地客户端应用已切换到前台，请勿重复调用切换前台接口。")), TuplesKt.to(40040, new ErrorCode(40040, "WARNING_REMOTE_<package name>_FOREGROUND_FAILURE_NO_SUCH_PACKAGE_NAME", "云端游戏切换前台失败。原因：游戏包名不存在。建议：请检查指定的游戏包名是否正确。")), TuplesKt.to(40041, new ErrorCode(40041, "WARNING_REMOTE_<package name>_ALREADY_FOREGROUND", "云端游戏切换前台失败。原因：云端游戏已处于前台。")), TuplesKt.to(40043, new ErrorCode(40043, "WARNING_REMOTE_<package name>_FOREGROUND_FAILURE_NO_PACKAGE_NAME_BACKGROUND", "云端游戏切换前台失败。原因：指定的游戏不在后台或已被关闭。")), TuplesKt.to(40044, new ErrorCode(40044, "WARNING_GAME_STOPPED_INGAME_EXIT", "游戏停止。原因：一般是因为云端运行的游戏主动退出了。建议：客户端需要提示用户目前游戏主动被结束了，如果需要，可以重新开始游戏。")), TuplesKt.to(40052, new ErrorCode(40052, "WARNING_VIDEO_PROFILE_NOT_SUPPORT_CURRENT_PLAN", "资源套餐不支持指定的视频清晰度档位。")));
      // Entries are not in numeric order: 40000 to 40009 come after 71006, so iterating the map
      // follows this listing, not code order. Several entries have names starting with MESSAGE_,
      // yet they are errors because they sit in this map; membership, not the name prefix, decides
      // the category. Codes in the 40000 range are split between the two maps: 40035 and 40039 are
      // errors while 40036 to 40038 are warnings, so check the other map before reusing a code.
      errors = MapsKt.mapOf(TuplesKt.to(20000, new ErrorCode(20000, "ERROR_STREAM_GENERAL", "游戏串流连接错误。原因：网络原因。建议：请检查网络。")), TuplesKt.to(20002, new ErrorCode(20002, "ERROR_STREAM_CHANGE_CLARITY_ID_NOT_IN_START_STATE", "切换清晰度失败。原因：当前处于非播放状态 。建议：请调用 start() 接口，在收到播放成功回调后，再调用切换清晰度档位接口。")), TuplesKt.to(20003, new ErrorCode(20003, "ERROR_STREAM_USER_MESSAGE_SEND_RESULT", "消息发送失败。原因：消息发送通道错误。")), TuplesKt.to(30000, new ErrorCode(30000, "ERROR_SDK_GENERAL", "客户端 SDK 通用错误。")), TuplesKt.to(30001, new ErrorCode(30001, "ERROR_SDK_INIT_FAILED", "客户端 SDK 初始化失败。")), TuplesKt.to(30002, new ErrorCode(30002, "ERROR_SDK_<Parameter>_PARAMETER_EMPTY", "客户端调用 SDK 接口错误。原因：接口参数为空。建议：请参考接口说明文档，检查接口参数。")), TuplesKt.to(30009, new ErrorCode(30009, "ERROR_INIT_ACCOUNT_ID_ILLEGAL", "未指定火山引擎账号。建议：通过火山引擎官网页面右上角 用户 > 账号管理 > 主账号信息 获取正确的账号。")), TuplesKt.to(30010, new ErrorCode(30010, "ERROR_CREATE_ENGINE_ERROR", "创建 Engine 失败。建议：联系火山引擎云游戏技术支持。")), TuplesKt.to(30201, new ErrorCode(30201, "ERROR_DOWNLOAD_PLUGIN_FAILED", "下载插件失败。建议：检查 veGameSDK 以及插件包的依赖是否配置正确。")), TuplesKt.to(30203, new ErrorCode(30203, "ERROR_INJECT_DEX_FAILED", "classLoader 加载插件失败。建议：检查 veGameSDK 以及插件包是否已成功下载")), TuplesKt.to(30204, new ErrorCode(30204, "ERROR_CHECK_PLUGIN_FAILED", "检查插件失败。建议：检查 veGameSDK 以及插件包是否已成功下载。")), TuplesKt.to(30205, new ErrorCode(30205, "ERROR_LOAD_PLUGIN_FAILED", "加载插件失败。检查 veGameSDK  以及插件包是否已成功下载。")), TuplesKt.to(31006, new ErrorCode(31006, "ERROR_ABI_IS_NOT_SUPPORT", "未能识别的 ABI 类型。原因：设备可能为模拟器或者特殊设备。建议：联系火山引擎云游戏技术支持。")), TuplesKt.to(40011, new ErrorCode(40011, "MESSAGE_START_RESERVED_ID_EXPIRED", "资源预锁定 ID 已过期。建议：调用服务端 PreAllocateResource 接口重新获取")), TuplesKt.to(40012, new ErrorCode(40012, "MESSAGE_RESERVED_ID_NOT_APPLIED", "未通过指定的资源预锁定 ID 启动游戏。建议：确保启动游戏时指定的资源预锁定 ID 正确。")), TuplesKt.to(40013, new ErrorCode(40013, "MESSAGE_START_RESERVED_ID_RELEASED", "与指定的资源预锁定 ID 相对应的实例资源已被退订。建议：确保申请的实例资源可用。")), TuplesKt.to(40014, new ErrorCode(40014, "MESSAGE_RESOURCE_OFFLINE", "实例已离线。建议：检查实例资源的运行状态。")), TuplesKt.to(40015, new ErrorCode(40015, "MESSAGE_RESOURCE_UPDATING", "实例升级中。建议：检查实例资源的运行状态")), TuplesKt.to(40016, new ErrorCode(40016, "MESSAGE_RESOURCE_REBOOTING", "实例重启中。建议：检查实例资源的运行状态。")), TuplesKt.to(40017, new ErrorCode(40017, "MESSAGE_RESOURCE_MAINTANENCE", "实例运维中。建议：检查实例资源的运行状态。")), TuplesKt.to(40018, new ErrorCode(40018, "MESSAGE_RESOURCE_SERVICE_UPDATING", "实例的云服务升级中。建议：检查实例资源的运行状态")), TuplesKt.to(40019, new ErrorCode(40019, "MESSAGE_RESOURCE_OCCUPIED", "实例被占用。建议：检查实例资源的运行状态。")), TuplesKt.to(40020, new ErrorCode(40020, "MESSAGE_RESOURCE_LAUNCHING_GAME", "实例正在启动游戏。")), TuplesKt.to(40021, new ErrorCode(40021, "MESSAGE_RESOURCE_IS_RUNNING", "实例正在运行。")), TuplesKt.to(40022, new ErrorCode(40022, "MESSAGE_RESOURCE_IS_PUBLISH", "实例正在推流。")), TuplesKt.to(40023, new ErrorCode(40023, "MESSAGE_RESOURCE_RELEASED_NORMAL", "实例正常释放")), TuplesKt.to(40024, new ErrorCode(40024, "MESSAGE_RESOURCE_RELEASED_NO_USER", "实例异常释放：客户端超时未加入。")), TuplesKt.to(40025, new ErrorCode(40025, "MESSAGE_RESOURCE_RELEASED_IDLE", "实例异常释放：客户端无操作释放。")), TuplesKt.to(40026, new ErrorCode(40026, "MESSAGE_RESOURCE_RELEASED_OS_MISSED", "实例异常释放：游戏镜像缺失。")), TuplesKt.to(40027, new ErrorCode(40027, "MESSAGE_RESOURCE_RELEASED_GAME_START_FAILURE", "实例异常释放：游戏启动失败。")), TuplesKt.to(40028, new ErrorCode(40028, "MESSAGE_RESOURCE_RELEASED_STREAMING_ERROR", "实例异常释放：RTC 推流成功，但是推流过程中出现异常。建议：请联系火山引擎云游戏服务技术支持。")), TuplesKt.to(40029, new ErrorCode(40029, "MESSAGE_RESOURCE_RELEASED_3RD_APP_MISSED", "实例异常释放：伴随包镜像缺失。建议：请联系火山引擎云游戏服务技术支持。")), TuplesKt.to(40030, new ErrorCode(40030, "MESSAGE_RESOURCE_ERROR", "实例故障。建议：检查实例资源的运行状态或联系火山引擎云游戏服务技术支持。")), TuplesKt.to(40031, new ErrorCode(40031, "MESSAGE_3RD_APP_START_FAILURE", "伴随包启动失败。建议：请联系火山引擎云游戏服务技术支持。")), TuplesKt.to(40032, new ErrorCode(40032, "MESSAGE_CLOUD_GAME_CRASH_OFTEN", "游戏频繁崩溃。建议：请尝试复现游戏在本地设备是否运行异常，如本地未复现，可以联系火山引擎云游戏服务技术支持。")), TuplesKt.to(40033, new ErrorCode(40033, "MESSAGE_GAME_STEAMING_FAILURE", "RTC 推流不成功。建议：请联系火山引擎云游戏服务技术支持。")), TuplesKt.to(40035, new ErrorCode(40035, "ERROR_GAME_STOPPED_USER_PROFILE_PATH_UPLOAD_FAILURE", "游戏停止。原因：用户存档信息上传失败。建议：请联系火山引擎云游戏服务技术支持")), TuplesKt.to(40039, new ErrorCode(40039, "ERROR_SET_INVALID_AUTO_RECYCLE_TIME", "设置无操作回收服务时长错误，请查看 设置无操作回收服务时间 接口文档进行设置。")), TuplesKt.to(60001, new ErrorCode(60001, "ERROR_NET_REQUEST_ERROR", "网络请求失败")), TuplesKt.to(60002, new ErrorCode(60002, "ERROR_HTTP_REQUEST_ERROR", "网络请求失败")), TuplesKt.to(71001, new ErrorCode(71001, "ERROR_FILE_CHANNEL_FILE_NOT_FOUND", "文件传输失败。原因：上传或下载的文件不存在。建议：请检查文件名是否正确且确保文件存在后重试。")), TuplesKt.to(71002, new ErrorCode(71002, "ERROR_FILE_CHANNEL_FILE_NO_ACCESS", "文件传输失败。原因：上传或下载的文件无权限访问。建议：请检查文件的访问权限。")), TuplesKt.to(71003, new ErrorCode(71003, "ERROR_FILE_CHANNEL_NETWORK_ABORT", "文件传输失败。原因：上传或下载文件过程中网络异常中断。建议：请检查网络连接后重试。")), TuplesKt.to(71004, new ErrorCode(71004, "ERROR_FILE_CHANNEL_TIMEOUT", "文件传输失败。原因：上传或下载文件过程中超时。建议：请检查网络连接后重试")), TuplesKt.to(71005, new ErrorCode(71005, "ERROR_FILE_CHANNEL_STORAGE_NOT_ENOUGH", "文件传输失败。原因：上传或下载文件磁盘空间不足。建议：请确保有足够的存储空间保存文件。")), TuplesKt.to(71006, new ErrorCode(71006, "ERROR_FILE_CHANNEL_INTERNAL_ERROR", "文件传输失败。原因：上传或下载文件发生内部错误")), TuplesKt.to(40000, new ErrorCode(40000, "ERROR_GAME_ABNORMAL_EXIT", "游戏停止。原因：云端服务异常退出。")), TuplesKt.to(40001, new ErrorCode(40001, "ERROR_POD_EXIT_CRASH", "游戏停止。原因：服务端游戏崩溃。建议：请尝试复现游戏在本地设备是否运行异常，如本地未复现，可以联系火山引擎云游戏服务技术支持。")), TuplesKt.to(40002, new ErrorCode(40002, "ERROR_GAME_OFFLINE", "游戏停止。原因：当前游戏被下架。建议：请通过火山引擎云游戏控制台『游戏管理』页面或调用服务端 ListGame 接口查看当前游戏的上架状态。")), TuplesKt.to(40003, new ErrorCode(40003, "ERROR_GAME_EXIT_TIMEOUT", "游戏停止。原因：超时退出。")), TuplesKt.to(40004, new ErrorCode(40004, "ERROR_GAME_STOPPED_IDLE", "游戏停止。原因：用户长时间未操作，服务端自动断开游戏连接。建议：客户端需要提示用户长时间无操作被踢下线。")), TuplesKt.to(40005, new ErrorCode(40005, "ERROR_GAME_STOPPED_RESET", "游戏停止。原因：服务端主动重置了游戏。建议：请联系火山引擎云游戏服务对接人员。")), TuplesKt.to(40006, new ErrorCode(40006, "ERROR_GAME_STOPPED_API", "游戏停止。原因：服务端主动停止了游戏。")), TuplesKt.to(40007, new ErrorCode(40007, "ERROR_GAME_STOPPED_DUPLICATE_START", "游戏停止。原因：某个 start() 请求使用了与当前游戏相同的 userId 和 gameId，导致当前游戏停止。建议：请检查调用 start() 接口的参数是否重复。如果需要重新启动被停止的游戏，请再次使用相同的 userId 和 gameId 调用 start() 接口。")), TuplesKt.to(40008, new ErrorCode(40008, "ERROR_POD_STOPPED_BACKGROUND_TIMEOUT", "游戏停止。原因：游戏切换后台，超过指定的保活时长未切换前台，服务端自动断开游戏连接。建议：客户端需要提示用户因为游戏切后台超过保活时长，连接断开。")), TuplesKt.to(40009, new ErrorCode(40009, "ERROR_POD_EXIT_GENERAL", "服务端未知错误。建议：请联系火山引擎云游戏服务技术支持")), TuplesKt.to(40047, new ErrorCode(40047, "MESSAGE_RESOURCE_RELEASED_INVALID_PARAMETER", "云端实例接收到的参数非法")), TuplesKt.to(40048, new ErrorCode(40048, "MESSAGE_RESOURCE_RELEASED_HEART_BEAT_TIMEOUT", "云端实例离线60秒，中间没有任何心跳")), TuplesKt.to(40049, new ErrorCode(40049, "MESSAGE_RESOURCE_RELEASED_INGAME_EXIT", "游戏停止。原因：一般是因为云端运行的游戏主动退出了。建议：客户端需要提示用户目前游戏主动被结束了，如果需要，可以重新开始游戏")), TuplesKt.to(40050, new ErrorCode(40050, "MESSAGE_RESOURCE_RELEASED_START_ERROR_ARCHIVE_DOWNLOAD_FAILURE", "游戏开始失败。原因：游戏存档下载失败。建议：检查游戏存档信息后重试。")), TuplesKt.to(40051, new ErrorCode(40051, "ERROR_GAME_EXIT_INTERNAL_ERROR", "游戏退出。原因：云端游戏或游戏服务重启了。建议：请联系火山引擎云游戏服务技术支持。")));
   }

   /**
    * Private and empty, so code outside the class cannot create further instances.
    */
   private ErrorCatalog() {
   }

   /**
    * Returns the raw Map with no generic types, so callers must cast the values to ErrorCode. Each
    * call returns the same shared object, not a copy.
    */
   public static Map getErrors() {
      // Keys are Integer, so an int argument to get is boxed and matches. A Long such as 20000L
      // never matches, because Long does not equal Integer. A code absent from this map, including
      // every warning code, makes get return null.
      return errors;
   }

   /**
    * Same contract as getErrors, applied to the warning table. For example,
    * getWarnings().get(10010) yields the entry built with 10010, while getErrors().get(10010)
    * yields null because that code is listed only here.
    */
   public static Map getWarnings() {
      // Returns the shared map object itself, so every caller sees the same entries.
      return warnings;
   }
}
