/*
 * Seven-day gift dialog on a tall box: each show rebuilds the calendar from DailyRewardData,
 * checking past and claimed days and giving today its own box. Claim pays COINS for the current
 * day, and the video button pays that amount times X2_DAILY_GIFT once a rewarded ad completes.
 * Both credit the wallet, mark the day claimed, and hide with a callback that shows the reward
 * popup. Taps after today's gift has been taken only raise a come-back-tomorrow alert.
 */
package com.game.classes.homegroups.dailygift;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.game.Assets;
import com.game.Config;
import com.game.Events;
import com.game.classes.commongroups.GroupDialog;
import com.game.data.DailyRewardData;
import com.game.data.GameData;
import com.game.screens.HomeScreen;

import core.classes.GUI;
import core.classes.Util;
import core.sdk.platform.PlatformProxy;

/**
 * The 7-day gift calendar: today's coins, or X2_DAILY_GIFT times as many after a rewarded video.
 */
public class GroupDailyGift extends GroupDialog {
    /**
     * Coin amounts for day indexes 0 to 6; currentDay indexes this array directly, so it must stay
     * in that range.
     */
    public static final double[] COINS = {100, 200, 300, 500, 800, 1000, 2000};
    static final Vector2 BOX_SIZE = new Vector2(640, 860);

    public HomeScreen home;
    public Group groupDays, btnClaim, btnX2;

    public GroupDailyGift(HomeScreen home) {
        this.home = home;
        initContent();
        initListeners();
    }

    @Override
    public void initContent() {
        // The tall box replaces the default dialog image, and the title is moved to 50 px below
        // its top edge.
        imgDialog.setDrawable(new TextureRegionDrawable(Assets.dialogLong));
        imgDialog.setSize(BOX_SIZE.x, BOX_SIZE.y);
        imgDialog.setPosition(0, 0, Align.center);
        labelTitle.setText(Util.getTextLocale("dailyGift"));
        labelTitle.setPosition(0, BOX_SIZE.y / 2 - 50, Align.center);

        groupDays = new Group();
        container.addActor(groupDays);

        btnClaim = GUI.createButton(Assets.common.findRegion("btnGreen"), Util.getTextLocale("claim"),
                Config.BTN_SIZE.x, Config.BTN_SIZE.y, Assets.font, 0.45f);
        btnClaim.setPosition(-120, -330, Align.center);
        container.addActor(btnClaim);

        btnX2 = GUI.createButton(Assets.common.findRegion("btnBlue"), "x" + Config.X2_DAILY_GIFT,
                Config.BTN_SIZE.x, Config.BTN_SIZE.y, Assets.font, 0.5f);
        Image imgVideo = GUI.createImage(Assets.common.findRegion("btnVideo"));
        imgVideo.setPosition(40, Config.BTN_SIZE.y / 2, Align.center);
        btnX2.addActor(imgVideo);
        btnX2.setPosition(120, -330, Align.center);
        container.addActor(btnX2);

        initBtnClose();
        // Moved to the tall box's top-right corner, 10 px in from each edge, after initBtnClose
        // has placed it for the default size.
        btnClose.setPosition(BOX_SIZE.x / 2 - 10, BOX_SIZE.y / 2 - 10, Align.center);
    }

    /**
     * Rebuilds the calendar: three rows of three, three and one day.
     */
    void updateDays() {
        groupDays.clearChildren();
        DailyRewardData data = GameData.getInstance().dailyRewardData;
        // Once claimed, currentDay already points at tomorrow's gift.
        int today = data.isClaimRewardToday ? (data.currentDay + 6) % 7 : data.currentDay;
        for (int i = 0; i < COINS.length; i++) {
            // Example: with currentDay 4 and today claimed, (4 + 6) % 7 = 3, so days 0 to 3 are
            // checked; with currentDay 3 unclaimed, days 0 to 2 are checked and day 3 gets the
            // today box.
            boolean claimed = i < today || i == today && data.isClaimRewardToday;
            Group day = new Group();
            // Columns at x -170, 0 and 170, rows at y 235, 45 and -145; index 6 would fall in the
            // left column, so it is centered alone on the third row.
            day.setPosition(i == 6 ? 0 : (i % 3 - 1) * 170, 235 - i / 3 * 190);
            day.addActor(centered(GUI.createImage(Assets.dailyGift.findRegion(
                    claimed ? "dayBoxClaimed" : i == today ? "dayBoxToday" : "dayBox")), 0));
            day.addActor(centered(GUI.createLabel(Assets.font, Util.getTextLocale("day", i + 1), 0.4f), 60));
            day.addActor(centered(GUI.createImage(Assets.dailyGift.findRegion("coinGift")), 0));
            day.addActor(centered(GUI.createLabel(Assets.font, Util.convertMoneyToShortString(COINS[i]), Config.COLOR_YELLOW, 0.45f), -60));
            if (claimed)
                day.addActor(centered(GUI.createImage(Assets.common.findRegion("check")), 0));
            groupDays.addActor(day);
        }
    }

    /**
     * Centers the actor at (0, y) within its day group and returns it, so it can be added inline.
     */
    static <T extends Actor> T centered(T actor, float y) {
        actor.setPosition(0, y, Align.center);
        return actor;
    }

    @Override
    public void show() {
        // Cleared on each show so that closing without claiming does not replay an earlier claim's
        // popup; the calendar is rebuilt before the base show.
        callbackOnHided = null;
        updateDays();
        super.show();
    }

    @Override
    public void initListeners() {
        Events.touch(btnClaim, new RunnableAction() {
            @Override
            public void run() {
                // While today is unclaimed, currentDay is today's index, so COINS[currentDay]
                // matches the highlighted box.
                if (!refuseIfClaimed())
                    claim(COINS[GameData.getInstance().dailyRewardData.currentDay]);
            }
        });

        Events.touch(btnX2, new RunnableAction() {
            @Override
            public void run() {
                if (refuseIfClaimed())
                    return;
                // The doubled amount is fixed before the ad starts; if the ad fails, the user only
                // gets an alert and the dialog stays open.
                final double coins = COINS[GameData.getInstance().dailyRewardData.currentDay] * Config.X2_DAILY_GIFT;
                PlatformProxy.getInstance().adsController.showRewardedAds(new Runnable() {
                    @Override
                    public void run() {
                        claim(coins);
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        home.alert(Util.locale.get("adFailMessage"));
                    }
                });
            }
        });
    }

    boolean refuseIfClaimed() {
        if (GameData.getInstance().dailyRewardData.isClaimRewardToday)
            home.alert(Util.getTextLocale("comeBackTomorrow"));
        return GameData.getInstance().dailyRewardData.isClaimRewardToday;
    }

    void claim(final double coins) {
        GameData.getInstance().userData.changeWallet(coins);
        // The day is marked claimed at once, so any later tap goes through refuseIfClaimed's alert
        // instead of paying again.
        GameData.getInstance().dailyRewardData.claim();
        callbackOnHided = new Runnable() {
            @Override
            public void run() {
                home.showGroupClaimRewardEvent(coins);
            }
        };
        hide();
    }
}
