/*
 * Runnable that advances the service by one second and then broadcasts its state, so each
 * broadcast carries the tick just applied.
 */
package app.alerts;

import com.galdevik.timer.ActivityTreinoEmExecucao.BackgroundService.RealTimeWorkoutService;

public class ServiceTickTask implements Runnable {

    public final RealTimeWorkoutService service;

    public ServiceTickTask(RealTimeWorkoutService service){
        this.service = service;
    }

    @Override
    public void run() {
        service.tickSecond();
        service.broadcastState();
    }
}
