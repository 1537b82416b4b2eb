/*
 * Loads the app group's generated route table by reflection, opens each activity route through
 * ARouter from the current test's application, and checks that the started intent names the
 * route's destination class before building that screen through Robolectric's full setup. A screen
 * that throws while being built is recorded rather than ending the loop, so a single run reports
 * every broken route at once.
 */
package com.dormetra.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/** Every "/app/..." route of the app's route table opens its screen through ARouter. */
@RunWith(RobolectricTestRunner.class)
public class RoutesTest {

    @Test
    public void everyRouteOpensItsScreen() throws Exception {
        // A TreeMap keeps the routes in path order, so the failure report comes out sorted and the
        // same on every run.
        Map<String, RouteMeta> routes = new TreeMap<>();
        ((IRouteGroup) Class.forName("com.alibaba.android.arouter.routes.ARouter$$Group$$app")
                .getDeclaredConstructor().newInstance()).loadInto(routes);
        // Guards against an empty or unloaded table, which would let the loop pass without
        // checking anything.
        assertTrue(routes.size() > 50);
        List<String> failed = new ArrayList<>();
        for (Map.Entry<String, RouteMeta> route : routes.entrySet()) {
            // Only activity routes start a screen; services, fragments and other route types are
            // skipped.
            if (route.getValue().getType() != RouteType.ACTIVITY) {
                continue;
            }
            // the current test's application: ARouter keeps the context of its first init
            ARouter.getInstance().build(route.getKey()).navigation(RuntimeEnvironment.getApplication());
            // Takes the intent the navigation just started, so each route is checked against its
            // own intent.
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            Class<?> screen = route.getValue().getDestination();
            assertEquals(route.getKey(), screen.getName(), started.getComponent().getClassName());
            try {
                // Builds the screen from the very intent the router made, so its extras and flags
                // are the ones a real navigation gives.
                Robolectric.buildActivity(screen.asSubclass(Activity.class), started).setup();
            } catch (RuntimeException | Error e) {
                // Both exceptions and errors are caught, so an assertion or linkage error in one
                // screen is reported with its route instead of hiding the rest.
                failed.add(route.getKey() + ": " + e);
            } finally {
                // Runs what the screen posted before the next route starts, whether or not it
                // failed.
                ShadowLooper.idleMainLooper();
            }
        }
        // The message lists every failed route with its exception.
        assertEquals(String.join("\n", failed), 0, failed.size());
    }
}
