/*
 * Hooks into Robolectric's per-test environment set-up and waits, through Backend.awaitCalls, for
 * the app's running HTTP calls before the new application state is created.
 */
package com.renlator.app;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Robolectric calls this before it sets up each test's application (listed in META-INF/services). A call that the
 * previous test left in flight answers first: its callback is then posted to the main looper that the set-up clears,
 * instead of running inside the set-up, where there is no application yet for the screens that it updates.
 */
public class CallsBeforeSetUp implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        Backend.awaitCalls();
    }
}
