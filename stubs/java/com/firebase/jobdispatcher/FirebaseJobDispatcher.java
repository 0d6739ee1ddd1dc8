/*
 * Stand-in for Firebase JobDispatcher's FirebaseJobDispatcher (com.firebase.jobdispatcher): builds
 * jobs and hands them to its driver.
 */
package com.firebase.jobdispatcher;

public class FirebaseJobDispatcher {

    private final Driver driver;

    public FirebaseJobDispatcher(Driver driver) {
        this.driver = driver;
    }

    public Job.Builder newJobBuilder() {
        return new Job.Builder();
    }

    public void schedule(Job job) {
        driver.schedule(job);
    }
}
