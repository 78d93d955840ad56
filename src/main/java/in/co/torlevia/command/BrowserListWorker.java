/*
 * Worker variant that reports a fixed browser list, chrome and firefox, and keeps a reference to
 * its WorkerTest.
 */
package in.co.torlevia.command;

import java.util.Arrays;
import java.util.List;

class BrowserListWorker extends Worker{
    final WorkerTest workerTest;
    BrowserListWorker(WorkerTest workerTest){
        this.workerTest = workerTest;
    }
    @Override
    protected List<String> getAvailableBrowsers() {
        return Arrays.asList("chrome", "firefox");
    }
}
