package com.jalrolix.xcode.utils;

public final class ApiConfig {

    // So gui tin nhan SMS; ForgotPasswordActivity ghi lai so server tra ve, IncomingSms doc
    public static String smsSender = ApiEndpoints.emptyValue;
}
