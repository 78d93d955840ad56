/*
 * Hands out named locks through one shared instance, where each label maps to a fair one-permit
 * semaphore and each acquire returns a fresh random key. The key is the handle for unlock, and a
 * timer per key releases the lock after the configured or given timeout, so a holder that never
 * unlocks blocks others only until then.
 */
package net.sf.torlevia.util;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Semaphore;

import net.sf.torlevia.config.Configuration;

public class Lock {
    public static String WINDOW_LOCK = "__sahi_window_lock__";
    private static Lock instance = new Lock();
    /**
     * Plain HashMap, so it is read and written only inside the synchronized getSemaphore.
     */
    private HashMap<String, Semaphore> lockMap = new HashMap<String, Semaphore>();
    private ConcurrentHashMap<String, Semaphore> keySemaphoreMap = new ConcurrentHashMap<String, Semaphore>();
    private ConcurrentHashMap<String, Timer> keyTimerMap = new ConcurrentHashMap<String, Timer>();

    private Lock() {
    }

    public static Lock getInstance() {
        return instance;
    }

    public String lock(String label) {
        return lock(label, Configuration.getLockTimeout());
    }

    /**
     * Blocks until the label's permit is free, then records the key and starts a timer that calls
     * unlock(key) after lockTimeout ms. Returns null if interrupted while waiting.
     */
    public String lock(String label, final long lockTimeout) {
        final Semaphore semaphore = getSemaphore(label);
        try {
            final String key = Utils.getUUID();
            semaphore.acquire();
            keySemaphoreMap.put(key, semaphore);
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    unlock(key);
                }
            }, lockTimeout);
            keyTimerMap.put(key, timer);
            return key;
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Synchronized so that concurrent first callers for a label get the same semaphore instance.
     */
    private synchronized Semaphore getSemaphore(String label) {
        Semaphore sem;
        if (!lockMap.containsKey(label)) {
            sem = new Semaphore(1, true);
            lockMap.put(label, sem);
        }
        return lockMap.get(label);
    }

    public void unlock(String key) {
        Semaphore held = keySemaphoreMap.get(key);
        // A key already released, either by the caller or by its timer, is gone from the map, so
        // repeated unlocks do nothing. Cancelling the timer stops a later automatic release.
        if (held != null && held.availablePermits() == 0) {
            Semaphore semaphore = keySemaphoreMap.remove(key);
            if (semaphore != null) {
                semaphore.release();
            }
            Timer timer = keyTimerMap.remove(key);
            if (timer != null) {
                timer.cancel();
            }
        }
    }

    public String acquireWindowLock(int timeout) {
        return lock(WINDOW_LOCK, timeout);
    }


}
