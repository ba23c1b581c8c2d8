package com.brabedex.mypoint;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start: opens MainActivity under Robolectric, the Android host here, and prints the
 * texts that the page on screen shows once loaded. The README's command starts the backend
 * stand-in from stubs/ first. The normal test run leaves this class out.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void start() throws Exception {
        MainActivity activity = Host.start();
        ViewPager pager = activity.findViewById(R.id.pager);
        System.out.println("== MyPoint, page " + pager.getCurrentItem() + " on screen:");
        print(activity.getSupportFragmentManager().getFragments().get(pager.getCurrentItem()).getView());
    }

    private static void print(View view) {
        if (view instanceof TextView && view.isShown()) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
