/*
 * Shows an instant-messaging conversation screen: initView puts a new ConversationFragment into
 * the container view and sets the title bar text from the launching intent.
 */
package kxf.qs.android.ui.activity.main;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hjq.bar.TitleBar;

import io.rong.imkit.fragment.ConversationFragment;

import kxf.qs.android.R;
import kxf.qs.android.common.MyActivity;

public class ImActivity extends MyActivity {
    @BindView(R.id.title)
    TitleBar title;

    @Override
    protected void initView() {
        initIM();
        // The launching intent must carry a data URI, because getData() is dereferenced directly;
        // its title query parameter becomes the bar text.
        title.setTitle(getIntent().getData().getQueryParameter("title"));
    }

    private void initIM() {
        ConversationFragment fragment = new ConversationFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace drops any fragment the container already held, so the conversation is its only
        // content.
        transaction.replace(R.id.container, fragment);
        transaction.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_im;
    }
}
