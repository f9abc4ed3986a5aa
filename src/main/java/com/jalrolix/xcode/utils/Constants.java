package com.jalrolix.xcode.utils;

public final class Constants {

    //Lấy lucky frame
    public static String GAME_FRAME_URL = ApiEndpoints.luckyFrameUrl;
}
