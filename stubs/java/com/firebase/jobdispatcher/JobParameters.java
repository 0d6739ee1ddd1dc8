/*
 * Stand-in for Firebase JobDispatcher's JobParameters (com.firebase.jobdispatcher): the running
 * job's tag.
 */
package com.firebase.jobdispatcher;

public class JobParameters {

    static final String TAG = "tag";
    private final String tag;

    JobParameters(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}
