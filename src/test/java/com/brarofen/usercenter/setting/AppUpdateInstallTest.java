package com.brarofen.usercenter.setting;

import static com.brarofen.host.HostSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.JobSchedulerImpl;
import android.app.job.JobInfo;
import android.app.job.JobWorkItem;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.PopupWindow;

import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.common.router.ARouterUtil;
import com.brarofen.commonservice.chartroom.bean.BaseBanner;
import com.brarofen.host.HostSupport;
import com.brarofen.usercenter.R;
import com.brarofen.usercenter.UcScreensAccess;
import com.brarofen.usercenter.setting.activity.AboutActivity;
import com.brarofen.usercenter.setting.activity.BrarofenSettingActivity;
import com.brarofen.usercenter.setting.activity.InstallApkService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import stubserver.parts.UsercenterScreensEndpoints;

/**
 * The in-app update (AboutActivity's popup, AppVersionsUpdateDialog, on a device that updates in the app) hands the
 * server's package to InstallApkService: the service downloads it, checks it against the server's MD5 and offers it to
 * the package installer through the app's file provider; with too little free space nothing is queued.
 */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateInstallTest extends UcScreensAccess {

    /** The device's job scheduler (Robolectric's), also keeping the jobs and work queued (the system hands work to the service). */
    private static final class RecordingJobScheduler extends JobSchedulerImpl {
        final List<JobInfo> jobs = new ArrayList<>();
        final List<JobWorkItem> work = new ArrayList<>();

        RecordingJobScheduler(Context context) {
            super(context, null);
        }

        @Override
        public int enqueue(JobInfo job, JobWorkItem item) {
            jobs.add(job);
            work.add(item);
            return super.enqueue(job, item);
        }
    }

    private static RecordingJobScheduler jobs;

    /** The update popup of the about page (settings → 关于), as an OPPO device shows it for the server's version. */
    private static PopupWindow updatePopup() {
        signIn("13800000003");
        ShadowBuild.setManufacturer("OPPO");
        HostSupport.routerContext();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ARouterUtil.navigationChatRoomService().clickItemBaner(host,
                GsonUtil.fromJson("{\"jump_type\":3,\"jump_page\":109}", BaseBanner.class));
        openStarted(BrarofenSettingActivity.class).findViewById(R.id.rl_set_about).performClick();
        View about = openStarted(AboutActivity.class).getWindow().getDecorView();
        assertTrue("the server's newer version", waitFor(() -> shows(about, "V9.9.0")));
        about.findViewById(R.id.rlVersionUpgrade).performClick();
        assertTrue("offered in the app", waitFor(() -> {
            PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return pop != null && pop.isShowing() && shows(pop.getContentView(), "V9.9.0");
        }));
        Application app = RuntimeEnvironment.getApplication();
        jobs = new RecordingJobScheduler(app);
        shadowOf(app).setSystemService(Context.JOB_SCHEDULER_SERVICE, jobs);
        return shadowOf(app).getLatestPopupWindow();
    }

    /** The package installer's request the app made last, or null. */
    private static Intent installRequest() {
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (Intent.ACTION_VIEW.equals(next.getAction())
                    && "application/vnd.android.package-archive".equals(next.getType())) {
                return next;
            }
        }
        return null;
    }

    @Test
    public void theUpdateDownloadsTheServersPackageAndOffersItToTheInstaller() throws Exception {
        byte[] apk = "PK\3\4 package 9.9.0".getBytes(StandardCharsets.UTF_8);
        UsercenterScreensEndpoints.publishPackage(server.state(), "9.9.0", apk);
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1_000_000, 500_000, 500_000);
        PopupWindow update = updatePopup();
        update.getContentView().findViewById(R.id.tvUpdate).performClick();
        assertTrue("the popup closes", waitFor(() -> !update.isShowing()));

        assertEquals("the installer service's job is queued", InstallApkService.class.getName(),
                jobs.jobs.get(0).getService().getClassName());
        assertEquals(1, jobs.work.size());
        // the system runs the job: the service handles the queued work
        InstallApkService service = Robolectric.buildService(InstallApkService.class).create().get();
        Method handle = InstallApkService.class.getDeclaredMethod("onHandleWork", Intent.class);
        handle.setAccessible(true);
        handle.invoke(service, jobs.work.get(0).getIntent());

        Intent[] install = new Intent[1];
        assertTrue("the downloaded package goes to the installer", waitFor(() -> install[0] != null || (install[0] = installRequest()) != null));
        assertTrue((install[0].getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        String name;
        try (Cursor file = RuntimeEnvironment.getApplication().getContentResolver().query(install[0].getData(), null, null, null, null)) {
            assertTrue("the app's file provider serves it", file.moveToFirst());
            name = file.getString(file.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME));
            assertEquals(apk.length, file.getLong(file.getColumnIndexOrThrow(OpenableColumns.SIZE)));
        }
        File downloaded = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "apks/" + name);
        assertArrayEquals("it is the server's package", apk, Files.readAllBytes(downloaded.toPath()));
    }

    @Test
    public void withTooLittleFreeSpaceNothingIsDownloaded() {
        UsercenterScreensEndpoints.publishPackage(server.state(), "9.9.0", new byte[]{1, 2, 3});
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1_000, 10, 10);
        PopupWindow update = updatePopup();
        update.getContentView().findViewById(R.id.tvUpdate).performClick();
        assertTrue(waitFor(() -> toastSays("存储空间不足，请清理后重试")));
        assertTrue("the popup stays", update.isShowing());
        assertTrue("no download is queued", jobs.work.isEmpty() && jobs.jobs.isEmpty());
    }
}
