package com.ue.stub;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/** Robolectric runner that keeps com.ue.stub out of the sandbox, so one portal stand-in serves every test class, and starts it. */
public class StubTestRunner extends RobolectricTestRunner {
    public StubTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        PortalServer.start();
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method)).doNotAcquirePackage("com.ue.stub").build();
    }
}
