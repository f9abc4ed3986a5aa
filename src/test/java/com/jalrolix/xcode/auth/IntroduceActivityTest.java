package com.jalrolix.xcode.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.Button;

import com.jalrolix.xcode.Host;
import com.jalrolix.xcode.R;
import com.jalrolix.xcode.activity.HomeActivity;
import com.jalrolix.xcode.activity.IntroduceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The intro pages: after the first sign-in they end in Home, as the user manual they just close. */
@RunWith(RobolectricTestRunner.class)
public class IntroduceActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();

    private Button lastPageButton(IntroduceActivity intro) {
        ViewPager pager = intro.findViewById(R.id.pagerIntroduce);
        assertEquals(4, pager.getAdapter().getCount());
        pager.setCurrentItem(3);
        ShadowLooper.idleMainLooper();
        return intro.findViewById(R.id.btnStart);
    }

    @Test
    public void firstRunIntroEndsInHome() {
        // Splash and Login open it without extras
        IntroduceActivity intro = Host.start(IntroduceActivity.class, new Intent(app, IntroduceActivity.class));
        assertFalse(intro.getSupportActionBar().isShowing());
        Button start = lastPageButton(intro);
        assertEquals(app.getString(R.string.start), start.getText().toString());
        start.performClick();
        assertEquals(HomeActivity.class.getName(), Flow.nextScreen(intro));
        assertTrue(intro.isFinishing());
    }

    @Test
    public void userManualFromHomeJustCloses() {
        IntroduceActivity intro = Host.start(IntroduceActivity.class,
                new Intent(app, IntroduceActivity.class).putExtra("type", false));
        Button ignore = lastPageButton(intro);
        assertEquals(app.getString(R.string.ignore), ignore.getText().toString());
        ignore.performClick();
        assertTrue(intro.isFinishing());
        assertNull(shadowOf(intro).getNextStartedActivity());
    }
}
