/*
 * Robolectric runner whose per-test class loader leaves the Nav class to the parent loader, so
 * every test in the JVM shares the one copy that bound the native library.
 */
package com.norrinia.app.listening_ee;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * The one runner of every Robolectric class here. Nav's JNI library binds to one class loader per
 * JVM, so Nav is loaded once, outside Robolectric's sandboxes (it touches no android.* class).
 */
public class AppRunner extends RobolectricTestRunner {

    public AppRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // Starts from the default configuration for the method and only adds the exclusion;
        // without it each sandbox would load its own Nav class, and the library could not bind to
        // it again.
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquireClass("com.norrinia.app.listening_ee.nav.Nav")
                .build();
    }
}
