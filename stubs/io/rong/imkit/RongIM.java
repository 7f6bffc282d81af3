// Stand-in for the Rong IM kit (io.rong.imkit.RongIM): keeps the listeners the app sets, and
// startConversation opens the conversation link
//   rong://<app package>/conversation/<type in lower case>?targetId=...&title=...
// with ACTION_VIEW, which the app's own conversation screen (ImActivity) answers.
package io.rong.imkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

public class RongIM {

    private static final RongIM INSTANCE = new RongIM();

    private static RongIMClient.ConnectionStatusListener sConnectionStatusListener;
    private static RongIMClient.OnReceiveMessageWrapperListener sReceiveMessageListener;

    public static void init(Context context, String appKey) {
        RongIMClient.init(context, appKey);
    }

    public static RongIM getInstance() {
        return INSTANCE;
    }

    public static void setConnectionStatusListener(RongIMClient.ConnectionStatusListener listener) {
        sConnectionStatusListener = listener;
    }

    public static void setOnReceiveMessageListener(RongIMClient.OnReceiveMessageWrapperListener listener) {
        sReceiveMessageListener = listener;
    }

    public void startConversation(Context context, Conversation.ConversationType conversationType,
                                  String targetId, String title, Bundle bundle) {
        Uri uri = new Uri.Builder()
                .scheme("rong")
                .authority(context.getPackageName())
                .appendPath("conversation")
                .appendPath(conversationType.getName())
                .appendQueryParameter("targetId", targetId)
                .appendQueryParameter("title", title)
                .build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage(context.getPackageName());
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
