package com.example.nkotl.elderlyservicetyzfchina.common.router;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.nkotl.elderlyservicetyzfchina.base.preference.PreferencesUtil;
import com.example.nkotl.elderlyservicetyzfchina.common.bean.JumpBean;

/**
 * Where the floors' clicks go (NikoyoRouter.jump with a JumpBean in the "data" bundle under
 * "jump_data"): a visitor who is not logged in goes to the login when requiredLogin is "1";
 * otherwise pushType names the target: "web" a web page, "zip" a zip web page, "app" the app
 * screen whose route path floorDetailUrl holds, split on '$': the part before is the route path,
 * the part after, where there is one, goes on in the "data" bundle under "body" (as "/a/b$56").
 * Then this screen, which shows nothing, closes.
 */
@Route(path = "/route/router")
public class RouterActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A launch without the bundle or the bean does nothing but close.
        Bundle data = getIntent().getBundleExtra("data");
        JumpBean bean = data == null ? null : (JumpBean) data.getSerializable("jump_data");
        if (bean != null) {
            dispatch(bean);
        }
        // Runs on every path, so this empty screen never stays visible.
        finish();
    }

    private void dispatch(JumpBean bean) {
        // Only "1" asks for login; any other value, or none, lets the visitor go on.
        if ("1".equals(bean.getRequiredLogin()) && !PreferencesUtil.getString("isLoginSuccess_").equals("success")) {
            NikoyoRouter.getInstance().jump("/login/loginByPassword");
            return;
        }
        String url = bean.getFloorDetailUrl();
        if ("web".equals(bean.getPushType())) {
            NikoyoRouter.getInstance().jumpWebView(this, "", url);
        } else if ("zip".equals(bean.getPushType())) {
            Bundle bundle = new Bundle();
            bundle.putString("KeyUrl", url);
            NikoyoRouter.getInstance().jump("/common/fragment/zipWebActivity", bundle);
        } else if ("app".equals(bean.getPushType()) && url != null && url.startsWith("/")) {
            // Splits on the first '$' only: "/a/b$5$6" gives body "5$6", and "/a/b$" gives an
            // empty body.
            String[] parts = url.split("\\$", 2);
            if (parts.length == 1) {
                NikoyoRouter.getInstance().jump(url);
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("body", parts[1]);
                NikoyoRouter.getInstance().jump(parts[0], bundle);
            }
        }
    }
}
