/*
 * Four integer simulation figures of a template activity: cost, duration, working time and wait
 * time.
 */
package com.lanvebex.enovworkflow.ewf0graphutil.objects;

public class WFSimulationInformation {
    /**
     * TemplateReaderTest expects an empty, fractional or non-numeric value to arrive here as 0.
     */
    private int cost;
    private int duration;
    private int workingTime;
    private int waitTime;

    public WFSimulationInformation(int cost, int duration, int workingTime, int waitTime) {
        this.cost = cost;
        this.duration = duration;
        this.workingTime = workingTime;
        this.waitTime = waitTime;
    }

    public int getCost() {
        return cost;
    }

    public int getDuration() {
        return duration;
    }

    public int getWorkingTime() {
        return workingTime;
    }

    public int getWaitTime() {
        return waitTime;
    }
}
