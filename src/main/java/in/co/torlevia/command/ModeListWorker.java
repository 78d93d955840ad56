/*
 * Worker variant whose mode list comes from WorkerTest's static modes, and falls back to the
 * parent's list when those are null or empty.
 */
package in.co.torlevia.command;

import java.util.ArrayList;

class ModeListWorker extends Worker{
    final WorkerTest workerTest;
    ModeListWorker(WorkerTest workerTest){
        this.workerTest = workerTest;
    }
    @Override
    protected ArrayList<String> getAvailableModes(){
        if(WorkerTest.getModes() == null || WorkerTest.getModes().size() == 0){
            return super.getAvailableModes();
        }
        return WorkerTest.getModes();
    }
}
