package com.mirezo.router;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.f.c.b.a.RouterConfig;
import com.f.c.b.b.RouteNotFoundException;
import com.f.c.b.d.RegexRouter;
import com.f.c.b.d.Router;
import com.f.c.b.d.SchemeHostRouter;
import com.f.c.b.e.RouteInfo;
import com.mirezo.router.core.Navigator;
import com.mirezo.router.core.RouteMapper;
import com.mirezo.router.core.RouterRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NavigatorTest {

    public static class DetailActivity extends Activity {
    }

    /**
     * Adds one exact route and one pattern route to the maps it is given; both share the same
     * params table.
     */
    static class Mapper extends RouteMapper implements RouterConfig {
        final HashMap<String, Class> params = new HashMap<>();

        @Override
        public HashMap<String, RouteInfo> transformRoutes(HashMap<String, RouteInfo> original) {
            // These types decide how query strings become extras: "7" becomes an int and "900" a
            // long.
            params.put("id", int.class);
            params.put("vip", Boolean.class);
            params.put("pos", long.class);
            original.put("movie://detail", new RouteInfo(DetailActivity.class, params));
            return original;
        }

        @Override
        public HashMap<String, RouteInfo> transformInterceptors(HashMap<String, RouteInfo> original) {
            // The key is a regex, so play/42 matches and play/x does not.
            original.put("app://play/\\d+\\?.*", new RouteInfo(Activity.class, params));
            return original;
        }

        @Override
        public Router[] getRouters() {
            return new Router[]{new SchemeHostRouter(), new RegexRouter()};
        }

        @Override
        public RouteMapper[] getModules() {
            return new RouteMapper[]{this};
        }
    }

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> calls = new ArrayList<>();

    {
        // The config is installed in the instance initializer, so it runs for each test before any
        // request.
        Navigator.setConfig(new Mapper());
    }

    /**
     * Every request records its around and after hooks, so calls shows which steps ran.
     */
    private RouterRequest request(String uri) {
        RouterRequest request = new RouterRequest().setUri(uri)
                .setGoAround(r -> calls.add("around")).setGoAfter(r -> calls.add("after"));
        request.setContext(activity);
        return request;
    }

    @Test
    public void startsMappedActivityWithTypedExtrasThroughEitherRouter() {
        // id=7 arrives as an int extra and vip=true as a boolean.
        assertTrue(request("movie://detail?id=7&vip=true").setGoBefore(r -> calls.add("before")).navigate());
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(7, started.getIntExtra("id", 0));
        assertTrue(started.getBooleanExtra("vip", false));
        assertEquals("[before, around, after]", calls.toString());

        // Only the regex route can match this URI, and pos comes back as a long.
        assertTrue(request("app://play/42?pos=900").navigate());
        started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Activity.class.getName(), started.getComponent().getClassName());
        assertEquals(900L, started.getLongExtra("pos", 0));
    }

    @Test
    public void missesAndRefusalsStartNothing() {
        // With no not-found handler, the miss is thrown.
        assertThrows(RouteNotFoundException.class, () -> request("movie://none").navigate());
        assertFalse(request("movie://none").setTargetNotFound(r -> calls.add("notFound")).navigate());
        // play/x fails the regex, and the error handler receives a RouteNotFoundException.
        assertFalse(request("app://play/x?pos=1").setError((r, e) -> calls.add(e.getClass().getSimpleName())).navigate());
        // A goBefore that returns false stops the request before around and after.
        assertFalse(request("movie://detail?id=1").setGoBefore(r -> false).navigate());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Neither around nor after ran for any of these requests.
        assertEquals("[notFound, RouteNotFoundException]", calls.toString());
    }
}
