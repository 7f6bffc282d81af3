/*
 * Keeps a TCP connection to a configured server and regularly writes a JSON report built from the
 * login token and the latest coordinates, while running as a foreground service with a
 * notification. Starting or binding calls init and then connect, which runs connectService on the
 * pool; that task connects, starts the heartbeat loop and reads replies, acting on each reply's
 * code. tempMsg is the shared outgoing payload, replaced by EventBus location events, the binder
 * or getMsg, and the volatile connected flag is shared by the reader, the heartbeat and the
 * reconnect timer. Failures call release, which closes the socket and starts a timer that retries
 * until a connection succeeds or isReConnect is cleared.
 */
package kxf.qs.android.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.Color;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.baidu.mapapi.model.LatLng;
import com.google.gson.Gson;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketException;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import kxf.qs.android.R;
import kxf.qs.android.bean.AppConfig;
import kxf.qs.android.bean.SocketBean;
import kxf.qs.android.bean.SocketLocate;
import kxf.qs.android.constant.Constant;
import kxf.qs.android.model.SocketMsgModel;
import kxf.qs.android.service.inter.SocketMsgCallBack;
import kxf.qs.android.ui.activity.main.MainActivity;
import kxf.qs.android.utils.MyThreadFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SocketService extends Service implements SocketMsgCallBack {
    private static final String TAG = "SocketService";
    /**
     * Reconnect timer; it is non-null only while retries are scheduled and is cancelled once a
     * connection succeeds.
     */
    private Timer mTimer;
    private Notification notification;
    private NotificationManager mNotificationManager;
    private OutputStream outputStream;
    private ThreadPoolExecutor poolExecutor;
    private Socket socket;
    /**
     * Payload written by each heartbeat; it is read again on every beat, so replacing it changes
     * what the next beat sends.
     */
    private String tempMsg;
    /**
     * Last known coordinates, used to rebuild tempMsg; init sets them to 0,0 so disconnect can
     * build a message before any location event arrives.
     */
    private LatLng latLng;
    //定位绑定设置，请忽略
    MyBinder mBinder = new MyBinder();
    /**
     * Never assigned, so onStartCommand returns 0.
     */
    int mStartMode;       // indicates how to behave if the service is killed
    boolean mAllowRebind; // indicates whether onRebind should be used
    ////用于接收消息的回调
    private ReceiveMsgListener receiveMsgListener = null;
    /**
     * Cleared by a 1000 reply or by disconnect; nothing in this class sets it back to true, so
     * after that the timer stops retrying.
     */
    private boolean isReConnect = true;
    private int conn = 0;
    /**
     * Volatile because it is written on pool threads and read on the timer thread.
     */
    private volatile boolean connected = false;

    @Override
    public void onCreate() {
        // Registration lets setData receive location events; onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    public void init() {
        // The pool is created once and reused across repeated start and bind calls; with a queue
        // of 50, tasks beyond the 3 core threads wait in the queue before more threads are made.
        if (poolExecutor == null) {
            poolExecutor = new ThreadPoolExecutor(3, Integer.MAX_VALUE, 1,
                    TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(50), new MyThreadFactory("Socket"));
        }
        // Each call replaces the socket with a new unconnected one, so connect must follow init.
        socket = new Socket();
        tempMsg = new Gson().toJson(new SocketBean(AppConfig.getInstance().getToken(), AppConfig.getInstance().lat, AppConfig.getInstance().lng));
        latLng = new LatLng(0, 0);
    }

    public void connect() {
        // Runs asynchronously and needs init to have created the pool.
        poolExecutor.execute(new connectService());
    }

    public void reConnect() {
        // A closed Socket cannot connect again, so it is closed and replaced with a fresh one.
        releaseSocket();
        socket = null;
        socket = new Socket();
        if (connected) {
            if (mTimer != null) {
                mTimer.cancel();
                mTimer = null;
            }
        }
        // The new socket is never connected, so in practice this only checks that no timer is
        // running yet.
        if (mTimer == null && !socket.isConnected()) {
            mTimer = new Timer();
            TimerTask task = new TimerTask() {
                int attempts = 0;

                @Override
                public void run() {
                    try {
                        // Each tick queues another connect attempt while disconnected and retries
                        // are allowed; otherwise the timer cancels itself.
                        if (!connected && isReConnect) {
                            connect();
                        } else {
                            if (mTimer != null) {
                                mTimer.cancel();
                            }
                        }
                        Log.e("RECONNECT", String.valueOf(attempts++) + connected);
                        // The sleep holds the single timer thread, so with the 10 s period the
                        // attempts come roughly every 10 seconds.
                        Thread.sleep(10000L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            };
            // The first attempt is immediate, with later ones every 10000 ms.
            mTimer.schedule(task, 0L, 10000L);
        }
    }


    @Override
    public void getMsg(String msg, LatLng latLng) {
        // Same effect as MyBinder.TransferData: the next heartbeat sends msg.
        setTempMsg(msg);
        setLatLng(latLng);
    }

    //返回消息回调接口，请忽略
    public interface ReceiveMsgListener {
        public void receive(String receive);

        public void error(String error);
    }

    public void setReceiveMsgListener(ReceiveMsgListener listener) {
        this.receiveMsgListener = listener;
    }

    //定位绑定设置，请忽略
    public class MyBinder extends Binder {
        public SocketService getService() {
            return SocketService.this;
        }

        public void TransferData(String msg, LatLng latLng) {
            setLatLng(latLng);
            tempMsg = msg;
        }

        public String getData() {
            return tempMsg;
        }
    }

    private class connectService implements Runnable {
        @Override
        public void run() {
            try {
                // Waits at most 5000 ms to connect; after connecting, a read that gets nothing for
                // 6000 ms throws a timeout, which reaches the final release below.
                socket.connect(new InetSocketAddress(Constant.API_SOCKET_URL, Constant.PORT), 5000);
                socket.setSoTimeout(6000);
                socket.setTcpNoDelay(true);
                socket.setKeepAlive(true);
                outputStream = socket.getOutputStream();
                System.out.println("连接成功\n" + tempMsg);
                // Set before sendHeart, because the heartbeat loop exits as soon as connected is
                // false.
                connected = true;
                sendHeart();
                InputStream inputStream = socket.getInputStream();
                byte[] buffer = new byte[1024];
                int len;
                if (mTimer != null) {
                    mTimer.cancel();
                    mTimer = null;
                }
                // Each read of up to 1024 bytes is decoded and parsed as one SocketLocate JSON
                // object.
                while ((len = inputStream.read(buffer)) != -1) {
                    connected = true;
                    String rec = new String(buffer, 0, len);
                    Log.i("tcp", "收到服务器的数据---------------------------------------------:" + rec);
                    SocketLocate data = new Gson().fromJson(rec, SocketLocate.class);
                    switch (data.getCode()) {
                        case 1000:
                            // 服务端返回1000 不再重连
                            isReConnect = false;
                            break;
                        case 200:
                            if (receiveMsgListener != null)
                                receiveMsgListener.receive(rec);
                            break;
                        case 301:// 登录过期
                            if (receiveMsgListener != null)
                                receiveMsgListener.error("登录过期！");
                            // reConnect closes this socket, so the next read throws and ends this
                            // loop through the catch block.
                            reConnect();
                            break;
                        default:
                            break;
                    }
                }
            } catch (Exception e) {
                connected = false;
                e.printStackTrace();
                if (e instanceof SocketException) {
                    SocketException socketException = (SocketException) e;
                    // e:网络连接问题 关闭客户端socket 重连
                    if (socketException.getMessage().contains("Software")) {
                        release();
                        return;
                    } else if (socketException.getMessage().contains("closed")) {
                        // e:客户端socket已关闭
                        release();
                        return;
                    } else if (socketException.getMessage().contains("Connection reset")) {
                        return;
                    }
                }
                // All other failures, including read timeouts and JSON parse errors, also close
                // the socket and schedule a reconnect.
                release();
                Log.e(TAG, "connectService:" + e.getMessage());
            }
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Every 60 s this re-posts notification 1 and keeps the service in the foreground; the
            // first tick comes 5 s after createNotificationChannel.
            if (notification != null) {
                if (mNotificationManager != null) {
                    mNotificationManager.notify(1, notification);
                }
                // 保持前台运行
                startForeground(1, notification);
            }

            // It reschedules itself indefinitely until onDestroy removes the pending messages.
            sendEmptyMessageDelayed(0, 60000);
        }
    };

    /**
     * 心跳包
     **/
    private void sendHeart() {
        // Sleeps Constant.SOCKET_TIME seconds before each write, so the first report goes out one
        // interval after connecting.
        poolExecutor.execute(() -> {
            while (connected) {
                try {
                    Thread.sleep(Constant.SOCKET_TIME * 1000);
                    if (!TextUtils.isEmpty(tempMsg)) {
                        System.out.println(tempMsg + "发送消息");
                        outputStream.write(tempMsg.getBytes());
                        outputStream.flush();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A failed write marks the link down and starts the reconnect timer through
                    // release.
                    connected = false;
                    release();
                    break;
                }
            }
        });
    }

    /**
     * 发送消息
     */
    private void sendMsg() {
        // Captured before queuing because disconnect replaces tempMsg right after calling this;
        // reading the field inside the task could send the location message instead of the offline
        // one.
        String msg = tempMsg;
        poolExecutor.execute(() -> {
            try {
                if (!TextUtils.isEmpty(msg)) {
                    System.out.println(msg + "发送消息----------->");
                    outputStream.write(msg.getBytes());
                    outputStream.flush();
                    // Any payload containing "1000" closes the socket once it has been written.
                    if (msg.contains("1000")) {
                        // 发送下线消息后关闭客户端socket
                        releaseSocket();
                    }
                }
                Thread.sleep(Constant.SOCKET_TIME * 1000);
            } catch (Exception e) {
                connected = false;
                e.printStackTrace();
            }
        });
    }

    public void setLatLng(LatLng latLng) {
        this.latLng = latLng;
    }

    public void setTempMsg(String s) {
        tempMsg = s;
    }

    public void disconnect() {
        // 发送下线消息 1000 后恢复为位置上报消息
        setTempMsg(new Gson().toJson(new SocketBean(AppConfig.getInstance().getToken(), latLng.latitude, latLng.longitude, 1000)));
        sendMsg();
        setTempMsg(new Gson().toJson(new SocketBean(AppConfig.getInstance().getToken(), latLng.latitude, latLng.longitude)));
        // Ends the heartbeat loop and stops the timer from reconnecting.
        connected = false;
        isReConnect = false;
    }


    private Boolean isServerClose(Socket socket) {
        try {
            // Sending one urgent byte throws on a broken connection, which gives true.
            socket.sendUrgentData(0);
            return false;
        } catch (Exception se) {
            return true;
        }
    }

    public void release() {
        // Closing first makes the blocked read and writes fail; reConnect then installs a fresh
        // socket and schedules attempts.
        releaseSocket();
        reConnect();
    }

    public void releaseSocket() {
        // Close errors are printed and ignored, and the field keeps the closed socket.
        if (socket != null) {
            try {
                socket.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setData(SocketMsgModel<LatLng> data) {
        // Only code 111 is handled, and it carries a LatLng; other codes are ignored.
        switch (data.getCode()) {
            case 111:
                setLatLng(data.getData());
                // Rebuilds the payload so the next heartbeat reports the new coordinates.
                setTempMsg(new Gson().toJson(new SocketBean(AppConfig.getInstance().getToken(), latLng.latitude, latLng.longitude)));
                break;
        }

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // 前台运行通知栏显示
        createNotificationChannel();
        // Each start command calls init and connect again, so the pool is reused while a new
        // socket is made.
        init();
        connect();
        return mStartMode;
    }

    @Override
    public IBinder onBind(Intent intent) {
        System.out.println("bind start----------------->");
        init();
        connect();
        return mBinder;
    }

    @Override
    public void onRebind(Intent intent) {

    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Sends the offline message and stops reconnecting whenever the last client unbinds.
        disconnect();
        System.out.println("unbind start----------------->");
        return mAllowRebind;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        disconnect();
        // Removing pending messages stops the 60-second notification loop before the pool shuts
        // down.
        handler.removeCallbacksAndMessages(null);
        poolExecutor.shutdown();
        System.out.println("onDestroy start----------------->");
    }

    private void createErrorNotification() {
        startForeground(0, new Notification.Builder(this).build());
    }

    private void createNotificationChannel() {
        mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        String notificationChannelId = "my_channel_01";
        CharSequence channelName = getString(R.string.app_name);
        // 如果当前Android系统版本≥android 8，则需要创建NotificationChannel，并把它注册到notificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(notificationChannelId, channelName, NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setDescription("示例配送");
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.enableVibration(true);
            mNotificationManager.createNotificationChannel(notificationChannel);
        }
        Intent intent = new Intent(SocketService.this, MainActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(SocketService.this, 0, intent, 0);
        // 定义通知的标题和内容
        // 通过Notification.Builder创建Notification实例
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notification = new NotificationCompat.Builder(this, notificationChannelId)
                    .setContentTitle(getString(R.string.app_name))
                    .setContentText("示例配送正在运行")
                    .setShowWhen(false)
                    .setContentIntent(pendingIntent)
                    .setSmallIcon(R.drawable.logo_icon)
                    .build();
            // Only Android 8 and later enter the foreground here; older versions just post the
            // notification, and the handler tick 5 s later calls startForeground.
            startForeground(1, notification);
        } else {
            notification = new Notification.Builder(this)
                    .setContentTitle(getString(R.string.app_name))
                    .setContentText("示例配送正在运行")
                    .setShowWhen(false)
                    .setContentIntent(pendingIntent)
                    .setSmallIcon(R.drawable.logo_icon)
                    .build();
            mNotificationManager.notify(1, notification);
        }
        // Starts the recurring notification refresh described at the handler.
        handler.sendEmptyMessageDelayed(0, 5000);
    }
}
