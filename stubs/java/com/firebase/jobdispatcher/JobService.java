/*
 * Stand-in for Firebase JobDispatcher's JobService (com.firebase.jobdispatcher): a platform
 * JobService that hands the job on with its tag.
 */
package com.firebase.jobdispatcher;

public abstract class JobService extends android.app.job.JobService {

    public abstract boolean onStartJob(JobParameters job);

    public abstract boolean onStopJob(JobParameters job);

    @Override
    public boolean onStartJob(android.app.job.JobParameters params) {
        return onStartJob(new JobParameters(params.getExtras().getString(JobParameters.TAG)));
    }

    @Override
    public boolean onStopJob(android.app.job.JobParameters params) {
        return onStopJob(new JobParameters(params.getExtras().getString(JobParameters.TAG)));
    }
}
