/*
 * Tracks which numbered thread slots of a device are free, with some slot numbers marked native. A
 * fair single-permit semaphore guards every read and change of the free flags. updateCapacity can
 * resize the slots while keeping the state of those that remain.
 */
package in.co.torlevia.distributed;

import java.util.List;
import java.util.concurrent.Semaphore;
import java.util.logging.Logger;

public class AndroidCapacityTracker {

    private static final Logger logger = Logger.getLogger(AndroidCapacityTracker.class.getName());
    /**
     * true means free; the index is the slot number.
     */
    private volatile boolean[] freeOnes;
    private Semaphore freeOnesLock = new Semaphore(1, true);
    private List<Integer> nativeThreads;

    public AndroidCapacityTracker(int capacity, List<Integer> nativeThreads) {
        this.nativeThreads = nativeThreads;
        freeOnes = new boolean[capacity];
        for(int i=0; i<capacity; i++) {
            freeOnes[i] = true;
        }
    }

    /**
     * Uses the non-native search without marking, so any free slot, native or not, counts.
     */
    public boolean isAvailable() {
        return findAvailable(false, false) != -1;
    }

    public int acquire(boolean isNativeOnly) {
        return findAvailable(true, isNativeOnly);
    }
    
    /**
     * Native-only requests take the lowest free native slot; others take the lowest free
     * non-native slot and fall back to a native one. With capacity 3 and native [0], all free: a
     * native request gets 0 and another request gets 1; with 1 and 2 taken, another request gets
     * 0. Returns -1 when nothing fits or the wait is interrupted.
     */
    private int findAvailable(boolean markUsed, boolean isNativeOnly) {
        int index = -1;
        try {
            freeOnesLock.acquire();
            boolean[] arr = freeOnes;
            if(isNativeOnly) {
                for (int i = 0; i < arr.length; i++) {
                    if (arr[i] && isNativeThread(i)) {
                        if (markUsed)
                            freeOnes[i] = false;
                        index= i; break;
                    }
                }
            } else {
                for (int i = 0; i < arr.length; i++) {
                    if (arr[i] && !isNativeThread(i)) {
                        if (markUsed)
                            freeOnes[i] = false;
                        index = i;
                        break;
                    }
                }
                if(index == -1) {
                    for (int i = 0; i < arr.length; i++) {
                        if (arr[i]) {
                            if (markUsed)
                                freeOnes[i] = false;
                            index = i;
                            break;
                        }
                    }
                }
            }
            freeOnesLock.release();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return index;
    }

    /**
     * Indexes past the current length, such as slots dropped by a shrink, are ignored; an
     * interrupted wait leaves the slot taken.
     */
    public void release(int index) {
        try {
            freeOnesLock.acquire();
            if (index < freeOnes.length)
                freeOnes[index] = true;
            freeOnesLock.release();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public void releaseAll() {
        try {
            freeOnesLock.acquire();
            for (int i = 0; i < freeOnes.length; i++) {
                freeOnes[i] = true;
            }
            freeOnesLock.release();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * The int is boxed, so this checks whether the list holds that slot number.
     */
    boolean isNativeThread(int threadNo) {
        return nativeThreads.contains(threadNo);
    }
    

    /**
     * Slots kept by the new size copy their flags, and added ones start free; shrinking drops the
     * higher slots. For example, growing from 2 to 4 with slot 0 taken gives taken, free, free,
     * free.
     */
    public synchronized void updateCapacity(int capacity, List<Integer> nativeThreads) {
        try {
            freeOnesLock.acquire();
            boolean[] freeOnesTmp = new boolean[capacity];
            for(int i=0; i<freeOnesTmp.length; i++) {
                if(i< freeOnes.length) {
                    freeOnesTmp[i] = freeOnes[i];
                } else {
                    freeOnesTmp[i] = true;
                }
            }
            freeOnes = freeOnesTmp;
            this.nativeThreads = nativeThreads;
            freeOnesLock.release();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
