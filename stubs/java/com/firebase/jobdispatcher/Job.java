/*
 * Stand-in for Firebase JobDispatcher's Job (com.firebase.jobdispatcher): a tagged job for a
 * JobService.
 */
package com.firebase.jobdispatcher;

public class Job {

    private final Class<? extends JobService> service;
    private final String tag;

    private Job(Class<? extends JobService> service, String tag) {
        this.service = service;
        this.tag = tag;
    }

    public Class<? extends JobService> getService() {
        return service;
    }

    public String getTag() {
        return tag;
    }

    public static class Builder {
        private Class<? extends JobService> service;
        private String tag;

        public Builder setService(Class<? extends JobService> service) {
            this.service = service;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        /**
         * Unlike the library, build checks nothing; a missing tag or service stays null.
         */
        public Job build() {
            return new Job(service, tag);
        }
    }
}
