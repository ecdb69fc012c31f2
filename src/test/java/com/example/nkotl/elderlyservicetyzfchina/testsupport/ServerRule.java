package com.example.nkotl.elderlyservicetyzfchina.testsupport;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.nkotl.elderlyservicetyzfchina.base.preference.PreferencesUtil;
import com.example.nkotl.elderlyservicetyzfchina.network.base.NetworkApi;
import com.example.nkotl.elderlyservicetyzfchina.stubserver.Accounts;
import com.example.nkotl.elderlyservicetyzfchina.stubserver.StubServer;

import org.junit.rules.ExternalResource;

import java.time.Duration;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * Runs a test against the stand-in server: starts it, points the app's server setting at it, and
 * afterwards stops it and resets ARouter's static state (Robolectric makes a new Application for
 * every test).
 */
public class ServerRule extends ExternalResource {

    public StubServer server;

    @Override
    protected void before() throws Throwable {
        server = StubServer.start();
        System.setProperty(NetworkApi.SERVER_PROPERTY, server.url());
    }

    @Override
    protected void after() {
        System.clearProperty(NetworkApi.SERVER_PROPERTY);
        server.stop();
        ARouter.openDebug();
        ARouter.getInstance().destroy();
    }

    /** Signs the seeded user in on the server and stores the preferences that the app's login writes. */
    public Accounts.User logIn() {
        Accounts.User user = server.accounts().signIn(server.accounts().byPhone("13800000001"));
        PreferencesUtil.put("access_token", user.accessToken);
        PreferencesUtil.put("zf_token", user.zfToken);
        PreferencesUtil.put("shopping_token", user.shopToken);
        PreferencesUtil.put("isLoginSuccess_", "success");
        PreferencesUtil.put("nickname", user.nickname);
        PreferencesUtil.put("phone", user.phone);
        return user;
    }

    /**
     * Runs the main looper, its clock moving on with real time, until the condition holds while
     * worker threads do their part.
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(20);
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.nanoTime() > end) {
                fail("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for the next activity that the app starts, and gives its intent. */
    public static Intent nextStartedActivity() {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity()) != null);
        return next[0];
    }
}
