/*
 * Checks the crash screen. Launched with the extras the crash library puts on its error intent, it
 * must show the stack-trace text. Its restart button must then start MainActivity as a new,
 * cleared task and finish the crash screen. Launched without those extras, it must finish straight
 * away.
 */
package kxf.qs.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import cat.ereza.customactivityoncrash.CustomActivityOnCrash;
import kxf.qs.android.AppTestBase;
import kxf.qs.android.R;
import kxf.qs.android.ui.activity.CrashActivity;
import kxf.qs.android.ui.activity.main.MainActivity;

public class CrashTest extends AppTestBase {

    @Test
    public void crashScreenShowsTheErrorAndRestartsMain() {
        // The intent as the crash library builds it for its error activity.
        Intent crash = new Intent(RuntimeEnvironment.getApplication(), CrashActivity.class)
                .putExtra("cat.ereza.customactivityoncrash.EXTRA_CONFIG", CustomActivityOnCrash.getConfig())
                .putExtra("cat.ereza.customactivityoncrash.EXTRA_STACK_TRACE",
                        "java.lang.IllegalStateException: 订单列表为空\n\tat kxf.qs.android.Test.run(Test.java:1)");
        CrashActivity screen = launch(CrashActivity.class, crash);
        String shown = ((TextView) screen.findViewById(R.id.tv_crash_message)).getText().toString();
        // Only the exception line is matched, so the screen may format the trace or add text
        // around it.
        assertTrue(shown, shown.contains("IllegalStateException: 订单列表为空"));

        screen.findViewById(R.id.btn_crash_restart).performClick();
        Intent restart = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        // Masking the flags checks just these two, so any other flags on the restart intent don't
        // fail the test.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                restart.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        // The crash screen must close itself, or it would stay behind the restarted main screen in
        // the back stack.
        assertTrue(screen.isFinishing());

        // Opened other than by a crash, it just closes.
        assertTrue(launch(CrashActivity.class, null).isFinishing());
    }
}
