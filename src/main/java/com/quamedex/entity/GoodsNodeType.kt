/*
 * Names the steps of a goods-to-order flow, each constant paired with a Chinese label. The steps
 * cover account detail and ordering, the same steps from the video-stream middle page, quick-login
 * permission grants, and resource copying.
 */
package com.quamedex.entity

/**
 * nodeName is a var, and each enum constant is one shared instance, so assigning a new label
 * changes it for every use of that constant.
 */
enum class GoodsNodeType(var nodeName: String) {
    enterAccountSeatDetail("进入账号详情"),
    clickOrderButton("点击下单"),
    confirmOrder("确认下单"),
    successCreateOrder("下单成功"),
    videoFreeTrial("激励视频"),
    intoVideoStreamMiddle("进入视频流中间页"),
    videoStreamMiddleClickOrderButton("视频流中间页点击下单"),
    videoStreamMiddleConfirmOrder("视频流中间页确认下单"),
    videoStreamMiddleSuccessCreateOrder("视频流中间页下单成功"),
    videoStreamMiddleEnterAccountSeatDetail("视频流进入账号详情"),
    quickLogin4OderClickGetPassword("点击获取密码"),
    quickLogin4OderDataDirPermissionSuccessGrant("data目录权限成功开启"),
    quickLogin4OderObbDirPermissionSuccessGrant("obb目录权限成功开启"),
    quickLogin4OderClickNoPasswordLoginNotice("点击免密上号提示"),
    quickLogin4OderClick3RequiredPermissionPopup("点击三大必须权限弹窗"),
    quickLogin4OderStoragePermissionSuccessGrant("存储权限成功开启"),
    quickLogin4OderSuspensionWindowPermissionSuccessGrant("悬浮窗权限开启成功"),
    quickLogin4OderInstallUnknownPermissionSuccessGrant("安装未知应用权限开启成功"),
    quickLogin4OderInstallAndStartGameSuccess("安装并启动游戏成功"),
    hotAttribute("热门装备"),
    accountTopic("账号专区"),
    resourceCopyAccountSeatDetail("货架详情触发复制资源"),
    resourceCopyInsufficientMemory("手机存储空间不足"),
    resourceCopyLogin("上号触发复制资源"),
}
