/*
 * Stand-in for Fabric's Kit (io.fabric.sdk.android), which no registry serves: a crash-reporting
 * kit that Fabric starts. It reports nothing here.
 */
package io.fabric.sdk.android;

public abstract class Kit {
}
