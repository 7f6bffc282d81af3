package kxf.qs.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import butterknife.internal.DebouncingOnClickListener;
import kxf.qs.android.bean.AppConfig;
import kxf.qs.android.bean.LoginBean;
import kxf.qs.android.constant.Constant;
import kxf.qs.android.parameter.GetCodePar;
import kxf.qs.android.parameter.RiderloginPar;
import kxf.qs.android.retrofit.Api;
import kxf.qs.android.retrofit.HttpResult;

/**
 * Runs each test against its own backend stand-in on free ports, with the app's settings pointed
 * at it, and gives the tests a way to log in and to wait for the app's asynchronous replies.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /** The seed's online, certified rider. */
    protected static final String PHONE = "13800138000";

    protected Backend backend;
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void startBackend() throws Exception {
        // Each test gets a new, empty photo directory, set before the backend starts.
        File photos = Files.createTempDirectory("photos").toFile();
        System.setProperty("photo.dir", photos.getPath());
        // Ports of 0 let free ports be chosen; the real ones are read back below.
        backend = Backend.start(0, 0);
        String host = "http://localhost:" + backend.httpPort();
        // The app's settings are pointed at this backend before any activity or Api call runs.
        Constant.SERVER_URL = host + "/api/";
        Constant.API_SOCKET_URL = "localhost";
        Constant.PORT = backend.socketPort();
        Constant.PHOTO_SERVER_URL = host;
        Constant.LOAD_WEBVIEWURL = host + "/web";
        // A fresh session for each test: the AppConfig singleton outlives the Application.
        Field instance = AppConfig.class.getDeclaredField("appConfig");
        instance.setAccessible(true);
        instance.set(null, null);
        // ButterKnife lets the next click through only after a posted message, which a test that
        // ended before it ran would never deliver.
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.setBoolean(null, true);
    }

    @After
    public void stopBackend() {
        // Activities are torn down in launch order. The backend stops last, so teardown can still
        // reach it.
        for (ActivityController<?> controller : controllers) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished or destroyed by the test
            }
        }
        backend.stop();
    }

    /** Logs the rider in through the app's Api, keeping the session as the login screen does. */
    protected LoginBean login(String phone) {
        GetCodePar code = new GetCodePar();
        code.setPhone(phone);
        code.setCtype(2);
        // The code must be sent before the backend's state holds one to read back.
        Api.getApi().sendcode(code).blockingFirst();
        RiderloginPar par = new RiderloginPar();
        par.setLoginType(2);
        par.setPhone(phone);
        // The code comes from the backend's state, not from a message to the phone.
        par.setYZM(backend.state().lastCode(phone));
        HttpResult<LoginBean> reply = Api.getApi().getRiderlogin(par).blockingFirst();
        LoginBean bean = reply.getData();
        // This must run after the AppConfig reset in startBackend, or it would fill a session from
        // an earlier test.
        AppConfig.getInstance().setToken(bean.getRefresh_token());
        AppConfig.getInstance().setId(bean.getId());
        AppConfig.getInstance().setImid(bean.getImid());
        AppConfig.getInstance().setImtoken(bean.getImtoken());
        AppConfig.getInstance().setIsOnline(bean.getIsOnline());
        AppConfig.getInstance().setIsAuth(bean.getIsAuth());
        return bean;
    }

    /** Creates, starts, resumes and shows the activity; it is destroyed after the test. */
    protected <A extends Activity> A launch(Class<A> type, Intent intent) {
        if (intent == null) {
            intent = new Intent(RuntimeEnvironment.getApplication(), type);
        }
        ActivityController<A> controller = Robolectric.buildActivity(type, intent);
        // The controller is registered before setup, so it is torn down even when setup throws.
        controllers.add(controller);
        // setup() runs create, start, postCreate, resume and makes the activity visible.
        return controller.setup().get();
    }

    /** Launches the activity that the given one started last. */
    protected Activity launchNext(Activity from) {
        // This takes the intent off Robolectric's queue of started activities, so a second call
        // returns another one or null.
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            throw new AssertionError("no activity was started by " + from);
        }
        try {
            @SuppressWarnings("unchecked")
            Class<Activity> type = (Class<Activity>) Class.forName(next.getComponent().getClassName());
            return launch(type, next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Lets the main looper run (replies, toasts, posted work) until the condition holds. */
    protected void waitFor(String what, BooleanSupplier condition) {
        // After 30 seconds the wait fails.
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            // The main looper's clock moves 10 ms and due work runs. The real sleep gives
            // background threads and the backend time to reply.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until a toast with this text is shown. */
    protected void waitForToast(String text) {
        // Only the latest toast is compared, so the wait ends only while this text is the newest
        // toast.
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Every visible text on the activity's screen, in view order. */
    protected static List<String> visibleTexts(Activity activity) {
        return visibleTexts(activity.getWindow().getDecorView());
    }

    protected static List<String> visibleTexts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // isShown also checks the ancestors, so a hidden subtree is skipped whole.
        if (!view.isShown()) {
            return;
        }
        // Empty texts are left out. Texts are collected depth-first, in child order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
