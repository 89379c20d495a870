package com.ue.stub;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import java.lang.reflect.Method;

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

    /** The app's singletons outlive a test's Application: the test driver clears them before the next test's app starts. */
    @Override
    protected void afterTest(FrameworkMethod method, Method bootstrappedMethod) {
        super.afterTest(method, bootstrappedMethod);
        try {
            Class.forName("com.ue.ueapplication.AppDriver", true, bootstrappedMethod.getDeclaringClass().getClassLoader())
                    .getMethod("fresh").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
