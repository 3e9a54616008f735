/*
 * Exercises V card activation, the balance and card records that activation produces, and the red
 * packet an invitation earns, each for freshly created accounts. Card numbers come from a test
 * endpoint that is given the amount to issue. The helpers read text defensively and fetch JSON
 * from that endpoint.
 */
package com.cydavan.mall.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cydavan.mall.MainActivity;
import com.cydavan.mall.R;
import com.cydavan.mall.activity.HongBaoActivity;
import com.cydavan.mall.activity.InviteActivity;
import com.cydavan.mall.activity.VKaJiHuoActivity;
import com.cydavan.mall.activity.WszlActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** J21: a V card activated from the personal centre raises the balance and lists; red packets from an invitation. */
public class J21VCardTest extends MallUserTest {

    @Test
    public void activatedCardRaisesBalanceAndIsListed() throws Exception {
        agree();
        logIn(freshPhone());
        // Asks the test endpoint for a card; the test expects amount=20000 to show as ¥200.00.
        String cardNo = get("/_test/vcard?amount=20000").getString("activeNo");
        // Built through a controller rather than with start, so it can be paused and resumed later
        // in the test.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup();
        click(root(main.get()), R.id.layout_5);
        // text returns an empty string while tv_vka is missing, so this poll does not fail before
        // the view exists.
        waitFor("the balance", () -> "¥0.00".equals(text(main.get(), R.id.tv_vka)));

        click(root(main.get()), R.id.lin_vka);
        Activity cards = follow(main.get());
        click(root(cards), R.id.tv_dui_huan);
        Activity activate = follow(cards);
        type(activate, R.id.et_code, cardNo);
        click(root(activate), R.id.tv_sure);
        waitFor("the activation", () -> "激活成功".equals(ShadowToast.getTextOfLatestToast()));

        // Pausing and resuming drives the main screen back through onResume; the test then expects
        // the balance to have moved from ¥0.00 to ¥200.00.
        main.pause().resume();
        waitFor("the new balance", () -> "¥200.00".equals(text(main.get(), R.id.tv_vka)));
        click(root(main.get()), R.id.lin_vka);
        Activity again = follow(main.get());
        waitFor("the card's record", () -> shows(root(again), "激活V卡200元"));
        assertEquals("200.00", text(again, R.id.tv_price));
        assertTrue(shows(root(again), "+¥200.00"));
    }

    /**
     * The rules are checked in order: an empty code is refused during the click, a code with an
     * extra X is unknown, the right code activates, and the same code again is refused as already
     * active.
     */
    @Test
    public void activationRules() throws Exception {
        agree();
        logIn(freshPhone());
        String cardNo = get("/_test/vcard?amount=5000").getString("activeNo");
        Activity activate = start(VKaJiHuoActivity.class, new Intent(RuntimeEnvironment.getApplication(), VKaJiHuoActivity.class));
        click(root(activate), R.id.tv_sure);
        assertEquals("请输入兑换码", ShadowToast.getTextOfLatestToast());
        type(activate, R.id.et_code, cardNo + "X");
        click(root(activate), R.id.tv_sure);
        waitFor("the unknown code", () -> "激活码不存在".equals(ShadowToast.getTextOfLatestToast()));
        type(activate, R.id.et_code, cardNo);
        click(root(activate), R.id.tv_sure);
        waitFor("the activation", () -> "激活成功".equals(ShadowToast.getTextOfLatestToast()));
        // et_code still holds the activated number, so this is a second activation of the same
        // card.
        click(root(activate), R.id.tv_sure);
        waitFor("the second activation", () -> "该卡已被激活".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Three log-ins run in turn: the inviter reads their code, the invitee enters it on the
     * profile screen, and the inviter logs back in to find a ¥5.00 red packet.
     */
    @Test
    public void invitationRewardShowsAmongRedPackets() throws Exception {
        agree();
        String inviter = freshPhone();
        logIn(inviter);
        Activity invite = start(InviteActivity.class, new Intent(RuntimeEnvironment.getApplication(), InviteActivity.class));
        waitFor("the invite code", () -> text(invite, R.id.tv_yqma).length() > 0);
        String code = text(invite, R.id.tv_yqma);

        String invitee = freshPhone();
        logIn(invitee);
        Activity profile = start(WszlActivity.class, new Intent(RuntimeEnvironment.getApplication(), WszlActivity.class));
        type(profile, R.id.et_command_code, code);
        click(root(profile), R.id.tv_confirm);
        waitFor("the profile", profile::isFinishing);

        logIn(inviter);
        Activity red = start(HongBaoActivity.class, new Intent(RuntimeEnvironment.getApplication(), HongBaoActivity.class));
        // substring(7) keeps the number from its eighth digit on; for an 11-digit phone that is
        // its last four digits, so 13812345678 gives 5678.
        waitFor("the red packet", () -> shows(root(red), "邀请" + "用户" + invitee.substring(7) + "注册"));
        assertTrue(shows(root(red), "+¥5.00"));
        assertEquals("5.00", text(red, R.id.tv_price));
    }

    private static String text(Activity activity, int id) {
        // A missing view reads as "", so waitFor conditions can be checked before the page has
        // loaded.
        View v = activity.findViewById(id);
        return v == null ? "" : ((TextView) v).getText().toString();
    }


    private static JSONObject get(String path) throws Exception {
        // Parses the whole UTF-8 body as one JSON object.
        try (InputStream in = new URL("https://pub.api.shop.example" + path).openStream()) {
            return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }




}
