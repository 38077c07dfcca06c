package com.gardatra.io.stubs;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.firebase.provider.FirebaseInitProvider;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Stand-in for the device's part of running the app under Robolectric: the backend stand-in on this
 * machine with config.mainurl pointed at it, Firebase's init provider (which Robolectric does not
 * run by itself), and a main looper that runs while the app waits for the network.
 */
public final class Host {
    private static BackendStub backend;

    private Host() {
    }

    /** Starts the backend once; call it before anything reads com.gardatra.io.api.config. */
    public static synchronized BackendStub backend() {
        if (backend == null) {
            try {
                backend = new BackendStub();
            } catch (Exception e) {
                throw new IllegalStateException("backend stand-in did not start", e);
            }
            System.setProperty("gardatra.mainurl", backend.url());
        }
        return backend;
    }

    public static BackendStub boot() {
        BackendStub stub = backend();
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.gardatra.io.firebaseinitprovider");
        return stub;
    }

    /** Runs the main looper, its clock 10 ms a step, until the condition holds; fails after 20 s. */
    public static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("condition not met within 20 s");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }
}
