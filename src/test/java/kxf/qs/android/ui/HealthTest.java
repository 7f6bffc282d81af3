/*
 * Walks the health certificate flows: choosing a picture by camera or gallery on the upload
 * screens, setting one of two dates, confirming, and reading the review status the backend then
 * reports. The picture passes between screens through the static Constant.JK_IMG path, and the
 * certificate type through AppConfig's health type, so tests that launch a screen directly set or
 * check these first. answer builds whichever activity the screen under test started last, lets a
 * callback act as the user there and delivers its result back. takePhoto and pickPhoto are built
 * on answer, and IdCardTest uses them too.
 */
package kxf.qs.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.function.Consumer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import kxf.qs.android.AppTestBase;
import kxf.qs.android.R;
import kxf.qs.android.bean.AppConfig;
import kxf.qs.android.constant.Constant;
import kxf.qs.android.ui.activity.main.HealthTimeActivity;
import kxf.qs.android.ui.activity.main.HealthUploadSuccessActivity;
import kxf.qs.android.ui.activity.main.HelathActivity;
import kxf.qs.android.ui.activity.main.UploadHealth1Activity;
import kxf.qs.android.ui.activity.main.UploadHealth2Activity;
import kxf.qs.android.ui.activity.main.UploadHealth3Activity;
import kxf.qs.android.ui.activity.main.UploadHealth4Activity;
import kxf.qs.android.ui.activity.main.UploadHealthActivity;

public class HealthTest extends AppTestBase {

    @Test
    public void cardPhotoAndExpiryDateGoUpForReview() {
        login("13800138002"); // the new rider, no certificate yet
        HelathActivity menu = launch(HelathActivity.class, null);
        // Choosing the card option finishes the menu and starts the card screen.
        tap(menu.findViewById(R.id.ly_card));
        assertTrue(menu.isFinishing());
        Activity card = launchNext(menu);
        tap(card.findViewById(R.id.btn_save)); // no photo yet: stays
        assertNull(shadowOf(card).getNextStartedActivity());
        tap(card.findViewById(R.id.iv_camera));
        // takePhoto must follow the camera tap, because answer reads the intent that tap started.
        takePhoto(card);
        tap(card.findViewById(R.id.btn_save));
        Activity time = launchNext(card);
        assertEquals(HealthTimeActivity.class, time.getClass());

        tap(time.findViewById(R.id.ll_one));
        Dialog date = ShadowDialog.getLatestDialog();
        ((DatePicker) date.findViewById(R.id.dp_ui_date)).updateDate(2027, 5, 30);
        tap(date.findViewById(R.id.tv_ui_confirm));
        assertEquals("2027年6月30日", ((TextView) time.findViewById(R.id.tv_maturity_time)).getText().toString());
        // Submitting first opens a confirmation dialog that repeats the chosen date.
        tap(time.findViewById(R.id.btn_tj));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("是否确认健康证的到期时间为\n2027年6月30日", ((TextView) ask.findViewById(R.id.tv_ui_message)).getText().toString());
        tap(ask.findViewById(R.id.tv_ui_confirm));
        Activity done = launchNext(time);

        // R1003 is read as the backend record of the rider logged in above.
        JsonObject rider = backend.state().rider("R1003");
        // After the upload IsHealthAuth becomes 3, the type is stored as 1 and the date text is
        // stored exactly as shown on screen.
        waitFor("certificate uploaded", () -> rider.get("IsHealthAuth").getAsInt() == 3);
        assertEquals(1, rider.get("HealthType").getAsInt());
        assertEquals("2027年6月30日", rider.get("HealthDate").getAsString());
        String url = rider.get("HealthUrl").getAsString();
        // The stored url is a path relative to the photo.dir folder, so the uploaded file must
        // exist there.
        assertTrue(new File(System.getProperty("photo.dir"), url).isFile());
        assertTrue(visibleTexts(done).contains("已上传成功，审核中"));
        assertTrue(visibleTexts(done).contains("健康证到期时间:2027年6月30日"));

        // opened later to see the status: under review, with the uploaded certificate
        Activity status = launch(HealthUploadSuccessActivity.class, null);
        waitFor("status shown", () -> visibleTexts(status).contains("已上传成功，审核中"));
        // The image view is asked to load the server base followed by the stored path.
        assertEquals(Constant.PHOTO_SERVER_URL + url, shownModel(status.findViewById(R.id.iv_health)));
    }

    @Test
    public void statusShowsTheApprovedCertificateOrTheRejectionWithReupload() {
        login(PHONE);
        Activity passed = launch(HealthUploadSuccessActivity.class, null);
        waitFor("approved shown", () -> visibleTexts(passed).contains("身份认证审核已通过"));
        assertTrue(visibleTexts(passed).contains("健康证到期时间:20271231"));
        // the health certificate, not the avatar
        assertEquals(Constant.PHOTO_SERVER_URL + "/Files/health_r1001.png", shownModel(passed.findViewById(R.id.iv_health)));
        // Approved status hides the re-upload button; the rejected status below shows it and leads
        // back to the menu.
        assertEquals(View.GONE, passed.findViewById(R.id.btn_re_upload).getVisibility());

        // This phone's rider has a rejected certificate with a reason in the seed.
        login("13800138001");
        Activity rejected = launch(HealthUploadSuccessActivity.class, null);
        waitFor("rejection shown", () -> visibleTexts(rejected).contains("被驳回，请重新上传"));
        assertTrue(visibleTexts(rejected).contains("驳回原因:照片模糊，请重新拍摄上传"));
        assertEquals(Constant.PHOTO_SERVER_URL + "/Files/health_r1002.png", shownModel(rejected.findViewById(R.id.iv_health)));
        tap(rejected.findViewById(R.id.btn_re_upload));
        assertEquals(HelathActivity.class.getName(),
                shadowOf(rejected).getNextStartedActivity().getComponent().getClassName());

        // With the backend stopped the status request fails; the toast count taken before
        // launching proves a new toast appeared.
        backend.stop(); // the status cannot be fetched: the rider is told
        int shown = ShadowToast.shownToastCount();
        launch(HealthUploadSuccessActivity.class, null);
        waitFor("failure told", () -> ShadowToast.shownToastCount() > shown);
    }

    @Test
    public void aStartDateGoesUpAsTheExpiryAYearOnAndACancelledPickConfirmsNothing() throws Exception {
        login("13800138002");
        // A real small JPEG is written and its path put in JK_IMG, because HealthTimeActivity is
        // launched directly, without the upload screens that would set it.
        File photo = File.createTempFile("health", ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        Constant.JK_IMG = photo.getPath();
        HealthTimeActivity time = launch(HealthTimeActivity.class, null);
        tap(time.findViewById(R.id.ll_one));
        Dialog date = ShadowDialog.getLatestDialog();
        // Cancelling leaves no date chosen.
        tap(date.findViewById(R.id.tv_ui_cancel));
        tap(time.findViewById(R.id.btn_tj)); // no date picked: nothing to confirm
        // No new dialog opened: the latest dialog is still the cancelled date picker.
        assertSame(date, ShadowDialog.getLatestDialog());

        // ll_two picks the other date; one year is added to it before it is stored as HealthDate,
        // as the assertion below shows, while ll_one's date is stored as picked.
        tap(time.findViewById(R.id.ll_two));
        date = ShadowDialog.getLatestDialog();
        ((DatePicker) date.findViewById(R.id.dp_ui_date)).updateDate(2026, 5, 30);
        tap(date.findViewById(R.id.tv_ui_confirm));
        tap(time.findViewById(R.id.btn_tj));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("是否确认健康证的起始时间为\n2026年6月30日", ((TextView) ask.findViewById(R.id.tv_ui_message)).getText().toString());
        tap(ask.findViewById(R.id.tv_ui_confirm));
        Activity done = launchNext(time);

        JsonObject rider = backend.state().rider("R1003");
        waitFor("certificate uploaded", () -> rider.get("IsHealthAuth").getAsInt() == 3);
        assertEquals("2027年6月30日", rider.get("HealthDate").getAsString());
        assertTrue(visibleTexts(done).contains("健康证到期时间:2027年6月30日"));
    }

    @Test
    public void aGalleryPictureGoesOnFromTheCardBookAndPaperScreens() throws Exception {
        // their layouts keep the album button hidden; its handler takes the picture all the same
        for (Class<? extends Activity> type : Arrays.asList(
                UploadHealth1Activity.class, UploadHealth2Activity.class, UploadHealth3Activity.class)) {
            // Cleared on each pass so that the non-null check proves this screen set it.
            Constant.JK_IMG = null;
            Activity screen = launch(type, null);
            // iv_choose opens the picker that pickPhoto then answers.
            tap(screen.findViewById(R.id.iv_choose));
            pickPhoto(screen);
            tap(screen.findViewById(R.id.btn_save));
            assertNotNull(Constant.JK_IMG);
            assertEquals(HealthTimeActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void galleryForElectronicCertificateAndTheGenericScreenByFlag() throws Exception {
        UploadHealth4Activity et = launch(UploadHealth4Activity.class, null);
        // Launching this screen sets the health type to 4; the generic screen sets 1 by default
        // and 4 when started with flag 3.
        assertEquals(4, AppConfig.getInstance().getHealthType());
        tap(et.findViewById(R.id.iv_choose));
        String picked = pickPhoto(et);
        assertEquals(picked, Constant.JK_IMG);
        tap(et.findViewById(R.id.btn_save));
        assertEquals(HealthTimeActivity.class.getName(), shadowOf(et).getNextStartedActivity().getComponent().getClassName());

        UploadHealthActivity card = launch(UploadHealthActivity.class, null);
        assertEquals(1, AppConfig.getInstance().getHealthType());
        // Without the flag the album button is hidden.
        assertEquals(View.GONE, card.findViewById(R.id.iv_choose).getVisibility());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UploadHealthActivity.class).putExtra("flag", 3);
        UploadHealthActivity generic = launch(UploadHealthActivity.class, intent);
        assertEquals(4, AppConfig.getInstance().getHealthType());
        assertEquals(View.VISIBLE, generic.findViewById(R.id.iv_choose).getVisibility());
        tap(generic.findViewById(R.id.iv_choose));
        // Cleared after opening the picker and before picking, so the non-null check below proves
        // the picked result set it.
        Constant.JK_IMG = null;
        pickPhoto(generic);
        tap(generic.findViewById(R.id.btn_save)); // a gallery picture goes on as a photo does
        assertNotNull(Constant.JK_IMG);
        assertEquals(HealthTimeActivity.class.getName(), shadowOf(generic).getNextStartedActivity().getComponent().getClassName());
        tap(generic.findViewById(R.id.iv_camera));
        takePhoto(generic); // portrait: shown turned
        // The camera picture is portrait, so the preview is rotated by 90 degrees.
        assertEquals(90f, generic.findViewById(R.id.iv_health_class).getRotation(), 0f);
        tap(generic.findViewById(R.id.btn_save));
        assertEquals(HealthTimeActivity.class.getName(), shadowOf(generic).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Clicks as a user does, after the main looper's turn. ButterKnife lets one click through until
     * its "enabled again" message runs; Robolectric drops that message when a test ends, so the
     * flag is set back here.
     */
    static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    /** Takes a picture in the camera stand-in that the screen opened last, and hands it back. */
    static void takePhoto(Activity from) {
        answer(from, camera -> {
            // The shutter is taken as the second child of the camera layout's root view, so a
            // change to that layout breaks every photo test.
            ViewGroup root = (ViewGroup) ((ViewGroup) camera.findViewById(android.R.id.content)).getChildAt(0);
            root.getChildAt(1).performClick();
        });
    }

    /** Adds a picture to the phone's gallery, picks it in the PhotoActivity the screen opened last, and hands it back. */
    static String pickPhoto(Activity from) throws Exception {
        ContentValues row = new ContentValues();
        // nanoTime keeps the names distinct across repeated picks in one test.
        row.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.nanoTime() + ".jpg");
        row.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // The inserted row gets a DATA path from the content provider; a file with a few JPEG
        // header bytes is written there below, so the picker and later code find a real file.
        Uri added = from.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        String path;
        try (Cursor rows = from.getContentResolver().query(added, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            rows.moveToFirst();
            path = rows.getString(0);
        }
        new File(path).getParentFile().mkdirs();
        Files.write(new File(path).toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1});
        answer(from, picker -> {
            RecyclerView list = picker.findViewById(R.id.rv_photo_list);
            // The picker list is measured and laid out by hand at 1080 by 1920, so position 0 has
            // a view holder to click.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            list.findViewHolderForAdapterPosition(0).itemView.performClick();
            ViewGroup bar = picker.findViewById(R.id.tb_photo);
            // After choosing the first grid item, the last child of the toolbar is clicked to
            // confirm.
            bar.getChildAt(bar.getChildCount() - 1).performClick();
        });
        return path;
    }

    private static void answer(Activity from, Consumer<Activity> user) {
        // Takes and consumes the next started intent, so each answer call handles one started
        // activity, in start order.
        Intent request = shadowOf(from).getNextStartedActivity();
        Activity screen;
        try {
            // The requested class is built with the same intent, so its extras reach the screen.
            screen = Robolectric.buildActivity(Class.forName(request.getComponent().getClassName())
                    .asSubclass(Activity.class), request).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        user.accept(screen);
        // The callback must finish the screen; its result code and data are then delivered to from
        // as an activity result for that request.
        assertTrue(screen.isFinishing());
        shadowOf(from).receiveResult(request, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    /** What Glide was asked to show in the view. */
    static Object shownModel(ImageView view) {
        try {
            // Reads the Glide request kept in the view's tag and then its private model field by
            // reflection; a view Glide never loaded has no tag, and request.getClass() then throws
            // NullPointerException.
            Object request = view.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
            Field model = request.getClass().getDeclaredField("model");
            model.setAccessible(true);
            return model.get(request);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
