package com.dravenex.carsafe.model;

/**
 * No explicit codes are attached. Reordering constants changes their ordinal() values.
 */
public enum SetCellType {

    OpenChangePassword,//修改密码界面

    OpenFenceSet,//围栏设置
    OpenDetail,//详细参数
    OpenRestart,//系统重启
    OpenCmdList,//指令发送

    MotionReport,//运动上报周期
    CycleReport,//上报周期
    ClockReport,//打卡上报
    OnlineReport,//设备上线通知

    BleGetName,//获取蓝牙名称
    BleSetName,//设置蓝牙名称
    BleFailSet,//设置心跳包
    CarLock,//关闭油路电路
    CarUnlock,//打开油路电路
    CarForcelock,//强制锁车
    CmdVersion,//查看版本
    CmdParam,//查看参数
    CmdStatus,//发送状态数据包
    CmdLocation,//发送定位
    CmdCustom,//自定义
    AccurateTrajectory,//精准轨迹开关
    ModeCMD1_M20,
    ModeCMD1_Online,
    ModeCMD1_Offline,
    ModeCMD2,
    ModeCMD23_10,
    ModeCMD3,
    ModeCMD4,

    EmptyCell//结尾空白占位
}
