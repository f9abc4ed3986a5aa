package com.jalrolix.xcode.utils;

// Ten khac cua cac dia chi trong ApiEndpoints
public final class ApiUrls {

    //Dang nhap
    public static String URL_LOGIN = ApiEndpoints.signinUrl;
    //Xac nhan otp
    public static String URL_KEYCODE = ApiEndpoints.otpVerificationUrl;
    //Cap nhat username,avatar khi ket thuc dang ky
    public static String FINISH_REGISTER_URL = ApiEndpoints.updateUsernameAvatarUrl;
    //Cai dat AVATAR
    public static String INSTALL_AVATAR_URL = ApiEndpoints.installAvatarUrl;
    //Thêm số điện thoại cho nhóm
    public static String UPDATE_GROUP_URL = ApiEndpoints.addNumberToGroupUrl;
    //xóa số điện thoại ra khỏi nhóm
    public static String DELETE_GROUP_MEMBERS_URL = ApiEndpoints.removePhoneNumberInGroupUrl;
    //Kiem tra danh ba da duoc moi
    public static String URL_CHECK_INVITE = ApiEndpoints.checkInviteUrl;
    //Mời bạn bè
    public static String URL_INVITE_AVATAR = ApiEndpoints.inviteAvatarUrl;
}
