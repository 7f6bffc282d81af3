package kxf.qs.android;

import android.app.Activity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import kxf.qs.android.ui.activity.SplashActivity;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void starts() {
        Activity a = Robolectric.buildActivity(SplashActivity.class).setup().get();
        System.out.println("SHOWN " + a);
    }
}
