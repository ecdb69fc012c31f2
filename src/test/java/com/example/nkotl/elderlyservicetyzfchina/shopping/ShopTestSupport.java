package com.example.nkotl.elderlyservicetyzfchina.shopping;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.nkotl.elderlyservicetyzfchina.base.preference.PreferencesUtil;
import com.example.nkotl.elderlyservicetyzfchina.stubserver.Accounts;
import com.example.nkotl.elderlyservicetyzfchina.testsupport.ServerRule;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** The ready user signed in to the shop, picked photos, and view lookups for the shop tests. */
public final class ShopTestSupport {

    private ShopTestSupport() {
    }

    /** Signs the ready user in as the app's login leaves it: tokens, and the shop's session cookie. */
    public static Accounts.User signIn(ServerRule rule) {
        Accounts.User user = rule.logIn();
        PreferencesUtil.put("login_three_session", "JSESSIONID=" + rule.server.accounts().newSession(user) + "; acw_tc=null; SERVERID=null");
        return user;
    }

    /** signIn, with the camera and storage permissions that picking photos asks for granted. */
    public static void signInToPickPhotos(ServerRule rule) {
        signIn(rule);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static Intent route(String key, Object value) {
        Bundle bundle = new Bundle();
        if (value instanceof String) {
            bundle.putString(key, (String) value);
        } else {
            bundle.putSerializable(key, (java.io.Serializable) value);
        }
        return new Intent().putExtra("data", bundle);
    }

    /** Answers the picker that the activity opened with images, as the system's picker does. */
    public static void pickImages(Activity activity, int count) throws IOException {
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        if (!Intent.ACTION_GET_CONTENT.equals(picker.getAction())) {
            throw new AssertionError("no picker: " + picker);
        }
        ClipData clip = null;
        for (int i = 0; i < count; i++) {
            File file = File.createTempFile("photo", ".jpg", RuntimeEnvironment.getApplication().getCacheDir());
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) i, (byte) 0xFF, (byte) 0xD9});
            }
            MediaProvider.paths.add(file.getPath());
            ClipData.Item item = new ClipData.Item(Uri.parse("content://media/external/images/media/" + MediaProvider.paths.size()));
            if (clip == null) {
                clip = new ClipData("images", new String[]{"image/jpeg"}, item);
            } else {
                clip.addItem(item);
            }
        }
        Intent result = new Intent();
        result.setClipData(clip);
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, result);
    }

    /** As pickImages, for photos that MediaStore keeps no path for: only their content can be read. */
    public static void pickImagesWithoutPath(Activity activity, int count) throws IOException {
        int first = MediaProvider.paths.size();
        pickImages(activity, count);
        for (int i = first; i < MediaProvider.paths.size(); i++) {
            shadowOf(activity.getContentResolver()).registerInputStream(Uri.parse("content://media/external/images/media/"
                    + (i + 1)), new FileInputStream(MediaProvider.paths.get(i)));
            MediaProvider.paths.set(i, null);
        }
    }

    /** The texts of the visible TextViews under view, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** MediaStore's images as FilesUtil reads them: the DATA path of each picked photo. */
    public static class MediaProvider extends ContentProvider {
        static final List<String> paths = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{paths.get(Integer.parseInt(uri.getLastPathSegment()) - 1)});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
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
}
