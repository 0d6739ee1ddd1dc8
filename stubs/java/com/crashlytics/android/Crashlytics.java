/*
 * Stand-in for Crashlytics (com.crashlytics.android), the crash-reporting service, which no
 * registry serves. It reports nothing.
 */
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
}
