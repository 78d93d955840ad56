/*
 * Runs one script on its own thread after reserving a user thread slot and the instances needed
 * from each configured playback type. It returns a Result at once, which that thread fills in
 * later. Objects are kept per launcher id in a static map: createInstance registers one and
 * getInstance finds it. setPlaybackTypes must be called before runWithBarrier, because reserving
 * and releasing instances walks that list. Reserving is all or nothing, and instances already
 * taken are handed back when a later type cannot supply its own.
 */
package in.co.torlevia.distributed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BrokenBarrierException;
import java.util.concurrent.CyclicBarrier;
import java.util.logging.Logger;

import net.sf.torlevia.session.Session;
import net.sf.torlevia.session.Status;
import net.sf.torlevia.test.TestLauncher;
import net.sf.torlevia.util.Utils;

public class GenericStartType extends PlaybackType {

    private static final Logger logger = Logger.getLogger(GenericStartType.class.getName());
    /**
     * Keyed by launcher id; createInstance replaces any earlier entry for the same id.
     */
    private static Map<String, GenericStartType> instances = new HashMap<String, GenericStartType>();
    /**
     * Makes the slot check, slot acquire and instance reservation in runWithBarrier a single step
     * for this object.
     */
    private Object threadCounterLock = new Object();
    private List<PlaybackTypeObject> playbackTypes;
    private String launcherId;

    public static GenericStartType getInstance(String launcherId) {
        return GenericStartType.instances.get(launcherId);
    }

    public static GenericStartType createInstance(String launcherId) {
        GenericStartType instance = new GenericStartType(launcherId);
        GenericStartType.instances.put(launcherId, instance);
        return instance;
    }

    private GenericStartType(String launcherId) {
        this.launcherId = launcherId;
    }

    @Override
    public Result executeAsync(ScriptInfo scriptInfo, SuiteInfo suiteInfo, SuiteThreadCounter suiteThreadCounter) {
        return runWithBarrier(scriptInfo, suiteInfo, null, suiteThreadCounter);
    }

    /**
     * Exceptions from the run are printed, and the launcher is still killed afterwards. Its status
     * and screenshots are then copied into result, and the slot is released using the thread
     * number stored on the launcher.
     */
    public void execute(TestLauncher launcher, Session session, int threadNo, Result result, SuiteThreadCounter suiteThreadCounter) {
        try {
            launcher.execute(session, false, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        launcher.kill();
        result.setStatus(launcher.getStatus());
        result.setScreenShots(launcher.getScreenShots());
        suiteThreadCounter.release(launcher.getThreadNo());
    }

    public Result runWithBarrier(final ScriptInfo scriptInfo, final SuiteInfo suiteInfo, final CyclicBarrier barrier, final SuiteThreadCounter suiteThreadCounter) {
        String suiteId = suiteInfo.suiteId();
        // A missing suite id is replaced by a newly generated one, which the child session id is
        // derived from.
        if (suiteId == null) {
            suiteId = Utils.generateId();
        }
        final String childSessionId = Utils.addChildSessionId(suiteId);
        final Result result = new Result();
        result.setSuiteReportId(suiteInfo.suiteReportId());
        result.setScriptReportId(scriptInfo.getScriptReportId());

        int threadNoAsPerUser = -1;
        // Returns RETRY when no user slot is free. Returns INTERNAL_RETRY when a slot was free but
        // the playback instances were not, after first releasing that slot.
        synchronized (threadCounterLock) {
            if (!suiteThreadCounter.available()) {
                result.setStatus(Status.RETRY);
                return result;
            }
            threadNoAsPerUser = suiteThreadCounter.acquire();
            boolean occupied = occupyAvailableInstances();
            if (!occupied) {
                result.setStatus(Status.INTERNAL_RETRY);
                suiteThreadCounter.release(threadNoAsPerUser);
                return result;
            }
        }
        final TestLauncher launcher = new TestLauncher(scriptInfo);
        launcher.setSessionId(suiteId, childSessionId);
        launcher.setThreadNo(threadNoAsPerUser);
        launcher.setIsSingleSession(suiteInfo.isSingleSession());
        final Session session = Session.getInstance(childSessionId);
        session.touch();
        session.setSuiteInfo(suiteInfo);
        session.setInteractiveRun("true".equals(suiteInfo.get("isInteractiveRun")));
        session.setScriptInfo(scriptInfo);
        session.setTestLauncher(launcher);
        // The caller gets INITIAL right away; the final status is written later by execute on the
        // worker thread.
        result.setStatus(Status.INITIAL);
        result.setSessionId(childSessionId);

        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                execute(launcher, session, -1, result, suiteThreadCounter);
                // The barrier is optional; executeAsync passes null, so only callers that supply
                // one wait on it.
                if (barrier != null) {
                    try {
                        barrier.await();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    } catch (BrokenBarrierException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        thread.start();
        return result;
    }

    public void setPlaybackTypes(List<PlaybackTypeObject> playbackTypes) {
        this.playbackTypes = playbackTypes;
    }

    /**
     * Reserves instances from each playback type in list order. If one fails, releases only those
     * already reserved. For example, with three types where the second fails, occupiedCount is 1,
     * so subList(0, 1) releases just the first.
     */
    public boolean occupyAvailableInstances() {
        int occupiedCount = 0;
        for (Iterator<PlaybackTypeObject> iterator = playbackTypes.iterator(); iterator.hasNext();) {
            PlaybackTypeObject playbackTypeObject = iterator.next();
            PlaybackType playbackType = playbackTypeObject.getPlaybackType();
            int required = playbackTypeObject.getRequiredInstances();
            String mode = playbackTypeObject.getMode();
            boolean occupied = playbackType.occupyRequiredInstances(required, mode, launcherId);
            if (!occupied) {
                for (PlaybackTypeObject occupiedObject : playbackTypes.subList(0, occupiedCount)) {
                    occupiedObject.getPlaybackType().releaseInstances(occupiedObject.getRequiredInstances(), launcherId);
                }
                return false;
            }
            occupiedCount++;
        }
        return true;
    }

    /**
     * Releases the required count from every playback type for this launcher id, without checking
     * whether they were reserved.
     */
    public void releaseInstances() {
        for (Iterator<PlaybackTypeObject> iterator = playbackTypes.iterator(); iterator.hasNext();) {
            PlaybackTypeObject playbackTypeObject = iterator.next();
            PlaybackType playbackType = playbackTypeObject.getPlaybackType();
            int required = playbackTypeObject.getRequiredInstances();
            playbackType.releaseInstances(required, launcherId);
        }
    }
}
