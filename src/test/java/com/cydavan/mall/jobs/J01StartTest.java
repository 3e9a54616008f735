/*
 * Two tests start SplashActivity from the launcher intent and drive it through the base class's
 * helpers. The first test agrees to the terms, passes the guide into MainActivity, checks the
 * tabs, the first-start overlay and where two tabs lead, then starts the splash again within the
 * same test to see the stored agreement skip the dialog and the guide. The second test declines
 * the terms and checks that nothing is stored and that the next start asks again.
 */
package com.cydavan.mall.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.cydavan.mall.AppTest;
import com.cydavan.mall.MainActivity;
import com.cydavan.mall.R;
import com.cydavan.mall.activity.LoginActivity;
import com.cydavan.mall.activity.SplashActivity;
import com.cydavan.mall.fragment.HomePageFragment;
import com.cydavan.mall.util.SharedPreUtil;
import com.cydavan.mall.view.BookMainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** J1: the start: terms dialog, guide pages, the main screen's five tabs; a later start goes straight on. */
public class J01StartTest extends AppTest {

    /**
     * Both starts in each test use this intent, the same one the system sends from the launcher.
     */
    private static Intent launch() {
        return RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
    }

    @Test
    public void agreeGuideThenMainWithFiveTabs() throws Exception {
        Activity splash = start(SplashActivity.class, launch());
        assertTrue(shows(dialogRoot(), "服务协议和隐私政策"));
        clickText(dialogRoot(), "同意");
        assertTrue(new SharedPreUtil().getAgreeProtocol());
        // Agreeing alone starts no activity; only the guide's button leads on.
        assertNull("first start stays on the guide", shadowOf(splash).getNextStartedActivity());

        ViewPager guide = find(root(splash), ViewPager.class);
        assertEquals(5, guide.getAdapter().getCount());
        guide.setCurrentItem(4, false);
        idle();
        // isShown filters out any view with this id whose ancestors are hidden.
        clickShown(root(splash), R.id.iv_start);
        assertTrue(splash.isFinishing());

        Activity main = follow(splash);
        assertTrue(main instanceof MainActivity);
        // shows matches by substring, so a tab label inside a longer text also passes.
        for (String tab : new String[]{"首页", "绘本", "消息", "问答", "我的"}) {
            assertTrue(tab, shows(root(main), tab));
        }
        ViewPager pages = main.findViewById(R.id.vp_main_container);
        assertEquals(5, pages.getAdapter().getCount());
        assertEquals(0, pages.getCurrentItem());
        assertTrue(((MainActivity) main).getSupportFragmentManager().getFragments().get(0) instanceof HomePageFragment);

        // the first start's overlay: two pages, each tapped away
        View first = main.findViewById(R.id.firstIn1), second = main.findViewById(R.id.firstIn2);
        assertTrue(first.isShown());
        // No idle runs after these clicks, so each overlay page has to hide inside the click
        // handler itself.
        first.performClick();
        assertFalse(first.isShown());
        assertTrue(second.isShown());
        second.performClick();
        assertFalse(second.isShown());

        // a tab of one's own needs a log-in; the books tab opens its screen
        shadowOf(main).clearNextStartedActivities();
        click(root(main), R.id.layout_5);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // A logged-out click on this tab starts the login screen without changing the page.
        assertEquals(0, pages.getCurrentItem());
        click(root(main), R.id.layout_2);
        assertEquals(BookMainActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // a later start: no dialog, no guide, straight to the main screen
        Activity again = start(SplashActivity.class, launch());
        // The agreement stored by the first start makes this splash go straight to the main
        // screen.
        Intent next = shadowOf(again).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(again.isFinishing());
        Activity later = start(MainActivity.class, next);
        // The overlay is shown only on the first start.
        assertFalse(later.findViewById(R.id.firstIn1).isShown());
    }

    @Test
    public void notNowLeavesAndAsksAgain() throws Exception {
        Activity splash = start(SplashActivity.class, launch());
        clickText(dialogRoot(), "暂不使用");
        assertTrue(splash.isFinishing());
        assertFalse(new SharedPreUtil().getAgreeProtocol());
        // Declining finishes the splash without starting anything.
        assertNull(shadowOf(splash).getNextStartedActivity());

        Activity again = start(SplashActivity.class, launch());
        assertTrue(shows(dialogRoot(), "服务协议和隐私政策"));
        assertFalse(again.isFinishing());
    }

    /**
     * First shown touchable with the id wins; it idles the looper after the click.
     */
    private static void clickShown(View root, int id) {
        for (View v : root.getTouchables()) {
            if (v.getId() == id && v.isShown()) {
                v.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no shown view with id " + id);
    }

}
