/*
 * Runs parent.startAction on its own thread. It makes one pass for a full browse; for a sensor
 * list it repeats every offset ms until disconnect clears the run flag. Any exception, including
 * an interrupt during sleep, prints a stack trace and ends the thread.
 */
package de.quarato.opc_ets;

import java.util.List;
import java.util.Objects;

public class WorkerThread extends Thread {

    private OPCClientETS parent;
    private List<Sensor> base;
    private int offset;
    /**
     * volatile so the loop sees a stop request made by disconnect from another thread.
     */
    private volatile boolean run = true;

    WorkerThread(OPCClientETS parent) {
        this(parent, null);
    }

    WorkerThread(OPCClientETS parent, SensorList list) {
        this.parent = parent;
        // Keeps the SensorList's backing list itself, not a copy; an empty SensorList yields null
        // here.
        this.base = Objects.isNull(list) ? null : list.getSensorList();
    }

    @Override
    public void run() {
        try {
            while (run) {
                parent.startAction(base);

                // A full browse runs only once; a sensor list is polled every offset ms
                sleep(Objects.isNull(base) ? 100 : offset);
                if (Objects.isNull(base))
                    run = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void disconnect() {
        this.run = false;
    }

}
