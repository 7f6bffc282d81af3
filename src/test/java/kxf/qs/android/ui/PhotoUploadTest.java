/*
 * Tests the pick-up photo flow of an errand order. The upload screen opens a photo picker at once.
 * Picked photos are uploaded to the photo server under a token from the backend. Submitting sends
 * their paths and moves the order on. The gallery is faked with Gallery, a content provider
 * serving a MatrixCursor of file paths, registered under the media store's authority. Uploaded
 * files are looked for under the directory named by the photo.dir system property.
 */
package kxf.qs.android.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;

import java.io.File;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import kxf.qs.android.AppTestBase;
import kxf.qs.android.R;
import kxf.qs.android.common.MyAdapter;
import kxf.qs.android.ui.activity.main.PhotoUploadActivity;

public class PhotoUploadTest extends AppTestBase {

    /** The errand the rider has taken and must now prove picked up. */
    private static final String ORDER = "KX302101";

    /** Opens the upload screen as the pick-up tab does; it opens the photo picker at once. */
    private PhotoUploadActivity openUpload() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoUploadActivity.class);
        // The extra is keyed orderNo with a lower-case o, unlike the OrderNo extra of the details
        // screens.
        intent.putExtra("orderNo", ORDER);
        return launch(PhotoUploadActivity.class, intent);
    }

    /** Clicks the title bar's right text ("确定") of the picker. */
    private static void confirm(Activity picker) {
        ViewGroup bar = picker.findViewById(R.id.tb_photo);
        // The right text is the bar's last child.
        bar.getChildAt(bar.getChildCount() - 1).performClick();
    }

    /** Hands the picker's result back to the screen that opened it. */
    private static void returnResult(Activity from, Activity picker) {
        // The picker's own intent stands for the request, and its result code and intent are
        // delivered to the opener as if the picker had returned.
        shadowOf(from).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    @Test
    public void pickUploadAndSubmitPickupPhotos() throws Exception {
        login(PHONE);
        // Three files go in a fresh temp directory; the third byte i makes each file's content
        // different, and the cursor's DATA column lists their paths.
        File dir = Files.createTempDirectory("gallery").toFile();
        MatrixCursor gallery = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
        for (int i = 0; i < 3; i++) {
            File photo = new File(dir, "IMG_" + i + ".jpg");
            Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) i});
            gallery.addRow(new Object[]{photo.getPath()});
        }
        // Queries to the media store authority now get this cursor.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new Gallery(gallery));
        PhotoUploadActivity upload = openUpload();
        Activity picker = launchNext(upload);
        RecyclerView list = picker.findViewById(R.id.rv_photo_list);
        // The third row's holder appearing shows the gallery is laid out; rows 0 and 2 are then
        // picked.
        waitFor("gallery shown", () -> list.findViewHolderForAdapterPosition(2) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        confirm(picker);
        assertTrue(picker.isFinishing());
        returnResult(upload, picker);

        // both photos go to the photo server with a token the backend gave out
        File uploaded = new File(System.getProperty("photo.dir"), "RunningImg");
        waitFor("photos uploaded", () -> uploaded.list() != null && uploaded.list().length == 2);
        Thread.sleep(200); // the uploader's reply is then posted to the main thread
        shadowOf(Looper.getMainLooper()).idle();
        // Both photos were uploaded under a single token.
        assertEquals(1, backend.state().uploadTokens().size());
        RecyclerView grid = upload.findViewById(R.id.recycle_view);
        assertEquals(3, grid.getAdapter().getItemCount()); // two photos and the add cell

        upload.findViewById(R.id.tv_btn).performClick();
        waitFor("submitted", () -> upload.isFinishing());
        // Submitting moves the order from 1001 to 53.
        assertEquals(53, backend.state().orderStatus(ORDER));
        JsonArray images = backend.state().order(ORDER).getAsJsonArray("RiderImages");
        Set<String> sent = new HashSet<>();
        images.forEach(e -> sent.add(e.getAsString()));
        Set<String> stored = new HashSet<>();
        // The order's RiderImages must hold one /RunningImg/<name> path for each file the server
        // stored, and no others.
        for (String name : uploaded.list()) {
            stored.add("/RunningImg/" + name);
        }
        assertEquals(stored, sent);
    }

    @Test
    public void nothingPickedIsRefused() {
        login(PHONE);
        PhotoUploadActivity upload = openUpload();
        Activity picker = launchNext(upload);
        // an empty gallery: the picker says so and will not confirm nothing
        assertEquals(View.VISIBLE, picker.findViewById(R.id.tv_photo_empty).getVisibility());
        confirm(picker);
        waitForToast("请选择图片");
        assertFalse(picker.isFinishing());
        ((ViewGroup) picker.findViewById(R.id.tb_photo)).getChildAt(0).performClick();
        // The bar's first child closes the picker.
        assertTrue(picker.isFinishing());
        returnResult(upload, picker);

        // With nothing picked, submitting is refused, the order stays at 1001 and no upload token
        // is handed out.
        upload.findViewById(R.id.tv_btn).performClick();
        waitForToast("请上传图片");
        assertEquals(1001, backend.state().orderStatus(ORDER));
        assertTrue(backend.state().uploadTokens().isEmpty());
    }

    @Test
    public void aDeletedPhotoIsNotSentAndSubmitWaitsForTheUpload() throws Exception {
        login(PHONE);
        gallery(photo(0), photo(1));
        PhotoUploadActivity upload = openUpload();
        pick(upload, 0, 1);
        upload.findViewById(R.id.tv_btn).performClick(); // before the upload token is back
        // The submit is refused while the upload is pending; the order is only submitted further
        // down.
        waitForToast("图片正在上传中");
        File uploaded = new File(System.getProperty("photo.dir"), "RunningImg");
        waitFor("photos uploaded", () -> uploaded.list() != null && uploaded.list().length == 2);
        Thread.sleep(200);
        RecyclerView grid = upload.findViewById(R.id.recycle_view);
        waitFor("grid shown", () -> grid.findViewHolderForAdapterPosition(0) != null);
        // Deleting the first grid cell leaves the other photo at position 0, and its path is kept
        // to compare contents later.
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_delete).performClick();
        String kept = (String) ((MyAdapter<?>) grid.getAdapter()).getItem(0);

        // Anything the deletion posted runs before the second submit.
        shadowOf(Looper.getMainLooper()).idle();
        upload.findViewById(R.id.tv_btn).performClick();
        waitFor("submitted", () -> upload.isFinishing());
        JsonArray images = backend.state().order(ORDER).getAsJsonArray("RiderImages");
        // Only one image is sent, and its stored bytes equal those of the photo left in the grid,
        // so the deleted one was dropped.
        assertEquals(1, images.size());
        File sent = new File(System.getProperty("photo.dir"), images.get(0).getAsString());
        assertArrayEquals(Files.readAllBytes(new File(kept).toPath()), Files.readAllBytes(sent.toPath()));
    }

    @Test
    public void aFailedUploadOrTokenIsTold() throws Exception {
        login(PHONE);
        gallery(new File("IMG_gone.jpg")); // a gallery entry whose file is gone
        pick(openUpload(), 0);
        waitForToast("图片上传失败");

        backend.stop(); // no upload token can be had
        // Any toast after this count is taken as the failure being told, whatever its text.
        int shown = ShadowToast.shownToastCount();
        gallery(photo(0));
        pick(openUpload(), 0);
        waitFor("failure told", () -> ShadowToast.shownToastCount() > shown);
    }

    private static File photo(int i) throws Exception {
        // Each photo gets its own temp directory, and the third byte i tells the files apart.
        File photo = new File(Files.createTempDirectory("gallery").toFile(), "IMG_" + i + ".jpg");
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) i});
        return photo;
    }

    private static void gallery(File... photos) {
        MatrixCursor gallery = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
        for (File photo : photos) {
            gallery.addRow(new Object[]{photo.getPath()});
        }
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new Gallery(gallery));
    }

    /** Picks these rows of the gallery in the picker the screen opened and hands them back. */
    private void pick(PhotoUploadActivity upload, int... rows) {
        Activity picker = launchNext(upload);
        RecyclerView list = picker.findViewById(R.id.rv_photo_list);
        // Waits for the holder of the last row given, so rows are expected in ascending order.
        waitFor("gallery shown", () -> list.findViewHolderForAdapterPosition(rows[rows.length - 1]) != null);
        for (int row : rows) {
            list.findViewHolderForAdapterPosition(row).itemView.performClick();
        }
        confirm(picker);
        returnResult(upload, picker);
    }

    /** The phone's media store, holding the given pictures. */
    private static class Gallery extends ContentProvider {
        /**
         * The same cursor is handed to every query, whatever the URI, projection or selection.
         */
        private final Cursor images;

        Gallery(Cursor images) {
            this.images = images;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return images;
        }

        @Override
        public String getType(Uri uri) {
            // Every URI is typed image/jpeg, and inserts, deletes and updates change nothing.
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
