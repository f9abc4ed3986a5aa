/*
 * Static helpers used across the app: converting Vietnamese phone numbers between the 84-prefixed
 * and the local 0-prefixed forms, showing message dialogs and centered toasts, reading device and
 * network state, loading bitmaps from files or assets, hashing and password checks, date
 * formatting and parsing, and comparing avatar lists or looking up groups. The two dialog helpers
 * pair a MessageDialog with DismissClickListener or HomeExitClickListener, which decides what its
 * button does. The public static fields cachedBitmap, itemList and itemCache are shared with
 * callers; no method here reads or writes them.
 */
package com.jalrolix.xcode.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.widget.Toast;

import com.jalrolix.xcode.R;
import com.jalrolix.xcode.model.Avatar;
import com.jalrolix.xcode.model.Groups;

import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;

import unnamed.MessageDialog;

public final class AppUtils {

    public static Bitmap cachedBitmap = null;

    /**
     * Rewrites a number into the 84-prefixed form by testing prefixes in order, so "+84" is
     * checked before the general "+". Examples: "0912345678" becomes "84912345678", "+84912345678"
     * becomes "84912345678", "+65123" becomes "8465123", "912345678" gets "84" prepended, and a
     * number already starting with "84" is returned unchanged. A null argument throws
     * NullPointerException.
     */
    public static String normalizePhoneNumber(final String msisdn) {
        String phoneNbr = msisdn;

        if (phoneNbr.startsWith("0")) {
            // Sdt ban dau
            phoneNbr = "84" + phoneNbr.substring(1);
        } else if (phoneNbr.startsWith("+84")) {
            // Sdt ban dau co cau truc +84...
            phoneNbr = phoneNbr.substring(1);
        } else if (phoneNbr.startsWith("+")) {
            phoneNbr = "84" + phoneNbr.substring(1);
        } else if (!phoneNbr.startsWith("84")) {
            phoneNbr = "84" + phoneNbr;
        }

        return phoneNbr;
    }

    /**
     * Converts back to local form for display: "+84912345678" and "84912345678" both become
     * "0912345678". Any other string, including one already starting with "0", is returned as is.
     */
    public static String toLocalPhoneNumber(String msisdn){
        String localPhoneNumber = msisdn;

        if (localPhoneNumber.startsWith("+84")){
            localPhoneNumber = "0" + localPhoneNumber.substring(3);
        } else if (localPhoneNumber.startsWith("84")){
            localPhoneNumber = "0" + localPhoneNumber.substring(2);
        }

        return localPhoneNumber;
    }

    /**
     * The dialog button closes the dialog and returns to HomeActivity with an EXIT extra, through
     * HomeExitClickListener.
     */
    public static void showRetryDialog(Context context) {
        final MessageDialog messageDialog = new MessageDialog(context, context.getResources().getString(R.string.un_authenticated_has_retry));
        messageDialog.setButtonClickListener(new HomeExitClickListener(messageDialog, context));
        messageDialog.show();
    }

    /**
     * The button of this dialog only dismisses it, through DismissClickListener.
     */
    public static void showDialog(String content, Context context) {
        final MessageDialog messageDialog = new MessageDialog(context, content);
        messageDialog.setButtonClickListener(new DismissClickListener(messageDialog));
        messageDialog.show();
    }

    public static void showCenteredToast(Context context, String content) {
        Toast toast = Toast.makeText(context, content, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    // Lấy device id
    public static String getDeviceId2(Context context){
        // Returns whatever identifier the telephony service reports; the app needs phone-state
        // permission for this call.
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return telephonyManager.getDeviceId();
    }

    // Lấy địa chỉ mac
    public static String getMacAddress2(Context context){
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wInfo = wifiManager.getConnectionInfo();
        String macAddress = wInfo.getMacAddress();

        return macAddress;
    }

    // Kiem tra ket noi mang
    public static boolean isNetworkAvailable(Context context){
        // Returns true as soon as one check passes: Wi-Fi connected, then mobile connected, then
        // the active network of any other type. It returns false only when all three are absent or
        // disconnected.
        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mWifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (mWifi != null && mWifi.isConnected()){
            return true;
        } else {
            NetworkInfo mMobile = connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (mMobile != null && mMobile.isConnected()){
                return true;
            } else {
                NetworkInfo mActiveNetwork = connManager.getActiveNetworkInfo();

                return mActiveNetwork != null && mActiveNetwork.isConnected();
            }
        }
    }

    // Doc bitmap tu file
    public static Bitmap decodeBitmapFile(String path){
        Bitmap bmpLoaded = null;
        BitmapFactory.Options outOptions = new BitmapFactory.Options();
        // Forces 32-bit ARGB so decoded images keep an alpha channel at full color depth.
        outOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
        try {
            // Any exception from decoding is swallowed, and a missing or undecodable file leaves
            // the result null, so callers must check for null.
            bmpLoaded = BitmapFactory.decodeFile(path, outOptions);
        } catch (Exception e){
        }

        return bmpLoaded;
    }

    // Ten dang "thumuc_tenfile" duoc doi thanh duong dan "thumuc/tenfile" trong assets
    public static Bitmap loadAssetBitmap(Context context, String src){
        Bitmap bmpLoaded = null;

        AssetManager assetManager = context.getAssets();
        // Only the first underscore becomes a slash: "icons_star_big.png" opens
        // "icons/star_big.png". A name without an underscore makes indexOf return -1, and
        // substring then throws StringIndexOutOfBoundsException, which the IOException handler
        // does not catch.
        String relativePath = src.substring(0, src.indexOf("_")) + "/" +
            src.substring(src.indexOf("_") + 1, src.length());
        try {
            InputStream assetStream = assetManager.open(relativePath);
            try {
                bmpLoaded = BitmapFactory.decodeStream(assetStream);
            } finally {
                // Closing in finally releases the asset stream even when decoding throws.
                assetStream.close();
            }
        } catch (IOException e){

        }

        // Null when the asset cannot be opened or is not a decodable image.
        return bmpLoaded;
    }

    public static int randomInt(int range){
        // For ranges up to 1000 the result lies in 0 to range-1; for larger ranges it never
        // exceeds 999. A zero range throws ArithmeticException from the modulo.
        int key = new Random().nextInt(1000) % range;
        return key;
    }

    public static String md5Hash(String msg){
        MessageDigest md5;
        String msgMd5 = "";

        try {
            md5 = MessageDigest.getInstance("MD5");
            // The string is turned into bytes with the platform default charset before hashing.
            md5.update(msg.getBytes());
            byte[] hash = md5.digest();
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < hash.length; i++) {
                // Masking with 0xFF turns the signed byte into 0 to 255 before hex conversion, so
                // a byte of -1 prints as "ff" rather than "ffffffff".
                hexString.append(Integer.toHexString(0xFF & hash[i]));
            }
            return hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        // Reached only when MD5 is unavailable, giving an empty string.
        return msgMd5;
    }

    public static boolean isValidPassword(String password){
        try {
            // Accepts only passwords of at least 9 characters containing none of '*', '#', '$' or
            // '%': "abcdefgh" (8 characters) is rejected, "abcdefghi" is accepted, and
            // "abcdefgh#1" is rejected. A null password throws inside the try and yields false.
            return !(password.length() <= 8 || password.contains("*") || password.contains("#") || password.contains("$") || password.contains("%"));
        } catch (Exception e){

        }
        return false;
    }

    @SuppressLint("SimpleDateFormat")
    private static String formatDate(Date date) {
        // Day-month-year separated by dashes; if format throws, the exception is caught and an
        // empty string is returned.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
        String strDate = "";
        try {
            strDate = dateFormat.format(date);
        } catch (Exception e) {

        }
        return strDate;
    }

    @SuppressLint("SimpleDateFormat")
    private static String formatTime(Date date) {
        // 24-hour hour and minute, with the same empty-string result on failure.
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
        String strDate = "";
        try {
            strDate = dateFormat.format(date);
        } catch (Exception e) {

        }
        return strDate;
    }

    // Hien thi khoang cach thoi gian neu trong vong 1 ngay cung thang, nguoc lai hien thi ngay va gio
    public static String formatRelativeTime(Date date, Context context) {
        // The default text is the date, the notification_luc string, then the time; it is replaced
        // below only when a relative form applies.
        String result = formatDate(date) + " " + context.getResources().getString(R.string.notification_luc) + " " + formatTime(date);
        Date now = new Date();
        Calendar dateCalendar = Calendar.getInstance();
        dateCalendar.setTime(date);
        Calendar nowCalendar = Calendar.getInstance();
        nowCalendar.setTime(now);
        // Relative text is considered only when the date is in the current year and month, on or
        // before today's day of month; a date in an earlier month keeps the absolute form even if
        // it is less than a day old.
        if (dateCalendar.get(Calendar.YEAR) == nowCalendar.get(Calendar.YEAR)
                && dateCalendar.get(Calendar.MONTH) == nowCalendar.get(Calendar.MONTH)
                && dateCalendar.get(Calendar.DAY_OF_MONTH) <= nowCalendar.get(Calendar.DAY_OF_MONTH)) {
            // Both values count seconds from the start of the month, built from day, hour, minute
            // and second, so their difference is the gap within the month.
            int nowSeconds = nowCalendar.get(Calendar.DAY_OF_MONTH) * 24 * 60 * 60 + nowCalendar.get(Calendar.HOUR_OF_DAY) * 60 * 60
                    + nowCalendar.get(Calendar.MINUTE) * 60 + nowCalendar.get(Calendar.SECOND);
            int dateSeconds = dateCalendar.get(Calendar.DAY_OF_MONTH) * 24 * 60 * 60 + dateCalendar.get(Calendar.HOUR_OF_DAY) * 60 * 60
                    + dateCalendar.get(Calendar.MINUTE) * 60;
            // Example: a date at 10:00:00 and now 10:05:30 on the same day give 330 seconds, shown
            // as 5 minutes; a date yesterday at 23:00:00 and now 01:00:00 give 7200 seconds, shown
            // as 2 hours.
            long distance = nowSeconds - (dateCalendar.get(Calendar.SECOND) + dateSeconds);
            // A gap of zero, a time in the future, or a gap of a full day or more keeps the
            // absolute date text.
            if (distance < 86400L && distance > 0L) {
                String prefix = context.getResources().getString(R.string.notification_distence);
                if (distance < 60L) {
                    result = prefix + " " + distance + " " + context.getResources().getString(R.string.notification_second);
                } else if (distance < 3600L) {
                    // Integer division truncates, so 119 seconds shows as 1 minute.
                    result = prefix + " " + (distance / 60L) + " " + context.getResources().getString(R.string.notification_minute);
                } else {
                    result = prefix + " " + (distance / 3600L) + " " + context.getResources().getString(R.string.notification_hour);
                }
            }
        }
        return result;
    }

    /**
     * Behaves the same as showCenteredToast: a short toast centered on screen.
     */
    public static void showCenteredMessage(Context context, String message){
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    @SuppressLint("SimpleDateFormat")
    public static Date parseDateTime(String str) {

        // Expects the date, then a space, then the time in 24-hour form; parse reads from the
        // start of the string and ignores any text after a full match.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = dateFormat.parse(str);

        } catch (ParseException e) {

        }
        // Null when the string does not match the pattern.
        return date;
    }

    public static String getAppVersionName(Context context) {
        String versionName;
        PackageInfo info = null;
        try {
            info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Falls back to "0" when the package manager cannot find this app's own package.
            versionName = "0";
            e.printStackTrace();
        }

        return versionName;
    }

    public static boolean differsInAvatars(ArrayList<Avatar> listOne,
                                          ArrayList<Avatar> listTwo) {
        // Starts as true when listTwo is shorter, since items were dropped, and then compares only
        // the shared prefix, position by position.
        boolean isDifferent = listTwo.size() < listOne.size();
        int sizeListOne = Math.min(listOne.size(), listTwo.size());

        for (int i = 0; i < sizeListOne; i++) {
            // Two items count as equal only when id, installed, liked and status match and the
            // like and view counts are equal by equals, so those count getters must not return
            // null.
            if (!(listOne.get(i).getAvatarId() == listTwo.get(i).getAvatarId() &&
                    listOne.get(i).getInstalled() == listTwo.get(i).getInstalled() &&
                    listOne.get(i).getLiked() == listTwo.get(i).getLiked() &&
                    listOne.get(i).getStatus() == listTwo.get(i).getStatus() &&
                    listOne.get(i).getLikeCount().equals(listTwo.get(i).getLikeCount()) &&
                    listOne.get(i).getViewCount().equals(listTwo.get(i).getViewCount()))) {
                isDifferent = true;
            }
        }

        // Example: a listOne of 3 and a listTwo of 4 whose first 3 items match give false, because
        // extra items at the end of listTwo are never checked.
        return isDifferent;
    }

    public static boolean hasAddedAvatar(ArrayList<Avatar> listOne,
                                         ArrayList<Avatar> listTwo) {
        boolean isDifferent = listTwo.size() < listOne.size();
        int sizeListOne = Math.min(listOne.size(), listTwo.size());

        for (int i = 0; i < sizeListOne; i++) {
            if (!(listOne.get(i).getAvatarId() == listTwo.get(i).getAvatarId() &&
                    listOne.get(i).getInstalled() == listTwo.get(i).getInstalled() &&
                    listOne.get(i).getLiked() == listTwo.get(i).getLiked() &&
                    listOne.get(i).getStatus() == listTwo.get(i).getStatus() &&
                    listOne.get(i).getLikeCount().equals(listTwo.get(i).getLikeCount()) &&
                    listOne.get(i).getViewCount().equals(listTwo.get(i).getViewCount()))) {
                isDifferent = true;
            }
        }

        // Exactly one extra item in listTwo counts as an addition unless listOne held 10 items:
        // going from 5 items to 6 gives true, while going from 10 to 11 falls back to the item
        // comparison.
        return (listTwo.size() - listOne.size() == 1) && listOne.size() != 10 ? true : isDifferent;
    }

    public static boolean hasAddedAvatarById(ArrayList<Avatar> listOne,
                                             ArrayList<Avatar> listTwo) {
        boolean isDifferent = listTwo.size() < listOne.size();
        int sizeListOne = Math.min(listOne.size(), listTwo.size());

        for (int i = 0; i < sizeListOne; i++) {
            // Same check as hasAddedAvatar, but it compares group where that method compares
            // installed.
            if (!(listOne.get(i).getAvatarId() == listTwo.get(i).getAvatarId() &&
                    listOne.get(i).getGroup() == listTwo.get(i).getGroup() &&
                    listOne.get(i).getLiked() == listTwo.get(i).getLiked() &&
                    listOne.get(i).getStatus() == listTwo.get(i).getStatus() &&
                    listOne.get(i).getLikeCount().equals(listTwo.get(i).getLikeCount()) &&
                    listOne.get(i).getViewCount().equals(listTwo.get(i).getViewCount()))) {
                isDifferent = true;
            }
        }

        return (listTwo.size() - listOne.size() == 1) && listOne.size() != 10 ? true : isDifferent;
    }

    public static ArrayList itemList = new ArrayList<>();
    public static ArrayList itemCache = new ArrayList<>();

    public static boolean containsGroup(ArrayList<Groups> list, Groups avatarGroup) {
        boolean containsGroup = false;
        for (int i = 0; i <= list.size() - 1; i++) {
            // A match needs both name and group id to be equal ignoring case; the loop stops at
            // the first match, and an empty list gives false.
            if ((list.get(i).getName().equalsIgnoreCase(avatarGroup.getName())) && (list.get(i).getGroupId().equalsIgnoreCase(avatarGroup.getGroupId()))) {
                containsGroup = true;
                break;
            }
        }
        return containsGroup;
    }

    public static boolean containsGroupNamed(List<Groups> list, String name) {
        boolean containsGroup = false;
        for (int i = 0; i <= list.size() - 1; i++) {
            // Matches on name alone, ignoring case; an empty list gives false.
            if ((list.get(i).getName().equalsIgnoreCase(name))) {
                containsGroup = true;
                break;
            }
        }
        return containsGroup;
    }


}
