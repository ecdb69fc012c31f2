package com.example.nkotl.elderlyservicetyzfchina.testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.nkotl.elderlyservicetyzfchina.R;
import com.example.nkotl.elderlyservicetyzfchina.base.preference.PreferencesUtil;
import com.example.nkotl.elderlyservicetyzfchina.home.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * The home screen as the splash leaves it: the server's config zip unpacked where the splash puts
 * it (version 1.0.0), and MainActivity started with its nav.json.
 */
public class HomeScreen {

    /** A stand-in for screens of other areas that a route path leads to. */
    public static class Probe extends Activity {
    }

    public static MainActivity launch(ServerRule rule) throws IOException {
        File root = new File(RuntimeEnvironment.getApplication().getFilesDir(), "ZipCache/1.0.0");
        try (InputStream in = new URL(rule.server.url() + "/nmsp/release/zipDownload").openStream();
             ZipInputStream zip = new ZipInputStream(in)) {
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                File file = new File(root, entry.getName());
                file.getParentFile().mkdirs();
                try (FileOutputStream out = new FileOutputStream(file)) {
                    zip.transferTo(out);
                }
            }
        }
        PreferencesUtil.put("zip_version", "1.0.0");
        Bundle data = new Bundle();
        data.putString("nav", new String(Files.readAllBytes(new File(root, "release/nav.json").toPath()), StandardCharsets.UTF_8));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("data", data);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /** Routes path (of another area's screen) to Probe. */
    public static void probeRoute(String path) {
        String group = path.substring(1, path.indexOf('/', 1));
        ARouter.getInstance().addRouteGroup(atlas -> atlas.put(path,
                RouteMeta.build(RouteType.ACTIVITY, Probe.class, path, group, null, -1, Integer.MIN_VALUE)));
    }

    /** The floor list of the page shown, once its file is read and its floors laid out. */
    public static RecyclerView floors(Activity main) {
        RecyclerView[] list = new RecyclerView[1];
        ServerRule.waitFor(() -> {
            for (androidx.fragment.app.Fragment f : ((MainActivity) main).getSupportFragmentManager().getFragments()) {
                if (!f.isHidden() && f.getView() != null) {
                    RecyclerView rv = f.getView().findViewById(R.id.rv_floor);
                    if (rv != null && rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0 && rv.getChildCount() > 0) {
                        list[0] = rv;
                        return true;
                    }
                }
            }
            return false;
        });
        return list[0];
    }

    /** The holder of floor position, scrolled into view. */
    public static RecyclerView.ViewHolder floor(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder[] holder = new RecyclerView.ViewHolder[1];
        ServerRule.waitFor(() -> (holder[0] = rv.findViewHolderForAdapterPosition(position)) != null);
        return holder[0];
    }
}
