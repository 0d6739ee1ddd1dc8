/*
 * Stand-in for Firebase JobDispatcher's GooglePlayDriver (com.firebase.jobdispatcher): it hands
 * each job to the platform's JobScheduler, which starts the job's service.
 */
package com.firebase.jobdispatcher;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.os.PersistableBundle;

public class GooglePlayDriver implements Driver {

    private final Context context;

    public GooglePlayDriver(Context context) {
        this.context = context;
    }

    @Override
    public void schedule(Job job) {
        PersistableBundle extras = new PersistableBundle();
        extras.putString(JobParameters.TAG, job.getTag());
        // Runs through JobScheduler at once (deadline 0), not Play services; equal tags share one
        // job id.
        JobInfo info = new JobInfo.Builder(job.getTag().hashCode(), new ComponentName(context, job.getService()))
                .setOverrideDeadline(0)
                .setExtras(extras)
                .build();
        ((JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE)).schedule(info);
    }
}
