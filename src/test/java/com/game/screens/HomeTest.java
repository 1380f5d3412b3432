/*
 * Drives the home screen by tapping its buttons as a player would, on GdxTest's shared game.
 * Before each test the saved data is wiped, rewarded ads are marked loaded, and home is opened
 * with its automatic daily gift closed, so every test starts from the same state. Helpers read the
 * wallet, look for alert text anywhere on the stage and find the newest top-level actor of an
 * exact class.
 */
package com.game.screens;

import static org.junit.jupiter.api.Assertions.*;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.game.GdxTest;
import com.game.classes.PlayingData;
import com.game.classes.commongroups.GroupDialog;
import com.game.classes.homegroups.GroupGetOnlineReward;
import com.game.data.BoardAutoSavedData;
import com.game.data.GameData;
import com.game.iap.screen.DiamondShopScreen;
import com.game.iap.services.IAPManager;
import com.game.management.AdsManager;

import core.classes.Util;
import core.sdk.achievements.ui.AchievementsScreen;
import core.sdk.leaderboard.ui.LeaderboardScreen;
import core.sdk.luckyspinner.GroupLuckySpinner;
import core.sdk.platform.AdsController;
import core.sdk.platform.PlatformProxy;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.function.Function;

class HomeTest extends GdxTest {
    /**
     * Reassigned by every open, to whatever screen goHomeScreen left current.
     */
    HomeScreen h;

    @BeforeEach
    void setUp() {
        // Wiping first keeps today's daily gift unclaimed, which open asserts.
        freshInstall();
        PlatformProxy.getInstance().adsController.isRewardedAdLoaded = true;
        open();
    }

    /**
     * Opens the home screen and closes the daily gift it shows on its own (today's is unclaimed).
     */
    void open() {
        game.goHomeScreen();
        h = (HomeScreen) screen();
        render(1);
        assertTrue(h.groupDailyGift.isVisible());
        tap(h.groupDailyGift.btnClose);
    }

    static double wallet() {
        return GameData.getInstance().userData.wallet;
    }

    static boolean alerted(String key) {
        return findLabel(stage().getRoot(), Util.getTextLocale(key)) != null;
    }

    static <T> T last(Class<T> type) {
        T found = null;
        for (Actor a : stage().getActors())
            if (a.getClass() == type)
                found = type.cast(a);
        return found;
    }

    void go(Function<HomeScreen, Actor> button, Class<?> to) {
        tap(button.apply(h));
        assertInstanceOf(to, game.getScreen());
        // Returns to home so the next call starts from there.
        open();
    }

    @Test
    void buttonsOpenTheirScreens() {
        go(x -> x.groupUser, UserInfoScreen.class);
        go(x -> x.btnShop, ShopScreen.class);
        go(x -> x.btnAchievement, AchievementsScreen.class);
        go(x -> x.btnLeaderBoard, LeaderboardScreen.class);
        go(x -> x.btnOffline, SelectNumOfPlayerScreen.class);
    }

    @Test
    void savedBoardIsResetOrContinued() {
        BoardAutoSavedData b = GameData.getInstance().boardAutoSavedData;
        b.isNewBoard = false;
        b.numOfPlayer = 2;
        b.betMoney = 100;
        b.phases = new Integer[]{3, 2};
        b.scores = new Integer[]{40, 75};
        b.names = new String[]{"Me", "Bot"};
        b.avatars = new String[]{"1", "2"};
        b.frames = new String[]{"1", "1"};
        // A two-player board that is not new makes the offline button ask whether to continue or
        // reset.
        b.save();
        tap(h.btnOffline);
        assertTrue(h.groupContinueOrReset.isVisible());
        tap(h.groupContinueOrReset.btnReset);
        assertInstanceOf(SelectNumOfPlayerScreen.class, screen());
        // b is the object GameData holds, so this assertion sees the reset without a reload.
        assertTrue(b.isNewBoard);

        b.isNewBoard = false;
        b.save();
        open();
        tap(h.btnOffline);
        tap(h.groupContinueOrReset.btnContinue);
        assertInstanceOf(PlayingScreen.class, screen());
        // Continuing restores the saved scores into the playing data.
        assertArrayEquals(b.scores, PlayingData.scores);
    }

    @Test
    void settingsAndMoreGamesDialogs() {
        boolean sound = GameData.getInstance().settingsData.isEffectSoundOn;
        tap(h.btnSetting);
        assertTrue(h.groupSettings.isVisible());
        tap(h.groupSettings.btnSound);
        // Reloads from preferences, so the toggle must have been saved.
        GameData.load();
        assertEquals(!sound, GameData.getInstance().settingsData.isEffectSoundOn);
        tap(h.groupSettings.btnClose);

        tap(h.btnMoreGame);
        assertTrue(h.groupMoreGame.isVisible());
        tap(h.groupMoreGame.btnStore);
        tap(h.groupMoreGame.btnClose);
        assertFalse(h.groupMoreGame.isVisible());
    }

    @Test
    void dailyGiftIsClaimedOncePerDay() {
        double w = wallet();
        tap(h.btnDailyGift);
        tap(h.groupDailyGift.btnClaim);
        render(2);
        assertEquals(w + 100, wallet());
        assertEquals(Util.convertMoneyToShortString(w + 100), h.groupUser.labelWallet.getText().toString());
        tap(h.btnDailyGift);
        tap(h.groupDailyGift.btnClaim);
        tap(h.groupDailyGift.btnX2);
        // A second claim on the same day, plain or doubled, only alerts and pays nothing.
        assertTrue(alerted("comeBackTomorrow"));
        assertEquals(w + 100, wallet());
        game.goHomeScreen();
        render(1);
        // A home opened after claiming no longer shows the gift by itself.
        assertFalse(((HomeScreen) screen()).groupDailyGift.isVisible());
    }

    @Test
    void onlineRewardIsGivenThenWaits() {
        double w = wallet();
        tap(h.btnOnlineReward);
        tap(last(GroupGetOnlineReward.class).btnVideo);
        render(2);
        assertEquals(w + 500, wallet());
        assertEquals(1, GameData.getInstance().onlineRewardData.getRewardCounter);
        assertNull(last(GroupGetOnlineReward.class));

        tap(h.btnOnlineReward);
        GroupGetOnlineReward d = last(GroupGetOnlineReward.class);
        assertNull(d.btnVideo);
        // The next reward is still waiting; the remaining time, read after the few seconds
        // rendered since the claim, starts with 29:5.
        assertTrue(d.labelMessage.getText().toString().contains("29:5"));
    }

    @Test
    void onlineRewardIsGreyedPastTheMaximum() {
        GameData.getInstance().onlineRewardData.getRewardCounter = 6;
        // Reopened so the new home reads the raised counter.
        open();
        assertEquals(new Color(0x777777ff), h.btnOnlineReward.getColor());
        double w = wallet();
        tap(h.btnOnlineReward);
        assertNull(last(GroupGetOnlineReward.class));
        assertEquals(w, wallet());
    }

    @Test
    void luckySpinnerPaysTheSliceItStopsOn() {
        GroupLuckySpinner s = h.groupLuckySpinner;
        tap(h.btnSpin);
        assertTrue(s.isVisible());
        double w = wallet();
        tap(s.btnSpin);
        // Longer than the three-second spin, so the payout has run.
        render(4);
        // Reads the slice back from the final angle: at -1935 degrees, 1935 % 360 = 135 and 135 /
        // 45 = 3, so the prize is PRIZES[3] = 500; the final % 8 folds an angle just under 360,
        // which rounds to 8, back onto slice 0.
        int slice = Math.round(-s.wheel.getRotation() % 360 / 45) % 8;
        assertEquals(w + GroupLuckySpinner.PRIZES[slice], wallet());
        assertEquals(Util.convertMoneyToShortString(wallet()), h.groupUser.labelWallet.getText().toString());

        w = wallet();
        // With no ad loaded, the failure callback alerts and the wheel pays nothing.
        PlatformProxy.getInstance().adsController.isRewardedAdLoaded = false;
        tap(s.btnSpin);
        assertTrue(alerted("adFailMessage"));
        assertEquals(w, wallet());
    }

    @Test
    void unpaidPurchasesGiveNothing() {
        AdsController ads = PlatformProxy.getInstance().adsController;
        // The label is found by its text, and its parent group is tapped as the button.
        tap(findLabel(h.groupBottom, Util.getTextLocale("noAds")).getParent());
        GroupDialog offer = last(GroupDialog.class);
        tap(findLabel(offer, Util.getTextLocale("buy")).getParent());
        assertTrue(alerted("notPurchased"));
        assertFalse(IAPManager.isNoAdsPurchased());
        int shown = ads.interstitialsShown;
        AdsManager.forceShowInterstitialAds();
        // Without the purchase, forced interstitials are still shown.
        assertEquals(shown + 1, ads.interstitialsShown);
        tap(offer.btnClose);

        // The last child of the bottom bar opens the diamond shop.
        tap(h.groupBottom.getChildren().peek());
        DiamondShopScreen shop = (DiamondShopScreen) screen();
        tap(shop.btnBuys[0]);
        assertTrue(alerted("notPurchased"));
        assertEquals(0, GameData.getInstance().userData.diamonds);
    }
}
