package com.jalrolix.xcode.contacts;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalrolix.xcode.Host;
import com.jalrolix.xcode.R;
import com.jalrolix.xcode.activity.HomeActivity;
import com.jalrolix.xcode.utils.AppUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** The phone's address book, call log and texts for the contacts and detail tests (served as content providers), and their shared steps. */
public final class Phonebook extends ContentProvider {
    static final List<Map<String, Object>> contacts = new ArrayList<>();
    static final List<Map<String, Object>> phones = new ArrayList<>();
    static final List<Map<String, Object>> calls = new ArrayList<>();
    static final List<Map<String, Object>> sms = new ArrayList<>();

    /** Empties the books and the app's shared contact caches, and serves the books to the app. */
    public static void reset() {
        contacts.clear();
        phones.clear();
        calls.clear();
        sms.clear();
        AppUtils.itemCache.clear();
        AppUtils.itemList.clear();
        for (String authority : new String[] {"com.android.contacts", "call_log", "sms"}) {
            Robolectric.setupContentProvider(Phonebook.class, authority);
        }
    }

    public static void contact(String name, String... numbers) {
        String id = String.valueOf(contacts.size() + 1);
        contacts.add(row("_id", id, "display_name", name, "photo_id", 0, "has_phone_number", 1));
        for (String n : numbers) phones.add(row("data1", n, "contact_id", id));
    }

    static void call(String number, int type, long date) {
        calls.add(row("_id", calls.size() + 1, "name", null, "number", number, "date", String.valueOf(date), "type", type));
    }

    static void sms(String address, int type, long date) {
        sms.add(row("_id", sms.size() + 1, "address", address, "date", String.valueOf(date), "type", type));
    }

    private static Map<String, Object> row(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** Whether the invite page's first-run sync prompt was shown already. */
    static void syncPromptShown(boolean shown) {
        Context c = RuntimeEnvironment.getApplication();
        c.getSharedPreferences(c.getString(R.string.synchronous_share_private), 0).edit().putInt("notification", shown ? 1 : 2).commit();
    }

    /** Saves a session token the way the app does. */
    static void token(String token) {
        Context c = RuntimeEnvironment.getApplication();
        c.getSharedPreferences(c.getString(R.string.login_share_private), Context.MODE_PRIVATE).edit().putString("token", token).commit();
    }

    /** Makes an account on the server for this number (register, code from the outbox, name). */
    static void register(String phone, String name) throws Exception {
        Host.post("register", "phone", phone, "password", "secret");
        String code = Host.lastSms(phone).replaceAll("\\D+", "");
        Host.post("otpVerification", "phone", phone, "password", "secret", "key_code", code);
        Host.post("updateUsernameAvatar", "phone", phone, "password", "secret", "key_code", code, "username", name, "str_avatar", "");
    }

    /** The newest text message the server sent to phone, or null. */
    static String sms(String phone) {
        try {
            return Host.lastSms(phone);
        } catch (Exception e) {
            return null;
        }
    }

    /** Opens the contacts home as the app does: the drawer's contacts entry (page 0), or HomeActivity with
     *  type_create=1 as after a group was created (page 1). */
    static HomeActivity openContacts(boolean afterGroupCreate) throws Exception {
        HomeActivity home = Host.start(HomeActivity.class, afterGroupCreate ? new Intent().putExtra("type_create", 1) : new Intent());
        if (!afterGroupCreate) home.findViewById(R.id.layoutmyContacts).performClick();
        Host.await(() -> home.findViewById(R.id.pagerHomeContact) != null, 5000);
        return home;
    }

    static <T extends Fragment> T page(FragmentActivity a, Class<T> cls) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return cls.cast(f);
            for (Fragment p : f.getChildFragmentManager().getFragments()) if (cls.isInstance(p)) return cls.cast(p);
        }
        return null;
    }

    /** The rows the list shows now, each bound by the list's own adapter. */
    static List<View> rows(ListView list) {
        List<View> r = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) r.add(list.getAdapter().getView(i, null, list));
        return r;
    }

    /** Name and number of every row, e.g. "Anna 0912345678;Bob 0987654321". */
    static String rowTexts(ListView list) {
        StringBuilder b = new StringBuilder();
        for (View row : rows(list)) {
            b.append(b.length() == 0 ? "" : ";").append(((TextView) row.findViewById(R.id.contact_list_item_contact_name)).getText())
                    .append(' ').append(((TextView) row.findViewById(R.id.contact_phonenumber)).getText());
        }
        return b.toString();
    }

    static View row(ListView list, String name) {
        for (View row : rows(list)) {
            if (name.equals(((TextView) row.findViewById(R.id.contact_list_item_contact_name)).getText().toString())) return row;
        }
        throw new AssertionError("no row " + name + " in " + rowTexts(list));
    }

    /** The drawable a row's status icon shows (0 when hidden). */
    static int icon(View row) {
        ImageView v = row.findViewById(R.id.contact_checkbox);
        return v.getVisibility() != View.VISIBLE || v.getDrawable() == null ? 0 : shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    /** The user pulls the list down to refresh it. */
    static void pull(View root) throws Exception {
        SwipeRefreshLayout layout = root.findViewById(R.id.refresh_layout);
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(layout)).onRefresh();
    }

    static boolean toastIs(String text) {
        return text.equals(ShadowToast.getTextOfLatestToast());
    }

    static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    static void clickInDialog(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }

    /** Taps option i of the latest list dialog (ChoiceDialog). */
    static void chooseInDialog(int i) {
        ListView list = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
    }

    private static <T extends View> T find(View v, Class<T> cls) {
        if (cls.isInstance(v)) return cls.cast(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T t = find(((ViewGroup) v).getChildAt(i), cls);
            if (t != null) return t;
        }
        return null;
    }

    static boolean dialogSays(String text) {
        return dialogsSaying(text) > 0;
    }

    /** How many open dialogs show this text. */
    static int dialogsSaying(String text) {
        int n = 0;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && texts(d.getWindow().getDecorView()).contains("|" + text + "|")) n++;
        }
        return n;
    }

    private static String texts(View v) {
        StringBuilder b = new StringBuilder("|");
        if (v.getVisibility() != View.VISIBLE) return "";
        if (v instanceof TextView) b.append(((TextView) v).getText()).append('|');
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    /** No network: neither Wi-Fi nor mobile data. */
    static void offline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    /** Mobile data is back. */
    static void online() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobile = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobile);
        shadowOf(cm).setActiveNetworkInfo(mobile);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
        String s = uri.toString();
        List<Map<String, Object>> rows = s.startsWith("content://com.android.contacts/contacts") ? contacts
                : s.startsWith("content://com.android.contacts/data/phones") ? phones
                : s.startsWith("content://call_log/calls") ? calls : s.startsWith("content://sms") ? sms : null;
        if (rows == null) return null;
        String[] cols = projection != null ? projection : rows.isEmpty() ? new String[] {"_id"} : rows.get(0).keySet().toArray(new String[0]);
        MatrixCursor c = new MatrixCursor(cols);
        for (Map<String, Object> r : rows) {
            Object[] values = new Object[cols.length];
            for (int i = 0; i < cols.length; i++) values[i] = r.get(cols[i]);
            c.addRow(values);
        }
        return c;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
