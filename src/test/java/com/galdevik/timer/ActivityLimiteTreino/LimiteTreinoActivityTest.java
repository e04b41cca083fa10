/*
 * Opens the weekly-limit screen after limits(true, 3, 0) and checks that it shows 3, runs a
 * countdown within one week, offers a premium button leading to the landing page, and has a close
 * button that finishes it.
 */
package com.galdevik.timer.ActivityLimiteTreino;

import static app.draravex.DraraVexTest.limits;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.galdevik.timer.R;

import cn.iwgang.countdownview.CountdownView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J19: the screen the quick tabs open when the weekly limit is reached. */
@RunWith(RobolectricTestRunner.class)
public class LimiteTreinoActivityTest {

    @Test
    public void showsTheCapCountsDownToTheWeeksEndAndOffersPremium() {
        limits(true, 3, 0);

        LimiteTreinoActivity a = Robolectric.buildActivity(LimiteTreinoActivity.class,
                LimiteTreinoActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        assertEquals("3", ((TextView) a.findViewById(R.id.textView_treinos)).getText().toString());
        long remain = ((CountdownView) a.findViewById(R.id.countdownView)).getRemainTime();
        // The remaining time must be above zero and at most 7 × 24 × 3600 × 1000 = 604 800 000 ms.
        assertTrue(remain > 0 && remain <= 7L * 24 * 3600 * 1000);

        a.findViewById(R.id.view_premium).performClick();
        // Only the ending of the class name is checked.
        assertTrue(shadowOf(a).getNextStartedActivity().getComponent().getClassName().endsWith("LandingPage_Activity"));
        a.findViewById(R.id.view_fechar).performClick();
        assertTrue(a.isFinishing());
    }
}
