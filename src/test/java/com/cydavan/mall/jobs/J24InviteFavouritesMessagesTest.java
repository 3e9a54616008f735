/*
 * Drives the user's own-corner screens under Robolectric against the live back end, using the
 * log-in, start, wait and view helpers inherited from MallUserTest. Every test logs in a number
 * from freshPhone. One user's invite code is typed into a second user's profile, and the first
 * user's invite and contribution screens then list the second; a made-up code is refused by toast.
 * A store report posted straight through HttpApiModel and a favourite tapped on a store page must
 * then show on the contributions and favourites screens. A card number raised from a test endpoint
 * is activated and must show as a system message.
 */
package com.cydavan.mall.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cydavan.mall.R;
import com.cydavan.mall.activity.InviteActivity;
import com.cydavan.mall.activity.StoreDetailActivity;
import com.cydavan.mall.activity.SysMessageActivity;
import com.cydavan.mall.activity.VKaJiHuoActivity;
import com.cydavan.mall.activity.WoDeGongXianActivity;
import com.cydavan.mall.activity.WoDeShouCangActivity;
import com.cydavan.mall.activity.WszlActivity;
import com.cydavan.mall.model.HttpApiModel;
import com.solleza.common.interfaces.OnModelCallback;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/** J24: invitations, contributions, favourites and system messages of the user's own corner. */
public class J24InviteFavouritesMessagesTest extends MallUserTest {

    @Test
    public void invitedFriendShowsInInviteAndContributions() throws Exception {
        agree();
        String inviter = freshPhone();
        logIn(inviter);
        Activity invite = start(InviteActivity.class, new Intent(RuntimeEnvironment.getApplication(), InviteActivity.class));
        // Waiting for the code to appear means the screen has loaded, so the invited count read
        // next is the server's "0" and not an empty field.
        waitFor("the invite code", () -> text(invite, R.id.tv_yqma).length() > 0);
        assertEquals("0", text(invite, R.id.tv_person));
        // The code read here is what the invitee types; logging in as the invitee switches the
        // session before its profile screen opens.
        String code = text(invite, R.id.tv_yqma);

        String invitee = freshPhone();
        logIn(invitee);
        Activity profile = start(WszlActivity.class, new Intent(RuntimeEnvironment.getApplication(), WszlActivity.class));
        type(profile, R.id.et_command_code, code);
        click(root(profile), R.id.tv_confirm);
        // The profile screen finishes only once the code is accepted, so isFinishing is the
        // success signal; the refusal test checks that it stays open.
        waitFor("the profile", profile::isFinishing);

        logIn(inviter);
        // The invitee is listed under a default name: the prefix plus the phone number from its
        // eighth character on, so 13800138000 gives "8000".
        String name = "用户" + invitee.substring(7);
        // A new InviteActivity is started as the inviter so that the count and list are fetched
        // again; the wait covers the server round trip.
        Activity again = start(InviteActivity.class, new Intent(RuntimeEnvironment.getApplication(), InviteActivity.class));
        waitFor("the invitation", () -> "1".equals(text(again, R.id.tv_person)) && shows(root(again), name));
        assertEquals("5.00", text(again, R.id.tv_hongbao));
        assertEquals("20", text(again, R.id.tv_jingyan));
        Activity mine = start(WoDeGongXianActivity.class, new Intent(RuntimeEnvironment.getApplication(), WoDeGongXianActivity.class));
        // The contributions screen must show the same reward as the invite screen: 5 of red packet
        // and 20 of experience.
        waitFor("my invitations", () -> shows(root(mine), name) && shows(root(mine), "红包5元，经验+20"));
    }

    @Test
    public void wrongInviteCodeIsRefused() throws Exception {
        agree();
        logIn(freshPhone());
        Activity profile = start(WszlActivity.class, new Intent(RuntimeEnvironment.getApplication(), WszlActivity.class));
        // The nanoTime suffix gives a code that no earlier run can have registered.
        type(profile, R.id.et_command_code, "NO" + System.nanoTime());
        click(root(profile), R.id.tv_confirm);
        waitFor("the refusal", () -> "邀请码不存在".equals(ShadowToast.getTextOfLatestToast()));
        // After a refusal the screen stays open so the user can correct the code.
        assertFalse(profile.isFinishing());
    }

    @Test
    public void reportedStoreShowsUnderContributions() throws Exception {
        agree();
        logIn(freshPhone());
        // The remainder keeps the suffix to at most five digits while still setting this run's
        // store apart from earlier reports.
        String storeName = "新开琴行" + System.nanoTime() % 100000;
        // what the report screen posts once its photo and map point are chosen
        Map<String, String> body = new HashMap<>();
        body.put("storeName", storeName);
        body.put("phone", "01088886666");
        body.put("address", "北京市海淀区中关村大街1号");
        body.put("address2", "1号");
        // The one-element array lets the anonymous callback set a flag that the waitFor lambda can
        // read, since captured locals must be effectively final; doFailed leaves it false, so the
        // wait never succeeds.
        boolean[] sent = new boolean[1];
        new HttpApiModel().findStore(body, new OnModelCallback<String>() {
            @Override
            public void doSuccess(String result) {
                sent[0] = true;
            }

            @Override
            public void doFailed(String err) {
            }
        });
        waitFor("the report", () -> sent[0]);
        Activity mine = start(WoDeGongXianActivity.class, new Intent(RuntimeEnvironment.getApplication(), WoDeGongXianActivity.class)
                .putExtra("toPage", 1));
        waitFor("the reported store", () -> shows(root(mine), storeName));
        assertTrue(shows(root(mine), "北京市海淀区中关村大街1号"));
    }

    @Test
    public void favouriteStoreShowsInFavourites() throws Exception {
        agree();
        logIn(freshPhone());
        Activity store = start(StoreDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), StoreDetailActivity.class)
                .putExtra("storeId", 2));
        waitFor("the store", () -> text(store, R.id.tv_name).length() > 0);
        click(root(store), R.id.iv_sc);
        // The favourite is confirmed by the icon's drawable having been created from
        // R.mipmap.sctrue, read through its shadow, before the favourites screen is opened.
        waitFor("the favourite", () -> shadowOf(((ImageView) store.findViewById(R.id.iv_sc)).getDrawable())
                .getCreatedFromResId() == R.mipmap.sctrue);
        Activity favourites = start(WoDeShouCangActivity.class, new Intent(RuntimeEnvironment.getApplication(), WoDeShouCangActivity.class));
        waitFor("the favourite store", () -> shows(root(favourites), "墨香书画院"));
        assertFalse(shows(root(favourites), "乐音琴行"));
    }

    @Test
    public void systemMessageTellsOfActivatedCard() throws Exception {
        agree();
        logIn(freshPhone());
        // The test endpoint is called with amount=30000, and the activeNo field of its JSON reply
        // is the number typed into the activation screen.
        String cardNo = get("/_test/vcard?amount=30000").getString("activeNo");
        Activity activate = start(VKaJiHuoActivity.class, new Intent(RuntimeEnvironment.getApplication(), VKaJiHuoActivity.class));
        type(activate, R.id.et_code, cardNo);
        click(root(activate), R.id.tv_sure);
        waitFor("the activation", () -> "激活成功".equals(ShadowToast.getTextOfLatestToast()));
        Activity messages = start(SysMessageActivity.class, new Intent(RuntimeEnvironment.getApplication(), SysMessageActivity.class));
        // The system message must quote the same activation number, which ties it to this card.
        waitFor("the message", () -> shows(root(messages), "激活码" + cardNo));
        assertTrue(shows(root(messages), "V卡激活成功"));
    }

    /**
     * Returns "" when the view is not there yet, so polling lambdas can call it before the layout
     * exists without a null pointer.
     */
    private static String text(Activity activity, int id) {
        View v = activity.findViewById(id);
        return v == null ? "" : ((TextView) v).getText().toString();
    }


    private static JSONObject get(String path) throws Exception {
        try (InputStream in = new URL("https://pub.api.shop.example" + path).openStream()) {
            // The whole body is read as UTF-8 and parsed as one JSON object; try-with-resources
            // closes the stream even when parsing throws.
            return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }




}
