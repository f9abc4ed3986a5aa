package com.jalrolix.xcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.jalrolix.xcode.activity.LoginActivity;
import com.jalrolix.xcode.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The program's start: the launcher screen, then whatever screen it opens. README's start command runs this. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void cleanInstallOpensLogin() throws Exception {
        Activity splash = Host.start(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        System.out.println("Screen: " + splash.getClass().getSimpleName());
        Activity next = Host.follow(splash, 10000);
        System.out.println("Screen reached: " + (next == null ? "none" : next.getClass().getSimpleName()));
        assertEquals(LoginActivity.class, next.getClass());
        assertTrue(splash.isFinishing());
    }
}
