package com.dormetra.app;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dormetra.app.base.JYQFApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start: the manifest's application class runs and keeps the app context. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void manifestStartsTheApplication() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue("application is " + app.getClass(), app instanceof JYQFApplication);
        assertSame(app, JYQFApplication.getAppContext());
    }
}
