package com.brabedex.mypoint;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start: opens MainActivity under Robolectric, the Android host here, and prints the
 * texts that the page on screen shows once loaded. The backend stand-in from stubs/ must be
 * running. The normal test run leaves this class out.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void start() throws Exception {
        // A device starts PicassoProvider from the manifest; Robolectric leaves that to its host.
        Robolectric.setupContentProvider(PicassoProvider.class);
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        final ViewPager pager = activity.findViewById(R.id.pager);
        Host.waitFor(() -> pager.getAdapter() != null);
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
