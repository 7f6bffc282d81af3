/*
 * ThreadFactory whose counter is an AtomicInteger, so names stay unique even when threads are
 * requested concurrently. Threads are returned unstarted and inherit daemon status and priority
 * from the thread that creates them.
 */
package kxf.qs.android.utils;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Names the pool's threads "<prefix>-1", "<prefix>-2", …
 */
public class MyThreadFactory implements ThreadFactory {

    private final String mNamePrefix;
    private final AtomicInteger mNumber = new AtomicInteger(1);

    public MyThreadFactory(String namePrefix) {
        mNamePrefix = namePrefix;
    }

    @Override
    public Thread newThread(Runnable r) {
        return new Thread(r, mNamePrefix + "-" + mNumber.getAndIncrement());
    }
}
