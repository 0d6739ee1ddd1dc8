/*
 * Stand-in for Firebase JobDispatcher (com.firebase.jobdispatcher), which no registry serves: the
 * scheduler a dispatcher hands its jobs to.
 */
package com.firebase.jobdispatcher;

public interface Driver {
    void schedule(Job job);
}
