/*
 * Grants ONLINE_REWARD coins after a rewarded video, but only when ONLINE_REWARD_COUNTDOWN
 * milliseconds have passed since lastTimeToGetReward and the reward counter is within the
 * configured maximum. The constructor decides canClaim once; initContent then builds the video
 * button, or leaves an empty label that act refreshes every frame with the time left. A successful
 * ad credits the wallet, tells the home screen, and swaps the hide callback so the claim popup
 * appears after the dialog is removed. A failed ad only raises an alert and leaves the dialog
 * open.
 */
package com.game.classes.homegroups;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.game.Assets;
import com.game.Config;
import com.game.Events;
import com.game.classes.commongroups.GroupDialog;
import com.game.data.GameData;
import com.game.data.OnlineRewardData;
import com.game.data.RemoteConfigData;
import com.game.screens.HomeScreen;

import core.classes.GUI;
import core.classes.Util;
import core.sdk.platform.PlatformProxy;

/**
 * Coins for a rewarded video once the countdown since the last one is over; until then, the time
 * left. Built on each tap and removed once hidden.
 */
public class GroupGetOnlineReward extends GroupDialog {
    public HomeScreen home;
    /**
     * Fixed at construction and never set by act, so if the countdown runs out while the dialog is
     * open the label stops at 00:00 and a new dialog is needed to claim.
     */
    public boolean canClaim;
    public Label labelMessage;
    public Group btnVideo;

    public GroupGetOnlineReward(HomeScreen home) {
        this.home = home;
        OnlineRewardData data = GameData.getInstance().onlineRewardData;
        RemoteConfigData config = GameData.getInstance().remoteConfigData;
        // Example: with a countdown of 600000 and a last claim 450000 ms ago, 450000 < 600000, so
        // canClaim is false whatever the counter holds.
        canClaim = System.currentTimeMillis() - data.lastTimeToGetReward >= config.ONLINE_REWARD_COUNTDOWN
                && data.getRewardCounter <= config.ONLINE_REWARD_MAX_COUNTER;
        initContent();
        initListeners();
    }

    @Override
    public void initContent() {
        labelTitle.setText(Util.getTextLocale("reward"));

        Image imgReward = GUI.createImage(Assets.online.findRegion("onlineReward"), 150, 150);
        imgReward.setPosition(0, 30, Align.center);
        container.addActor(imgReward);

        labelMessage = GUI.createLabel(Assets.font, "", Color.WHITE, 0.5f);
        labelMessage.setPosition(0, -100, Align.center);
        container.addActor(labelMessage);

        if (canClaim) {
            labelMessage.setText(Util.getTextLocale("onlineRewardMessage",
                    Util.convertMoneyToString(GameData.getInstance().remoteConfigData.ONLINE_REWARD)));

            btnVideo = GUI.createButton(Assets.common.findRegion("btnGreen"), Util.locale.get("viewVideo"),
                    Config.BTN_SIZE.x, Config.BTN_SIZE.y, Assets.font, 0.4f);
            Image imgVideo = GUI.createImage(Assets.common.findRegion("btnVideo"));
            imgVideo.setPosition(35, Config.BTN_SIZE.y / 2, Align.center);
            btnVideo.addActor(imgVideo);
            btnVideo.setPosition(0, -SIZE.y / 2 - Config.BTN_SIZE.y / 2 - 10, Align.center);
            container.addActor(btnVideo);
        }

        initBtnClose();
    }

    @Override
    public void initListeners() {
        // Set before the early return so that closing without claiming also removes the dialog
        // from its parent.
        callbackOnHided = new Runnable() {
            @Override
            public void run() {
                remove();
            }
        };
        if (!canClaim)
            return;

        Events.touch(btnVideo, new RunnableAction() {
            @Override
            public void run() {
                PlatformProxy.getInstance().adsController.showRewardedAds(new Runnable() {
                    @Override
                    public void run() {
                        // The reward is read when the ad finishes, not when the button is tapped,
                        // and is captured as final for the later popup.
                        final double reward = GameData.getInstance().remoteConfigData.ONLINE_REWARD;
                        GameData.getInstance().userData.changeWallet(reward);
                        home.fireGetOnlineRewardEvent();
                        // Replaced only on success, so the claim popup follows the removal only
                        // when coins were paid out.
                        callbackOnHided = new Runnable() {
                            @Override
                            public void run() {
                                remove();
                                home.showGroupClaimRewardEvent(reward);
                            }
                        };
                        hide();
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

    @Override
    public void act(float delta) {
        super.act(delta);
        if (!canClaim) {
            OnlineRewardData data = GameData.getInstance().onlineRewardData;
            // Example: 125000 ms left gives 125000 / 60000 = 2 minutes and 125000 / 1000 % 60 = 5
            // seconds, shown as 02:05; minutes are not wrapped, so 3725000 ms shows 62:05, and
            // Math.max keeps an elapsed countdown at 00:00.
            long left = Math.max(0, GameData.getInstance().remoteConfigData.ONLINE_REWARD_COUNTDOWN
                    - (System.currentTimeMillis() - data.lastTimeToGetReward));
            labelMessage.setText(Util.getTextLocale("onlineRewardWait",
                    String.format("%02d:%02d", left / 60000, left / 1000 % 60)));
        }
    }
}
