package com.jalrolix.xcode.utils;

public final class ApiEndpoints {

    // Dia chi goc cua API
    public static String baseUrl = System.getProperty("xcode.api", "http://api.example/api.php/");

    //lay emoticon
    public static String emoticonsUrl = baseUrl + "getEmoticons";
    //Dang nhap
    public static String signinUrl = baseUrl + "signin";
    //Dang ky
    public static String registerUrl = baseUrl + "register";
    //Xac nhan otp
    public static String otpVerificationUrl = baseUrl + "otpVerification";
    //lay password
    public static String receivePasswordUrl = baseUrl + "receivePassword";
    //Cap nhat username,avatar
    public static String updateUsernameAvatarUrl = baseUrl + "updateUsernameAvatar";
    public static String emptyValue = "";
    // Lay danh sach thuong hieu
    public static String brandsUrl = baseUrl + "getBrands";
    //Lay danh sach cac muc
    public static String topicsUrl = baseUrl + "getTopics";
    //Lay danh sach tat ca callingtone
    public static String allAvatarsUrl = baseUrl + "getAllAvatars";
    //Lay danh sach tat ca callingtone đang theo doi
    public static String followingAvatarsUrl = baseUrl + "getFollowingAvatars";
    // Tim kiem callingtone
    public static String searchAvatarsUrl = baseUrl + "searchAvatars";
    //Lay danh sach callingtone hot
    public static String hotAvatarsUrl = baseUrl + "getHotAvatars";
    // Lay goi y callingtone
    public static String recommendedAvatarsUrl = baseUrl + "getRecommendedAvatars";
    //Lay chi tiet callingtone
    public static String avatarDetailUrl = baseUrl + "getAvatarDetail";
    // Cai dat CRBT
    public static String installCrbtUrl = baseUrl + "installCrbt";
    //Cai dat CRBT và AVATAR
    public static String installAvatarAndCrbtUrl = baseUrl + "installAvatarAndCrbt";
    //Cai dat AVATAR
    public static String installAvatarUrl = baseUrl + "installAvatar";
    //Dang ky, theo doi chien dich
    public static String setCampaignUrl = baseUrl + "setCampaign";
    //Thich avatar
    public static String likeAvatarUrl = baseUrl + "likeAvatar";
    //Lấy các thông tin chi tiết của thương hiệu
    public static String enterpriseDetailUrl = baseUrl + "getEnterpriseDetail";

    // theo dõi brand
    public static String followEnterpriseUrl = baseUrl + "followEnterprise";
    // đăng ký, follow chiến dịch
    public static String followCampaignUrl = baseUrl + "followCampaign";
    //lay cac chien dich đã đang ky
    public static String campaignsUrl = baseUrl + "getCampaigns";
    //Lay cac chien dich chua dang ky
    public static String unregisterCampaignsUrl = baseUrl + "getUnregisterCampaigns";
    //lay thong tin caller
    public static String labelDetailUrl = baseUrl + "getLabelDetail";
    //Theo doi caller
    public static String followLabelUrl = baseUrl + "followLabel";
    //Moi
    public static String inviteUrl = baseUrl + "invite";
    //User Detail
    public static String userDetailUrl = baseUrl + "getUserDetail";
    //Calling detail
    public static String callingDetailUrl = baseUrl + "getCallingDetail";
    //Change username
    public static String changeUserNameUrl = baseUrl + "changeUserName";
    //Change password
    public static String changePasswordUrl = baseUrl + "changePassword";
    //Doi avatar
    public static String changeAvatarUrl = baseUrl + "changeAvatar";
    //Dang xuat
    public static String signoutUrl = baseUrl + "signout";
    //My avatar
    public static String myAvatarsUrl = baseUrl + "getMyAvatars";
    //Get Labels
    public static String labelsUrl = baseUrl + "getLabels";
    //Theo doi nhieu brand
    public static String registerFollowBrandsUrl = baseUrl + "registerFollowBrands";
    //Theo doi nhieu caller
    public static String registerFollowLabelsUrl = baseUrl + "registerFollowLabels";
    //Lay avatar demo
    public static String avatarDemoUrl = baseUrl + "getAvatarDemo";
    //Lay thong tin tai khoan
    public static String informationUrl = baseUrl + "getInformation";
    //Bonus history
    public static String bonusHistoriesUrl = baseUrl + "getBonusHistories";
    //Bonus detail
    public static String bonusDetailUrl = baseUrl + "getBonusDetail";
    //Danh sach nhom
    public static String groupListUrl = baseUrl + "getGroupList";
    //Tạo 1 nhóm avatar
    public static String createGroupUrl = baseUrl + "createGroup";
    //Cập nhật tên của nhóm
    public static String changeGroupNameUrl = baseUrl + "changeGroupName";
    //Lấy danh sách số điện thoại của nhóm
    public static String phonesOfGroupUrl = baseUrl + "getPhonesOfGroup";
    //Xóa 1 group.
    public static String removeGroupUrl = baseUrl + "removeGroup";
    //Thêm số điện thoại  cho nhóm
    public static String addNumberToGroupUrl = baseUrl + "addNumberToGroup";
    //xóa 1 số điện thoại ra khỏi nhóm
    public static String removePhoneNumberInGroupUrl = baseUrl + "removePhoneNumberInGroup";
    //Lay Avatar quan tam group
    public static String mostWantedGroupAvatarsUrl = baseUrl + "getMostWantedGroupAvatars";
    //Lấy toàn bộ danh sách group avatar của riêng tôi
    public static String myGroupAvatarsUrl = baseUrl + "getMyGroupAvatars";
    //Lấy danh sách các avatar gợi ý cho nhom
    public static String recommendedGroupAvatarsUrl = baseUrl + "getRecommendedGroupAvatars";
    //Lấy toàn bộ dánh sách avatar cho riêng nhóm
    public static String allGroupAvatarsUrl = baseUrl + "getAllGroupAvatars";
    //cài đặt bộ avatar riêng cho nhóm
    public static String installGroupAvatarUrl = baseUrl + "installGroupAvatar";
    //Lấy avatar mặc định
    public static String defaultAvatarsUrl = baseUrl + "getDefaultAvatars";
    //Lấy danh sách avatar đang theo dõi
    public static String watchedAvatarsUrl = baseUrl + "getWatchedAvatars";
    //Lấy danh bạ đồng bộ
    public static String contactSynchronousUrl = baseUrl + "getContactSynchronous";
    //Lấy các thông báo mới
    public static String newNotificationsUrl = baseUrl + "getNewNotifications";
    //Lấy danh sách thông báo
    public static String notificationsUrl = baseUrl + "getNotifications";
    //Lấy hoạt động lịch sử của tài khoản.
    public static String logActivityUrl = baseUrl + "getLogActivity";
    //Mời bạn bè
    public static String inviteAvatarUrl = baseUrl + "inviteAvatar";
    //Kiem tra danh ba da duoc moi
    public static String checkInviteUrl = baseUrl + "checkInvite";
    //Lấy avatar đồng bộ
    public static String avatarSynchUrl = baseUrl + "getAvatarSynch";
    //Lay cac bo dang ky du thi
    public static String contestAvatarsUrl = baseUrl + "getContestAvatars";
    //lay cac bo thiet ke
    public static String designAvatarsUrl = baseUrl + "getDesignAvatars";
    //lay thong tin avatar
    public static String avatarInformationUrl = baseUrl + "getAvatarInformation";
    //Lay trang home
    public static String homeUrl = baseUrl + "getHome";
    //Cap nhat noi dung chu
    public static String changeTextUrl = baseUrl + "changeText";
    //Thêm xóa avatar mặc định
    public static String toggleDefaultAvatarUrl = baseUrl + "toggleDefaultAvatar";
    //Lấy danh sách avatar mặc định
    public static String myDefaultAvatarsUrl = baseUrl + "getMyDefaultAvatars";
    //kich hoat bo avatar mac dinh
    public static String activeDefaultAvatarUrl = baseUrl + "activeDefaultAvatar";
    // Kiem tra token
    public static String validateTokenUrl = baseUrl + "validateToken";
    // Lay avatar cong khai cua toi
    public static String myPublicAvatarsUrl = baseUrl + "getMyPublicAvatars";
    //Tạo Avatar mới
    public static String createAvatarUrl = baseUrl + "createAvatar";
    //Cap nhat emoticon
    public static String updateEmoticonUrl = baseUrl + "updateEmoticon";
    //Xoa avatar
    public static String deleteAvatarUrl = baseUrl + "deleteAvatar";
    //lay noi dung share
    public static String spreadContentUrl = baseUrl + "getSpreadContent";

    // Nhap ma moi cua user
    public static String enterUserInviteCodeUrl = baseUrl + "enterUserInviteCode";

    //Lấy lucky frame
    public static String luckyFrameUrl = baseUrl + "getLuckyFrame";

    //Upload dynamic avatar
	public static String uploadDynamicAvatarUrl = baseUrl + "uploadDynamicAvatar";

    //Upload static avatar
    public static String uploadStaticAvatarUrl = baseUrl + "uploadStaticAvatar";

    //set reference của user
    public static String saveUserReferenceUrl = baseUrl + "saveUserReference";

    // Gui register id
    public static String sendRegisterIdUrl = baseUrl + "sendRegisterID";

    //Load theme
    public static String themesInCateUrl = baseUrl + "getThemesInCate";

    //Danh sach cac topic cua 1 theme
    public static String themeTopicsUrl = baseUrl + "getThemeTopics";

    //Lay danh sach avatar yeu thich
    public static String favoriteAvatarsUrl = baseUrl + "getFavoriteAvatars";
}
