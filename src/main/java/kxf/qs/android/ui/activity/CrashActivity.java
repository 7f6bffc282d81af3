/*
 * Crash screen that works with CustomActivityOnCrash. It reads the library's config and the error
 * details from the launching intent and shows the details. The restart button starts the
 * configured restart activity in a fresh task and then ends the current process.
 */
package kxf.qs.android.ui.activity;

import android.content.Intent;
import android.os.Process;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.OnClick;

import cat.ereza.customactivityoncrash.CustomActivityOnCrash;
import cat.ereza.customactivityoncrash.config.CaocConfig;

import kxf.qs.android.R;
import kxf.qs.android.common.MyActivity;

/**
 * 崩溃界面：显示错误信息，可重新启动应用
 */
public class CrashActivity extends MyActivity {

    @BindView(R.id.tv_crash_message)
    TextView tvCrashMessage;
    @BindView(R.id.btn_crash_restart)
    AppCompatButton btnCrashRestart;

    private CaocConfig mConfig;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_crash;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // A null config means the intent did not come from the crash handler. The restart button
        // reads mConfig, so the screen must not stay open without it.
        mConfig = CustomActivityOnCrash.getConfigFromIntent(getIntent());
        if (mConfig == null) {
            // 不是由崩溃打开的
            finish();
            return;
        }
        tvCrashMessage.setText(CustomActivityOnCrash.getAllErrorDetailsFromIntent(this, getIntent()));
    }

    @OnClick(R.id.btn_crash_restart)
    public void onViewClicked(View view) {
        // 重启到配置的界面，再结束崩溃界面所在的进程
        startActivity(new Intent(this, mConfig.getRestartActivityClass())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
        // The restart intent has already been handed to the system by this point, so ending the
        // process discards the state left from the crash without cancelling the restart.
        Process.killProcess(Process.myPid());
    }
}
