/*
 * Immutable snapshot built by StepCounterService: total steps since first use and whole local days
 * since the first day; only classes in its package can create one.
 */
package com.syvetor.step.step;

public class StepServiceData {
    private final int totalStep;
    private final int userIntervalDay;

    StepServiceData(int totalStep, int userIntervalDay) {
        this.totalStep = totalStep;
        this.userIntervalDay = userIntervalDay;
    }

    public int getTotalStep() {
        return totalStep;
    }

    public int getUserIntervalDay() {
        return userIntervalDay;
    }
}
