package com.ralladex.androidmarket;

import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    @Test
    public void startActivityOpensWithItsLayout() {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertNotNull(activity.findViewById(R.id.splash_container));
        assertNotNull(activity.findViewById(R.id.skip_view));
        assertNotNull(activity.findViewById(R.id.splash_holder));
    }
}
