/*
 * Checks that CustomViewPager's paging switch blocks touch swipes but not setCurrentItem. Each
 * test builds a three-page pager of plain Views and makes it the content of an opened activity. It
 * then feeds the pager synthetic MotionEvents, and every opened activity is closed afterwards.
 */
package com.welvetia.idothabit.ui.config.custom;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import org.junit.After;
import com.welvetia.idothabit.AppStart;
import android.content.Intent;
import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class CustomViewPagerTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private CustomViewPager pager() {
        CustomViewPager pager = new CustomViewPager(context, null);
        // Each page is the View itself, so isViewFromObject is an identity check and destroyItem
        // can cast the object back to a View.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 3;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View page = new View(context);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }
        });
        // Pages are made only once the pager is in a window.
        AppStart.open(new Intent(context, Activity.class)).setContentView(pager);
        ShadowLooper.idleMainLooper();
        return pager;
    }

    /** A fast swipe from right to left across most of the page. */
    private static void swipeLeft(View view) {
        // The swipe starts at 90% of the width and moves by 8% ten times, 5 ms apart, ending at
        // 10%. On a 1080-pixel pager that is 972 down to 108, a short, fast gesture.
        long t = SystemClock.uptimeMillis();
        float right = view.getWidth() * 0.9f;
        float step = view.getWidth() * 0.08f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, right, 100, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 5, MotionEvent.ACTION_MOVE, right - i * step, 100, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 55, MotionEvent.ACTION_UP, right - 10 * step, 100, 0));
        // Lets the settling scroll finish, so getCurrentItem reports the page the swipe chose.
        ShadowLooper.idleMainLooper();
    }

    @After
    public void tearDown() {
        // pager() opens an activity in every test, so all of them are closed here.
        AppStart.closeAll();
    }

    @Test
    public void swipesTurnPagesOnlyWhilePagingIsOnButCodeAlwaysCan() {
        CustomViewPager pager = pager();
        swipeLeft(pager);
        assertEquals(1, pager.getCurrentItem());

        pager.setPagingEnabled(false);
        // With paging off, the same swipe leaves the pager on page 1.
        swipeLeft(pager);
        assertEquals(1, pager.getCurrentItem());

        // setCurrentItem ignores the switch and moves to the last of the three pages.
        pager.setCurrentItem(2);
        assertEquals(2, pager.getCurrentItem());
    }
}
