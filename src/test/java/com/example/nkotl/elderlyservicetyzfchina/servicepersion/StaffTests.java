package com.example.nkotl.elderlyservicetyzfchina.servicepersion;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.example.nkotl.elderlyservicetyzfchina.stubserver.Accounts;
import com.example.nkotl.elderlyservicetyzfchina.testsupport.ServerRule;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Shared steps of the service-staff and service-info tests. */
public class StaffTests {

    /** Posts a form to the server as the app does, and gives the answer's text. */
    public static String post(ServerRule rule, String path, String... fields) throws IOException {
        // Fields come in name/value pairs; an odd count throws at fields[i + 1] on the last name.
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < fields.length; i += 2) {
            form.add(fields[i], fields[i + 1]);
        }
        Request request = new Request.Builder().url(rule.server.url() + path).post(form.build()).build();
        // Try-with-resources closes the response once the whole body has been read into the
        // string.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        }
    }

    /** Puts a service recipient on file for the user, as the service-info form saves it. */
    public static void saveRecipient(ServerRule rule, Accounts.User user) throws IOException {
        post(rule, "/app/customerInfo_save.do", "token", user.zfToken, "name", "王大爷",
                "serviceCustomer", "{\"name\":\"王小明\",\"phone\":\"13900000002\",\"address\":\"文三路100号\","
                        + "\"city\":\"浙江省\",\"street\":\"杭州市\",\"region\":\"西湖区\"}");
    }

    /** The picker's three columns. */
    public static List<ListView> pickerColumns(Dialog picker) {
        List<ListView> columns = new ArrayList<>();
        // Columns come back in depth-first layout order, so index 0 is the leftmost column.
        collect(picker.getWindow().getDecorView(), ListView.class, columns);
        return columns;
    }

    /** Taps the given row of each column in turn, then 确定. */
    public static void pick(Dialog picker, int... rows) {
        List<ListView> columns = pickerColumns(picker);
        // Fewer rows than columns leaves the rest at their current choice, and no rows at all only
        // confirms. More rows than columns throws.
        for (int i = 0; i < rows.length; i++) {
            columns.get(i).performItemClick(null, rows[i], rows[i]);
        }
        List<TextView> texts = new ArrayList<>();
        collect(picker.getWindow().getDecorView(), TextView.class, texts);
        // Every TextView reading 确定 is clicked, not just the first one.
        for (TextView text : texts) {
            if ("确定".contentEquals(text.getText())) {
                text.performClick();
            }
        }
    }

    public static List<String> items(ListView column) {
        List<String> items = new ArrayList<>();
        // String.valueOf turns a null item into "null" rather than failing.
        for (int i = 0; i < column.getAdapter().getCount(); i++) {
            items.add(String.valueOf(column.getAdapter().getItem(i)));
        }
        return items;
    }

    public static String text(View root, int id) {
        // Throws ClassCastException if the id is not a TextView, and NullPointerException if it is
        // not under root.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static <T extends View> void collect(View view, Class<T> type, List<T> found) {
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        // Rows inside a ListView are not walked, so column rows are never counted as columns and a
        // row reading 确定 is never clicked.
        if (view instanceof ViewGroup && !(view instanceof ListView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
    }
}
