/*
 * Covers the ID card review status and upload: the status screen for an approved and a rejected
 * rider, a re-upload with a camera front and a gallery back, and the rule that both sides are
 * needed before anything is sent. It reuses HealthTest's tap, takePhoto and pickPhoto, and sets
 * the rider's review state directly in the backend record between launches.
 */
package kxf.qs.android.ui;

import static kxf.qs.android.ui.HealthTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;

import org.junit.Test;

import kxf.qs.android.AppTestBase;
import kxf.qs.android.R;
import kxf.qs.android.ui.activity.main.IdCardStatusActivity;
import kxf.qs.android.ui.activity.setup.UploadIdActivity;

public class IdCardTest extends AppTestBase {

    @Test
    public void rejectedIdCardIsUploadedAgainAndGoesUnderReview() throws Exception {
        login(PHONE);
        Activity passed = launch(IdCardStatusActivity.class, null);
        waitFor("approved shown", () -> visibleTexts(passed).contains("身份认证审核已通过"));
        assertEquals(View.GONE, passed.findViewById(R.id.btn_re_upload).getVisibility());

        JsonObject rider = backend.state().rider("R1001");
        // IsAuth 2 with a remark makes the next launch show the rejection with that reason.
        rider.addProperty("IsAuth", 2);
        rider.addProperty("IdCardRemark", "身份证照片不清晰");
        Activity rejected = launch(IdCardStatusActivity.class, null);
        waitFor("rejection shown", () -> visibleTexts(rejected).contains("被驳回，请重新上传"));
        assertTrue(visibleTexts(rejected).contains("驳回原因:身份证照片不清晰"));
        tap(rejected.findViewById(R.id.btn_re_upload));
        assertTrue(rejected.isFinishing());

        Activity upload = launchNext(rejected);
        tap(upload.findViewById(R.id.tv_front_camera));
        HealthTest.takePhoto(upload);
        tap(upload.findViewById(R.id.tv_back_album));
        HealthTest.pickPhoto(upload);
        tap(upload.findViewById(R.id.btn_upload_id_submit));
        waitForToast("提交成功");
        // After the submit the record is under review (3) with two image paths, both under
        // /RunningImg/.
        assertEquals(3, rider.get("IsAuth").getAsInt());
        JsonArray images = rider.getAsJsonArray("IDCardImg");
        assertEquals(2, images.size());
        assertTrue(images.get(0).getAsString().startsWith("/RunningImg/"));
        assertTrue(images.get(1).getAsString().startsWith("/RunningImg/"));

        Activity review = launchNext(upload);
        waitFor("review shown", () -> visibleTexts(review).contains("已上传成功，审核中"));
        // The upload date shown is today, in ISO form.
        assertTrue(visibleTexts(review).contains("上传日期:" + LocalDate.now()));
    }

    @Test
    public void bothSidesAreNeeded() throws Exception {
        login(PHONE);
        UploadIdActivity upload = launch(UploadIdActivity.class, null);
        // With no photo the front-side toast comes first; with only the front chosen, the
        // back-side toast follows.
        tap(upload.findViewById(R.id.btn_upload_id_submit));
        waitForToast("请上传身份证人像面");
        tap(upload.findViewById(R.id.tv_front_album));
        HealthTest.pickPhoto(upload);
        tap(upload.findViewById(R.id.btn_upload_id_submit));
        waitForToast("请上传身份证国徽面");
        // IsAuth stays 1 and no upload token was recorded, so nothing was sent.
        assertEquals(1, backend.state().rider("R1001").get("IsAuth").getAsInt());
        assertTrue(backend.state().uploadTokens().isEmpty());
    }
}
