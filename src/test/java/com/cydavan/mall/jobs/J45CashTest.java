package com.cydavan.mall.jobs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cydavan.mall.MainActivity;
import com.cydavan.mall.R;
import com.cydavan.mall.activity.LoginActivity;
import com.cydavan.mall.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** J45: converting the balance and raising a question's offer (the seeded account 13800138000 holds coins). */
@Config(qualifiers = "w360dp-h780dp")
public class J45CashTest extends QaTest {

    /**
     * Coins converted to red envelope money change both balances by the rate; an offer in red
     * envelope money shows in my questions; a question's offer raised from its detail shows raised
     * there.
     */
    @Test
    public void convertedBalanceAndRaisedOffer() throws Exception {
        logIn("13800138000", "123456");
        Activity qa = openQa();
        click(root(qa), R.id.mainTabMine);
        // my balances come with my info
        quiet();
        click(root(qa), R.id.myQAWBTv);
        Activity convert = follow(qa);
        waitFor("the rate", () -> shows(root(convert), "兑换比例:100威币=1元红包"));
        int coins = number(convert, R.id.convertToRedTv);
        int money = number(convert, R.id.convertToWslTv);
        type(convert, R.id.convertEd1, "100");
        click(root(convert), R.id.convertToRedBtn);
        waitFor("the conversion", () -> number(convert, R.id.convertToRedTv) == coins - 100
                && number(convert, R.id.convertToWslTv) == money + 1);
        convert.finish();

        String title = "学钢琴要多久才能弹曲子" + System.nanoTime() % 100000;
        Activity ask = ask(qa, title, "孩子七岁，刚开始学钢琴，每天练半小时。", "钢琴");
        ((CompoundButton) ask.findViewById(R.id.askWslCheckBtn)).setChecked(true);
        type(ask, R.id.askWslEd, "100");
        click(root(ask), R.id.askBtn);
        waitFor("the question sent", ask::isFinishing);
        Activity askRed = ask(qa, "学钢琴先买什么琴" + System.nanoTime() % 100000, "孩子七岁，家里还没有琴。", "钢琴");
        ((CompoundButton) askRed.findViewById(R.id.askRedCheckBtn)).setChecked(true);
        type(askRed, R.id.askRedEd, "1");
        click(root(askRed), R.id.askBtn);
        waitFor("the question sent", askRed::isFinishing);

        click(root(qa), R.id.myQAQuestionBtn);
        RecyclerView mine = qa.findViewById(R.id.myQAQuestionRecyclerView);
        waitFor("my questions", () -> shows(mine, title) && shows(mine, "悬赏1红包"));
        tap(mine, title);
        Activity detail = follow(qa);
        waitFor("the offer", () -> shows(root(detail), "悬赏100威币"));
        click(root(detail), R.id.quesdAddOfferBtn);
        Intent offerIntent = shadowOf(detail).peekNextStartedActivityForResult().intent;
        Activity offer = follow(detail);
        waitFor("the rate", () -> "1".contentEquals(((TextView) offer.findViewById(R.id.changeOfferRedEd)).getHint()));
        type(offer, R.id.changeOfferWslEd, "200");
        click(root(offer), R.id.changeOfferSubmitBtn);
        waitFor("the offer sent", offer::isFinishing);
        returnResult(detail, offerIntent, offer);
        waitFor("the raised offer", () -> shows(root(detail), "悬赏200威币"));
    }

    /** The first whole number the view shows. */
    private static int number(Activity activity, int id) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\\d+")
                .matcher(((TextView) activity.findViewById(id)).getText());
        return m.find() ? Integer.parseInt(m.group()) : -1;
    }

    /** Hands the finished screen's result to the screen that started it for one. */
    private static void returnResult(Activity to, Intent request, Activity from) {
        shadowOf(to).receiveResult(request, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        idle();
    }

    /** Opens the Q&A from the mall's tab, skipping the first visit's topics and users. */
    private static Activity openQa() throws Exception {
        Activity main = start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        click(root(main), R.id.layout_4);
        Activity topics = follow(main);
        waitFor("the topics", () -> topics.findViewById(R.id.topicSkipBtn) != null
                && topics.findViewById(R.id.topicSkipBtn).getVisibility() == View.VISIBLE);
        click(root(topics), R.id.topicSkipBtn);
        Activity users = follow(topics);
        click(root(users), R.id.userSkipBtn);
        return follow(users);
    }

    /** Agrees to the terms at the start, then logs in with the password through LoginActivity. */
    private static void logIn(String phone, String password) {
        start(SplashActivity.class, new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
        click(dialogRoot(), R.id.positiveButton);
        LoginActivity login = start(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        click(root(login), R.id.rl_mima);
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_code, password);
        ((CheckBox) login.findViewById(R.id.ck_login)).setChecked(true);
        click(root(login), R.id.tv_login);
        waitFor("the log-in", login::isFinishing);
    }

}
