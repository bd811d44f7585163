/*
 * A Robolectric runner that takes its build-system properties from a test resource, so the tests
 * load the DTV app's manifest and resources.
 */
package com.syvovio.tvos.dtv;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;

/** Runs a test against the DTV app's manifest and resources instead of the launcher's. */
public class DtvAppRunner extends RobolectricTestRunner {
    public DtvAppRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected Properties getBuildSystemApiProperties() {
        Properties p = new Properties();
        try (InputStream in = DtvAppRunner.class.getResourceAsStream("/com/syvovio/tvos/dtv/test_config.properties")) {
            p.load(in);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return p;
    }
}
