/*
 * Dialog shown on the player-count screen when the player lacks coins, offering a free coin grant
 * or a larger grant for watching a rewarded video. The reward amount and the video multiplier are
 * read from remote config once, in the constructor. Either claim path credits the wallet first,
 * sets callbackOnHided to show the screen's claim-reward view with the credited amount, and then
 * hides the dialog. Ad failures and exceptions are reported through the screen's alert.
 */
package com.game.classes.playingselectmodegroups;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.game.Assets;
import com.game.Config;
import com.game.Events;
import com.game.classes.commongroups.GroupDialog;
import com.game.data.GameData;
import com.game.screens.SelectNumOfPlayerScreen;

import core.classes.GUI;
import core.classes.Util;
import core.sdk.platform.PlatformProxy;

public class GroupNotEnoughMoney extends GroupDialog {
    public SelectNumOfPlayerScreen screen;
    public Label labelMessage, labelMoney;
    public Group btnFree, btnViewVideo;
    public double money;
    public int multiplier;

    public GroupNotEnoughMoney(SelectNumOfPlayerScreen screen) {
        this.screen = screen;

        // Read once here and captured by both button handlers, so a later config change does not
        // affect an open dialog.
        this.money = GameData.getInstance().remoteConfigData.NOT_ENOUGH_MONEY_REWARD;
        this.multiplier = GameData.getInstance().remoteConfigData.NOT_ENOUGH_MONEY_REWARD_MULTIPLIER;

        initContent();
        initListeners();
    }

    public void initContent() {
        labelTitle.setText(Util.getTextLocale("gameTitle"));

        labelMessage = GUI.createLabel(Assets.font,Util.locale.get("notEnoughMoney"), Color.WHITE,0.5f);
        labelMessage.setPosition(0, 75, Align.center);
        labelMessage.setAlignment(Align.center);
        container.addActor(labelMessage);

        labelMoney = GUI.createLabel(Assets.font,String.format("+%s", Util.convertMoneyToString(money)), Config.COLOR_YELLOW,0.8f);
        labelMoney.setPosition(0, -50, Align.center);
        container.addActor(labelMoney);

        btnFree = GUI.createButton(Assets.common.findRegion("btnGreen"),Util.locale.get("free"), Config.BTN_SIZE.x, Config.BTN_SIZE.y, Assets.font, 0.45f);
        // The two buttons sit 140 px either side of centre, below the dialog body by half a button
        // height plus 10 px.
        btnFree.setPosition(-140,-SIZE.y / 2 - Config.BTN_SIZE.y / 2 - 10,Align.center);
        container.addActor(btnFree);


        // The label shows the multiplier, for example "x3", next to the localized video text.
        btnViewVideo = GUI.createButton(Assets.common.findRegion("btnBlue"),String.format("%s x%s",Util.locale.get("viewVideo"), multiplier), Config.BTN_SIZE.x, Config.BTN_SIZE.y, Assets.font, 0.35f);
        btnViewVideo.setPosition(140,-SIZE.y / 2 - Config.BTN_SIZE.y / 2 - 10,Align.center);

        GUI.updateGroupAdsRewardStatus(btnViewVideo);

        container.addActor(btnViewVideo);
    }

    public void initListeners() {
        Events.touch(btnFree, new RunnableAction() {
            @Override
            public void run() {
                // The wallet is credited before the dialog closes, so the coins are granted even
                // if the follow-up view is never shown.
                GameData.getInstance().userData.changeWallet(money);
                // Assigned before hide() so the claim-reward view is queued for when the dialog
                // finishes closing.
                callbackOnHided = new Runnable() {
                    @Override
                    public void run() {
                        screen.showGroupClaimRewardEvent(money);
                    }
                };

                hide();
            }
        });

        Events.touch(btnViewVideo, new RunnableAction() {
            @Override
            public void run() {
                try {
                    // The first runnable is the reward path and the second is the failure path.
                    // Only the reward path credits coins and closes the dialog; on failure the
                    // dialog stays open.
                    PlatformProxy.getInstance().adsController.showRewardedAds(new Runnable() {
                        @Override
                        public void run() {
                            // Pays reward times multiplier; for example, a reward of 500 with
                            // multiplier 3 credits 1500.
                            GameData.getInstance().userData.changeWallet(money * multiplier);
                            callbackOnHided = new Runnable() {
                                @Override
                                public void run() {
                                    screen.showGroupClaimRewardEvent(money * multiplier);
                                }
                            };

                            hide();
                        }
                    }, new Runnable() {
                        @Override
                        public void run() {
                            screen.alert(Util.locale.get("adFailMessage"));
                        }
                    });
                } catch (Exception ignored) {
                    screen.alert(Util.locale.get("adCanNotLoadMessage"));
                }
            }
        });
    }
}
