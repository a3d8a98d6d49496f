package com.talbelia.shopping;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.shopping.core.serviceApi.ServiceApiManager;
import com.shopping.core.user.BaseUserManager;
import com.shopping.core.user.UserManager;
import com.shopping.serviceApi.BaseResponse;
import com.shopping.serviceApi.UserInfo;
import com.talbelia.apemancore.net.callback.HttpRequestCallback;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.net.BindException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import shopserver.ShopServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared ground of the app's tests: the shop server stand-in on the app's base URL, the main
 * looper run until a condition holds, the activities the app starts, and the texts on screen.
 * Surefire gives each test class a fresh JVM, since the app's singletons outlive Robolectric's
 * per-test Application.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ShopHarness {

    private static ShopServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        if (server == null) {
            try {
                server = new ShopServer(ShopServer.DEFAULT_PORT).start();
            } catch (BindException alreadyRunning) {
                // a server stand-in already listens on that port
            }
        }
    }

    /**
     * Robolectric makes a new Application for each test, but the app's singletons would keep the
     * previous test's session: forget the UserManager and hand the new one to ServiceApiManager.
     */
    @Before
    public void freshSession() throws Exception {
        Field weak = BaseUserManager.class.getDeclaredField("managerWeakReference");
        weak.setAccessible(true);
        weak.set(null, null);
        Object api = ServiceApiManager.getInstance();
        Field manager = ServiceApiManager.class.getDeclaredField("userManager");
        manager.setAccessible(true);
        manager.set(api, UserManager.getDefault());
        Field context = ServiceApiManager.class.getDeclaredField("context");
        context.setAccessible(true);
        context.set(api, app());
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper (and the network's threads) until the condition holds, 30 s at most. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Advances the main looper's clock, running what falls due. */
    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(app(), type));
    }

    /** The next activity the app asked to start, or null. */
    protected static Intent nextStarted() {
        return shadowOf(app()).getNextStartedActivity();
    }

    /** Starts the activity of an intent the app sent, as Android would. */
    protected static Activity follow(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Hands the result a finished activity set back to the activity that started it for a result. */
    protected static void returnResult(Activity caller, Activity finished) {
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Registers a new account on the server through the app's own API and logs it in. */
    protected static UserInfo signIn(String phone, String password) {
        ShopHarness.<BaseResponse>request("the SMS code", cb -> ServiceApiManager.getInstance().requestSmsCode(phone, cb));
        ShopHarness.<UserInfo>request("the registration", cb -> ServiceApiManager.getInstance().register(phone, password, ShopServer.lastCaptcha(), cb));
        return (UserInfo) UserManager.getDefault().getUser();
    }

    /** Makes a call of the app's API, waits for its answer and gives its data; fails on an error. */
    @SuppressWarnings("unchecked")
    protected static <T> T request(String what, Consumer<HttpRequestCallback<T>> call) {
        AtomicReference<Object> done = new AtomicReference<>();
        call.accept(new HttpRequestCallback<T>() {
            @Override
            public void requesting() {
            }

            @Override
            public void requestSuccess(T data) {
                done.set(new Object[]{data});
            }

            @Override
            public void requestError(int errorCode, String errorMsg) {
                done.set(errorCode + " " + errorMsg);
            }
        });
        waitFor(what, () -> done.get() != null);
        if (!(done.get() instanceof Object[])) {
            fail(what + " failed: " + done.get());
        }
        return (T) ((Object[]) done.get())[0];
    }

    /** The windows on screen, the activities' and the dialogs', in the order they were added. */
    @SuppressWarnings("unchecked")
    protected static List<View> windows() {
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            return new ArrayList<>((List<View>) views.get(instance));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The shown TextView (or Button) whose text equals the given text, in any window; null if none. */
    protected static TextView findText(String text) {
        List<View> roots = windows();
        for (int i = roots.size() - 1; i >= 0; i--) {
            TextView found = findText(roots.get(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static TextView findText(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected static boolean shows(String text) {
        return findText(text) != null;
    }

    /** Clicks the shown view with that text (or its clickable parent) and runs the main looper. */
    protected static void click(String text) {
        View view = findText(text);
        if (view == null) {
            fail("no \"" + text + "\" on screen");
        }
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
