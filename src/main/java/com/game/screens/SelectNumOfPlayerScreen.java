/*
 * Shows the pre-game screen where the player picks the number of players and the bet. groupBack
 * holds the oversized background. groupContent is pinned at screen centre, so the top bar (user
 * panel and back button), the two selection groups and the start button are placed by offsets from
 * the centre. Tapping start checks the wallet against the first bet entry and against the chosen
 * PlayingData.betMoney, each multiplied by the remote multiplier; only when both checks pass is
 * PlayingData reset and the playing screen opened. A claimed reward is animated toward the user
 * panel and then refreshes the wallet shown there.
 */
package com.game.screens;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.game.Assets;
import com.game.Config;
import com.game.Events;
import com.game.classes.PlayingData;
import com.game.classes.commongroups.GroupBtnBack;
import com.game.classes.commongroups.GroupClaimReward;
import com.game.classes.commongroups.GroupUser;
import com.game.classes.playingselectmodegroups.GroupNotEnoughMoney;
import com.game.classes.playingselectmodegroups.GroupSelectBetMoney;
import com.game.classes.playingselectmodegroups.GroupSelectNumOfPlayer;
import com.game.data.BackgroundData;
import com.game.data.GameData;

import core.classes.GUI;
import core.classes.Util;
import core.sdk.platform.PlatformProxy;
import core.sdk.screens.BaseGdxScreen;
import core.sdk.screens.IScreenProxy;

public class SelectNumOfPlayerScreen extends BaseGdxScreen {

    IScreenProxy game;

    Group groupBack, groupContent;
    Image imgBackground;

    Group btnStart;
    GroupUser groupUser;
    GroupSelectNumOfPlayer groupSelectNumOfPlayer;
    GroupSelectBetMoney groupSelectBetMoney;
    GroupNotEnoughMoney groupNotEnoughMoney;

    public SelectNumOfPlayerScreen(IScreenProxy game) {
        this.game = game;
        init();
    }

    public void init() {
        initGroups();
        initElements();
    }

    public void initGroups() {
        groupBack = new Group();
        groupContent = new Group();

        stage.addActor(groupBack);
        stage.addActor(groupContent);

        // groupContent has zero size, so centre alignment puts its origin exactly at the screen
        // centre, and children use that as (0, 0).
        groupContent.setPosition(Config.CENTER.x, Config.CENTER.y, Align.center);
    }

    public void initElements() {
        imgBackground = GUI.createImage(BackgroundData.backgrounds.get(GameData.getInstance().userItemsData.backgroundEquipped));
        imgBackground.setSize(Config.WIDTH + 10, Config.HEIGHT + 10);
        imgBackground.setPosition(Config.CENTER.x, Config.CENTER.y, Align.center);
        groupBack.addActor(imgBackground);

        initGroupTop();
        initGroupSelectNumOfPlayer();
        initGroupSelectBetMoney();
        initGroupButtons();
    }

    public void initGroupTop() {
        final Group groupTop = new Group();
        // At y = CENTER.y relative to groupContent, groupTop's origin lies on the top edge of the
        // screen.
        groupTop.setPosition(0, Config.CENTER.y, Align.center);
        groupContent.addActor(groupTop);

        groupUser = new GroupUser();
        // The user panel's centre is half its width right of the point a quarter screen left of
        // centre. For example, with CENTER.x 360 and SIZE.x 200, x = -180 + 100 = -80. With y at
        // minus half its height, its top edge touches the screen top.
        groupUser.setPosition(
                -Config.CENTER.x/2f + GroupUser.SIZE.x/2f,
                -GroupUser.SIZE.y/2f, Align.center);
        groupTop.addActor(groupUser);

        GroupBtnBack groupBtnBack = new GroupBtnBack();
        // The back button sits 20 units lower than a button of BTN_ICON_SIZE flush with the top
        // edge.
        groupBtnBack.setPosition(GroupBtnBack.xOnRight, -Config.BTN_ICON_SIZE.y/2f - 20, Align.center);
        groupTop.addActor(groupBtnBack);

        Events.touch(groupBtnBack, new RunnableAction() {
            @Override
            public void run() {
               game.goHomeScreen();
            }
        });
    }

    public void initGroupSelectBetMoney() {
        groupSelectBetMoney = new GroupSelectBetMoney(this);
        groupContent.addActor(groupSelectBetMoney);
    }

    public void initGroupSelectNumOfPlayer() {
        groupSelectNumOfPlayer = new GroupSelectNumOfPlayer(this);
        groupContent.addActor(groupSelectNumOfPlayer);
    }

    public void initGroupButtons() {
        final Group groupButtons = new Group();
        // The button row is centred at 85% of the half-height below the screen centre.
        groupButtons.setPosition(0, -Config.CENTER.y * 0.85f, Align.center);
        groupContent.addActor(groupButtons);

        btnStart = GUI.createButton(Assets.selectMode.findRegion("btnContinue"),
                Util.locale.get("start"), Config.BTN_SIZE.x, Config.BTN_SIZE.y,
                Assets.font, 0.45f);

        groupButtons.addActor(btnStart);

        Events.touch(btnStart, new RunnableAction() {
            @Override
            public void run() {
                // The first check compares the wallet with the first ARR_BET_MONEY entry times the
                // multiplier and opens the not-enough-money dialog if it falls short. Otherwise
                // the chosen bet is checked: with a multiplier of 10, a bet of 500 and a wallet of
                // 3000, the first check passes (3000 ≥ 1000) but 3000 < 5000, so an alert shows
                // the required 5000 in short form.
                if(GameData.getInstance().userData.wallet < (Config.ARR_BET_MONEY.get(0) * GameData.getInstance().remoteConfigData.MULTIPLIER_BET_MONEY_TO_START)) {
                    initGroupNotEnoughMoney();
                } else {
                    if (GameData.getInstance().userData.wallet < PlayingData.betMoney * GameData.getInstance().remoteConfigData.MULTIPLIER_BET_MONEY_TO_START) {
                        String minMoneyToStartText = Util.convertMoneyToShortString(
                                PlayingData.betMoney * GameData.getInstance().remoteConfigData.MULTIPLIER_BET_MONEY_TO_START);
                        String msg = String.format("%s: %s", Util.locale.get("minMoneyToStart"), minMoneyToStartText);
                        alert(msg);
                    } else {
                        // PlayingData is reset only on the path that actually opens the playing
                        // screen.
                        PlayingData.resetDataForNewGame();

                        game.goPlaying();
                    }
                }

                // The analytics event fires on every tap, whichever branch ran.
                PlatformProxy.getInstance().analyticsController
                        .trackCustomEvent("start_game_" + GameData.getInstance().userData.gamePlayed);
            }
        });
    }

    public void initGroupNotEnoughMoney() {
        // Each call creates a new dialog on the stage and overwrites the field.
        groupNotEnoughMoney = new GroupNotEnoughMoney(this);
        stage.addActor(groupNotEnoughMoney);

        groupNotEnoughMoney.show();
    }

    public void showGroupClaimRewardEvent(double money) {
        // The user panel's position in stage coordinates is passed to the reward group, and the
        // callback given to it refreshes the wallet display.
        Vector2 newPoint = Util.getActorPositionOnStage(groupUser);

        GroupClaimReward groupClaimReward = new GroupClaimReward(money, newPoint, new RunnableAction() {
            @Override
            public void run() {
                fireUpdateUserWalletEvent();
            }
        });

        stage.addActor(groupClaimReward);
    }

    public void fireUpdateUserWalletEvent() {
        groupUser.updateUserWallet();
    }

    /**
     * Unlike the playing screen's alert, the label goes straight onto the stage, and both
     * sequences sit in one parallel action. It fades in over 0.2 s while rising 20 units over 0.5
     * s, waits 1.5 s, fades out over 0.2 s, then removes itself.
     */
    public void alert(final String label) {
        final Label lb = GUI.createLabel(Assets.font, label, Color.WHITE, 0.5f);
        lb.setPosition(Config.CENTER.x, Config.CENTER.y, Align.center);

        lb.setVisible(false);
        stage.addActor(lb);

        lb.addAction(Actions.parallel(
                Actions.sequence(
                        Actions.alpha(0.0f),
                        Actions.visible(true),
                        Actions.alpha(1.0f, 0.2f)
                ),

                // Move up
                Actions.sequence(
                        Actions.moveToAligned(Config.CENTER.x, Config.CENTER.y + 20, Align.center, 0.5f, Interpolation.sine),
                        Actions.delay(1.5f),
                        Actions.alpha(0.0f, 0.2f),
                        new RunnableAction() {
                            @Override
                            public void run() {
                                actor.remove();
                            }
                        }
                )
        ));
    }
}
