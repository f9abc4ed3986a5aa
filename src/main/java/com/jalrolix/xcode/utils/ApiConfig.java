package com.jalrolix.xcode.utils;

// Ten khac cua cac dia chi trong ApiEndpoints
public final class ApiConfig {

    //lay password
    public static String forgotPasswordUrl = ApiEndpoints.receivePasswordUrl;
    // So gui tin nhan SMS; ForgotPasswordActivity ghi lai so server tra ve, IncomingSms doc
    public static String smsSender = ApiEndpoints.emptyValue;
    //cài đặt bộ avatar riêng cho nhóm
    public static String installAvatarsUrl = ApiEndpoints.installGroupAvatarUrl;
    //Thêm số điện thoại cho nhóm
    public static String insertMemberUrl = ApiEndpoints.addNumberToGroupUrl;
    //Lấy lucky frame
    public static String FRAME_POSITION_URL = ApiEndpoints.luckyFrameUrl;
    //Lấy danh bạ đồng bộ
    public static String CONTACT_STATUS_URL = ApiEndpoints.contactSynchronousUrl;
    //Moi
    public static String INVITE_URL = ApiEndpoints.inviteUrl;
}
