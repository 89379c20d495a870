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

    /**
     * Answers still on their way reach the test's app before it goes, not the next test's while it starts; the app's
     * singletons outlive a test's Application, so the test driver clears them before the next test's app starts.
     */
    @Override
    protected void afterTest(FrameworkMethod method, Method bootstrappedMethod) {
        driver(bootstrappedMethod, "quiet");
        super.afterTest(method, bootstrappedMethod);
        driver(bootstrappedMethod, "fresh");
    }

    private static void driver(Method bootstrappedMethod, String step) {
        try {
            Class.forName("com.ue.ueapplication.AppDriver", true, bootstrappedMethod.getDeclaringClass().getClassLoader())
                    .getMethod(step).invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
