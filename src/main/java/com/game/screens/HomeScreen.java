/*
 * Builds the game's home menu and routes taps from it to other screens and popups. Three layers
 * are added to the stage in back-to-front order: a background layer (image plus particle effect),
 * a content layer (top bar, center buttons, bottom bar, lucky spinner) and a layer above the
 * content. The popups for settings, more games, continue-or-reset and daily gift are added
 * straight to the stage after these layers, so they draw over all of them. The constructor
 * registers the screen globally and runs `init()` in a fixed order. Popups and child groups that
 * receive `this` can call back into the public `fire*` and update methods to navigate or refresh
 * the wallet display.
 */
package com.game.screens;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.game.Assets;
import com.game.Config;
import com.game.Events;
import com.game.Phase10;
import com.game.classes.PlayingData;
import com.game.classes.commongroups.GroupButtonImageText;
import com.game.classes.commongroups.GroupClaimReward;
import com.game.classes.commongroups.GroupUser;
import com.game.classes.homegroups.GroupButtonOffline;
import com.game.classes.homegroups.GroupButtonWithFriend;
import com.game.classes.homegroups.GroupContinueOrReset;
import com.game.classes.homegroups.GroupGetOnlineReward;
import com.game.classes.homegroups.GroupMoreGame;
import com.game.classes.homegroups.GroupSettings;
import com.game.classes.homegroups.dailygift.GroupDailyGift;
import com.game.data.BackgroundData;
import com.game.data.GameData;
import com.game.iap.services.IAPManager;

import core.classes.ActorParticleEffect;
import core.classes.GUI;
import core.classes.Tweens;
import core.classes.Util;
import core.sdk.luckyspinner.GroupLuckySpinner;
import core.sdk.luckyspinner.events.IEventGroupLuckySpinner;
import core.sdk.platform.PlatformProxy;
import core.sdk.screens.BaseGdxScreen;
import core.sdk.screens.IScreenProxy;

public class HomeScreen extends BaseGdxScreen implements IEventGroupLuckySpinner {
    /**
     * Set by the constructor, so it holds the most recently constructed home screen, or null
     * before the first one is built.
     */
    static HomeScreen instance;

    public static HomeScreen getInstance() {
        return instance;
    }

    //NOTE: Elements
    IScreenProxy game;
    Image imgBackground;
    public GroupButtonImageText btnPlayer, btnWallet, btnDiamond;
    Image imgLogo, btnPlay, btnRating;
    GroupButtonOffline btnOffline;
    GroupButtonWithFriend btnOnline;

    Group groupBack, groupContent, groupContentOver,
            groupTop, groupCenter, groupBottom, btnSetting, btnDailyGift, btnMoreGame, btnOnlineReward
            , btnShop, btnAchievement, btnSpin, btnLeaderBoard;

    GroupUser groupUser;
    GroupSettings groupSettings;
    GroupDailyGift groupDailyGift;
    GroupLuckySpinner groupLuckySpinner;
    GroupMoreGame groupMoreGame;
    GroupContinueOrReset groupContinueOrReset;

    /**
     * The screen is registered as current and stored in `instance` before `init()`, so
     * `getInstance()` already returns it while child groups are being constructed.
     */
    public HomeScreen(IScreenProxy game) {
        Phase10.getInstance().setCurrentScreen(this);
        this.game = game;
        instance = this;
        init();
    }

    /**
     * The order matters: `initGroups` creates the layers that `initElements` fills, and the
     * daily-gift check runs last because it uses `groupTop` and `groupDailyGift`.
     */
    public void init() {
        initGroups();
        initElements();
        initEvents();
        initData();
        checkConditionToShowGroupDailyGift();
    }

    /**
     * The layers are added in this order, so the stage draws them back to front. The two content
     * layers are centered on `Config.CENTER`, so their children use coordinates relative to the
     * screen center. `groupBack` stays at the origin, so its children use stage coordinates.
     */
    public void initGroups() {
        groupBack = new Group();
        groupContent = new Group();
        groupContentOver = new Group();

        stage.addActor(groupBack);
        stage.addActor(groupContent);
        stage.addActor(groupContentOver);
        groupContent.setPosition(Config.CENTER.x, Config.CENTER.y, Align.center);
        groupContentOver.setPosition(Config.CENTER.x, Config.CENTER.y, Align.center);
    }

    public void initElements() {
        // The texture is picked from `BackgroundData.backgrounds` using the user's equipped
        // background. The image is 10 units larger on each axis and centered, so it overhangs
        // every edge by 5 units.
        imgBackground = GUI.createImage(BackgroundData.backgrounds.get(GameData.getInstance().userItemsData.backgroundEquipped));
        imgBackground.setSize(Config.WIDTH+10, Config.HEIGHT+10);
        imgBackground.setPosition(Config.CENTER.x, Config.CENTER.y, Align.center);
        groupBack.addActor(imgBackground);
        ActorParticleEffect particleEffect = new ActorParticleEffect(Assets.flickerEffect, true);
        particleEffect.setPosition(Config.CENTER.x, Config.CENTER.y);
        groupBack.addActor(particleEffect);

        // The lucky spinner is added to `groupContent` after the top, center and bottom groups, so
        // it draws above them. The four popups go to the stage after all layers, and the daily
        // gift is added last, which makes it the topmost of them.
        initGroupTop();
        initGroupCenter();
        initGroupBottom();
        initGroupSettings();
        initGroupMoreGame();
        initGroupContinueOrReset();
        initGroupLuckySpinner();
        initGroupDailyGift();
    }

    public void initGroupLuckySpinner() {
        groupLuckySpinner = new GroupLuckySpinner(this);
        groupContent.addActor(groupLuckySpinner);
    }

    public void initGroupCenter() {
        groupCenter = new Group();
        groupCenter.setPosition(0, 0, Align.center);
        groupContent.addActor(groupCenter);

        Assets.logo.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        imgLogo = GUI.createImage(Assets.logo, 482, 316);
        // The logo position is measured from the screen center. For a width of 720, x = -360 +
        // 0.4583*720 ≈ -30, which is slightly left of center.
        imgLogo.setPosition(-Config.WIDTH / 2 + Config.WIDTH * 0.4583f, +Config.HEIGHT / 2 - Config.HEIGHT * 0.325f, Align.center);
        groupCenter.addActor(imgLogo);

        btnOffline = new GroupButtonOffline();
        btnOffline.setPosition(0, -120, Align.center);
        // Tapping the offline button starts a new setup when the autosaved board is new. Otherwise
        // it asks through the continue-or-reset popup whether to resume or discard the saved game.
        btnOffline.initClickEvent(new Runnable() {
            @Override
            public void run() {
                PlatformProxy.getInstance().analyticsController.trackCustomEvent("btn_offline");

                if (GameData.getInstance().boardAutoSavedData.isNewBoard) {
                    fireGoSelectNumOfPlayerScreenEvent();
                } else {
                    fireShowGroupContinueOrResetEvent();
                }
            }
        });
        groupCenter.addActor(btnOffline);

        // GroupButtonWithFriend
        btnOnline = new GroupButtonWithFriend(this);
        btnOnline.setPosition(0, -310, Align.center);
        // This button is created hidden, and nothing in this class makes it visible.
        btnOnline.setVisible(false);
        groupCenter.addActor(btnOnline);
    }

    public void initGroupTop() {
        groupTop = new Group();
        // Placing the group at H/2 minus half the user panel's height puts the centered panel's
        // top edge on the top edge of the screen.
        groupTop.setPosition(0, Config.HEIGHT / 2 - GroupUser.SIZE.y / 2, Align.center);
        groupContent.addActor(groupTop);

        //NOTE: Group User
        groupUser = new GroupUser();
        groupUser.setPosition(0, 0, Align.center);
        groupTop.addActor(groupUser);

        btnSetting = new Group();
        // The settings button sits 55 units in from the right edge. The pad image is centered on
        // the group origin, while the gear image keeps its default bottom-left placement at that
        // origin.
        btnSetting.setPosition(Config.WIDTH / 2 - 55, 20, Align.center);
        Image imgPad = GUI.createImage(Assets.common.findRegion("padRight"));
        imgPad.setPosition(0, 0, Align.center);
        btnSetting.addActor(imgPad);
        Image imgSetting = GUI.createImage(Assets.common.findRegion("btnSetting"));
        btnSetting.addActor(imgSetting);
        groupTop.addActor(btnSetting);

        //NOTE: Button Daily Gift
        btnDailyGift = new Group();
        btnDailyGift.setPosition(Config.WIDTH / 2 - 70, -110, Align.center);
        Image imgDailyGift = GUI.createImage(Assets.common.findRegion("rectBackground"));
        imgDailyGift.setPosition(0, 0, Align.center);
        btnDailyGift.addActor(imgDailyGift);
        Image imgDailyReward = GUI.createImage(Assets.common.findRegion("dailyReward"));
        imgDailyReward.setPosition(0, 10, Align.center);
        btnDailyGift.addActor(imgDailyReward);
        Label txtDaily = GUI.createLabel(Assets.font, Util.getTextLocale("daily"), 0.4f);
        txtDaily.setAlignment(Align.center);
        txtDaily.setPosition(0, -40, Align.center);
        btnDailyGift.addActor(txtDaily);
        groupTop.addActor(btnDailyGift);

        //NOTE: Button Online Reward
        btnOnlineReward = new Group();
        btnOnlineReward.setPosition(Config.WIDTH / 2 - 70, -240, Align.center);
        Image imgReward = GUI.createImage(Assets.common.findRegion("rectBackground"));
        imgReward.setPosition(0, 0, Align.center);
        btnOnlineReward.addActor(imgReward);
        Image imgOnlineReward = GUI.createImage(Assets.common.findRegion("freeCoin"));
        imgOnlineReward.setPosition(0, 10, Align.center);
        btnOnlineReward.addActor(imgOnlineReward);
        Label txtReward = GUI.createLabel(Assets.font, Util.getTextLocale("reward"), 0.4f);
        txtReward.setAlignment(Align.center);
        txtReward.setPosition(0, -40, Align.center);
        btnOnlineReward.addActor(txtReward);
        groupTop.addActor(btnOnlineReward);

        // With a strict `>`, a counter equal to `ONLINE_REWARD_MAX_COUNTER` still leaves the
        // button active. Above it, the button is tinted grey (0x777777ff) and stops taking
        // touches. Otherwise, when `System.currentTimeMillis()` shows at least
        // `ONLINE_REWARD_COUNTDOWN` milliseconds since the last claim, the icon shakes to show
        // that a reward is ready.
        if (GameData.getInstance().onlineRewardData.getRewardCounter> GameData.getInstance().remoteConfigData.ONLINE_REWARD_MAX_COUNTER) {
            btnOnlineReward.setColor(new Color(0x777777ff));
            btnOnlineReward.setTouchable(Touchable.disabled);
        } else if (System.currentTimeMillis() - GameData.getInstance().onlineRewardData.lastTimeToGetReward >= GameData.getInstance().remoteConfigData.ONLINE_REWARD_COUNTDOWN) {
            Tweens.shakeAndJump(imgOnlineReward);
        }

        // The user panel uses the touch helper without animation, unlike the other buttons here.
        // Tapping it opens the user info screen.
        Events.touchWithoutAnimation(groupUser, new RunnableAction() {
            @Override
            public void run() {
                PlatformProxy.getInstance().analyticsController.trackCustomEvent("btn_click_player");

                game.goUserInfo();
            }
        });

        // `groupSettings` is only created later in `initElements`. It is safe to use here because
        // it is read when the tap fires, which is after `init()` has finished.
        Events.touch(btnSetting, new RunnableAction() {
            @Override
            public void run() {
                groupSettings.show();
            }
        });

        Events.touch(btnDailyGift, new RunnableAction() {
            @Override
            public void run() {
                PlatformProxy.getInstance().analyticsController.trackCustomEvent("btn_daily_gift");

                groupDailyGift.show();
            }
        });

        // Every tap builds a fresh online-reward popup through `initGroupGetOnlineReward`, rather
        // than reusing one instance.
        Events.touch(btnOnlineReward, new RunnableAction() {
            @Override
            public void run() {
                PlatformProxy.getInstance().analyticsController.trackCustomEvent("btn_watch_video");

                initGroupGetOnlineReward();
            }
        });
    }

    public void initGroupBottom() {
        groupBottom = new Group();
        // The group origin is the bottom edge of the screen, so the y of 92 used below places each
        // bottom button 92 units above that edge. From left to right they sit at x = -W/2+100,
        // -85, 85 and W/2-100.
        groupBottom.setPosition(0, -Config.HEIGHT / 2, Align.center);
        groupContent.addActor(groupBottom);

        //Pad Bottom
        Image imgPadBottom = GUI.createImage(Assets.common.findRegion("padBottom"));
        imgPadBottom.setPosition(0, 42, Align.center);
        groupBottom.addActor(imgPadBottom);

        //btn Shop
        btnShop = new Group();
        Image imgPadShop = GUI.createImage(Assets.common.findRegion("padHighlight"));
        imgPadShop.setPosition(0, 0, Align.center);
        Image imgShop = GUI.createImage(Assets.common.findRegion("shop"));
        imgShop.setPosition(0, 35, Align.center);
        Label txtShop = GUI.createLabel(Assets.font, Util.getTextLocale("shop"), 0.5f);
        txtShop.setAlignment(Align.center);
        txtShop.setPosition(0, -35, Align.center);
        btnShop.addActor(imgPadShop);
        btnShop.addActor(imgShop);
        btnShop.addActor(txtShop);
        btnShop.setPosition(-Config.WIDTH / 2 + 100, 92, Align.center);
        groupBottom.addActor(btnShop);

        //Btn Achievement
        btnAchievement = new Group();
        Image imgPadAchievement = GUI.createImage(Assets.common.findRegion("padNormal"));
        imgPadAchievement.setPosition(0, 0, Align.center);
        Image imgAchievement = GUI.createImage(Assets.common.findRegion("achieve"));
        imgAchievement.setPosition(0, 35, Align.center);
        Label txtAchievement = GUI.createLabel(Assets.font, Util.getTextLocale("achieve"), 0.5f);
        txtAchievement.setAlignment(Align.center);
        txtAchievement.setPosition(0, -35, Align.center);
        btnAchievement.addActor(imgPadAchievement);
        btnAchievement.addActor(imgAchievement);
        btnAchievement.addActor(txtAchievement);
        btnAchievement.setPosition(-85, 92, Align.center);
        groupBottom.addActor(btnAchievement);

        //Btn Spin
        btnSpin = new Group();
        Image imgPadSpin = GUI.createImage(Assets.common.findRegion("padNormal"));
        imgPadSpin.setPosition(0, 0, Align.center);
        Image imgSpin = GUI.createImage(Assets.common.findRegion("spin"));
        imgSpin.setPosition(0, 35, Align.center);
        Label txtSpin = GUI.createLabel(Assets.font, Util.getTextLocale("minigame"), 0.5f);
        txtSpin.setAlignment(Align.center);
        txtSpin.setPosition(0, -35, Align.center);
        btnSpin.addActor(imgPadSpin);
        btnSpin.addActor(imgSpin);
        btnSpin.addActor(txtSpin);
        btnSpin.setPosition(Config.WIDTH / 2 - 100, 92, Align.center);
        groupBottom.addActor(btnSpin);

        //Btn Leaderboard
        btnLeaderBoard = new Group(); //button with event
        Image imgPadLeader = GUI.createImage(Assets.common.findRegion("padNormal"));
        imgPadLeader.setPosition(0, 0, Align.center);
        Image imgLeader = GUI.createImage(Assets.common.findRegion("topPlayer"));
        imgLeader.setPosition(0, 35, Align.center);
        Label txtLeader = GUI.createLabel(Assets.font, Util.getTextLocale("rank"), 0.5f);
        txtLeader.setAlignment(Align.center);
        txtLeader.setPosition(0, -35, Align.center);
        btnLeaderBoard.addActor(imgPadLeader);
        btnLeaderBoard.addActor(imgLeader);
        btnLeaderBoard.addActor(txtLeader);
        btnLeaderBoard.setPosition(85, 92, Align.center);
        groupBottom.addActor(btnLeaderBoard);
        Events.touch(btnLeaderBoard, new RunnableAction() {
            @Override
            public void run() {
                PlatformProxy.getInstance().analyticsController.trackCustomEvent("btn_top_100");

                game.goLeaderboard();
            }
        });

        //btn moreGame
        btnMoreGame = new Group();
        btnMoreGame.setPosition(Config.WIDTH / 2 - 100, Config.HEIGHT / 4, Align.center);
        Image imgBackgroundMoreGame = GUI.createImage(Assets.moreGame.findRegion("cirle_background_effect"));
        imgBackgroundMoreGame.setPosition(0, 0, Align.center);
        Image imgMoreGame = GUI.createImage(Assets.moreGame.findRegion("moreGameIcon"));
        imgMoreGame.setPosition(0, 0, Align.center);
        btnMoreGame.addActor(imgBackgroundMoreGame);
        btnMoreGame.addActor(imgMoreGame);
        groupBottom.addActor(btnMoreGame);

        // Both parallel branches last 2 seconds: scaling to 1.2 over 1s and back to 1.1 over 1s,
        // while rotating 90 degrees over 2s. Each loop of `forever` therefore pulses once and
        // turns a quarter circle, and the two branches stay in step.
        imgBackgroundMoreGame.addAction(Actions.forever(Actions.parallel((Actions.sequence(
                Actions.scaleTo(1.2F, 1.2F, 1.0F), Actions.scaleTo(1.1F, 1.1F, 1.0F)))
                , Actions.rotateBy(90f, 2f))));

        Events.touch(btnMoreGame, new RunnableAction() {
            @Override
            public void run() {
                PlatformProxy.getInstance().analyticsController.trackCustomEvent("btn_more_game");

                groupMoreGame.show();
            }
        });

        Events.touch(btnSpin, new RunnableAction() {
            @Override
            public void run() {
                PlatformProxy.getInstance().analyticsController.trackCustomEvent("btn_spin");

                groupLuckySpinner.show();
            }
        });

        Events.touch(btnShop, new RunnableAction() {
            @Override
            public void run() {
                PlatformProxy.getInstance().analyticsController.trackCustomEvent("btn_shop");

                Phase10.getInstance().goShopScreen();
            }
        });

        Events.touch(btnAchievement, new RunnableAction() {
            @Override
            public void run() {
                PlatformProxy.getInstance().analyticsController.trackCustomEvent("btn_achievement");
                Phase10.getInstance().goAchievements();
            }
        });

        //NOTE: Button No Ads
        initGroupBtnNoAds();
        initGroupBtnDiamondShop();
    }

    /**
     * The group for button No Ads
     */
    void initGroupBtnNoAds() {
        // The no-ads button uses the same x as the more-games button and sits 150 units higher,
        // stacking above it on the right.
        Vector2 worldPos = new Vector2(Config.WIDTH / 2 - 100, Config.HEIGHT / 4+150);
        IAPManager.initBtnNoAds(groupBottom, worldPos);
    }

    /**
     * The group for button Diamond shop
     */
    void initGroupBtnDiamondShop() {
        // The diamond-shop button mirrors the more-games button on the left side, at the same
        // height (H/4).
        Vector2 worldPos = new Vector2(-Config.WIDTH / 2 + 100, Config.HEIGHT / 4);
        IAPManager.initBtnDiamondShop(groupBottom, worldPos);
    }

    /**
     * Each call adds a new popup to the top of the stage and shows it at once. Earlier instances
     * are not removed here.
     */
    public void initGroupGetOnlineReward() {
        GroupGetOnlineReward groupGetOnlineReward = new GroupGetOnlineReward(this);
        stage.addActor(groupGetOnlineReward);
        groupGetOnlineReward.show();
    }

    public void initGroupSettings() {
        groupSettings = new GroupSettings(this);
        stage.addActor(groupSettings);
    }

    public void initGroupMoreGame() {
        groupMoreGame = new GroupMoreGame(this);
        stage.addActor(groupMoreGame);
    }

    public void initEvents() {

    }

    public void initGroupDailyGift() {
        groupDailyGift = new GroupDailyGift(this);
        stage.addActor(groupDailyGift);
    }

    public void initGroupContinueOrReset() {
        groupContinueOrReset = new GroupContinueOrReset(this);
        stage.addActor(groupContinueOrReset);
    }

    public void initData() {

    }

    /**
     * When today's daily reward is unclaimed, the gift popup and sound are scheduled as a 0.01s
     * delayed action on `groupTop`. They therefore run on a later stage update rather than during
     * construction. Otherwise, the no-ads purchase prompt is shown instead.
     */
    public void checkConditionToShowGroupDailyGift() {
        if (!GameData.getInstance().dailyRewardData.isClaimRewardToday) {
            groupTop.addAction(Actions.sequence(Actions.delay(0.01f), Actions.run(new Runnable() {
                @Override
                public void run() {
                    groupDailyGift.show();
                    Events.playSound(Assets.openRewardSound);
                }
            })));
        } else {
            IAPManager.showGroupNoAdsPurchase(false);
        }
    }

    /**
     * `onlineRewardData.getReward()` records the claim and is expected to advance
     * `getRewardCounter`. Once the counter passes the maximum, the button is greyed and its
     * listeners are cleared, so further taps do nothing. This matches the disabled state that
     * `initGroupTop` sets on a fresh screen. Finally, the button's actions are cleared and its
     * rotation and position are restored to the layout values from `initGroupTop`.
     */
    public void fireGetOnlineRewardEvent() {
        GameData.getInstance().onlineRewardData.getReward();
        if (GameData.getInstance().onlineRewardData.getRewardCounter > GameData.getInstance().remoteConfigData.ONLINE_REWARD_MAX_COUNTER) {
            btnOnlineReward.setColor(new Color(0x777777ff));
            btnOnlineReward.clearListeners();
        }
        btnOnlineReward.clearActions();
        btnOnlineReward.setRotation(0);
        btnOnlineReward.setPosition(Config.WIDTH / 2 - 70, -240, Align.center);
    }

    /**
     * The reward animation starts at the user panel's stage position. When it completes, the coin
     * and diamond displays are refreshed together.
     */
    public void showGroupClaimRewardEvent(double reward) {
        Vector2 startPos = Util.getActorPositionOnStage(groupUser);
        GroupClaimReward groupClaimReward = new GroupClaimReward(reward, startPos, new RunnableAction() {
            @Override
            public void run() {
                fireUpdateUserMoneyAndDiamondEvent();
            }
        });
        stage.addActor(groupClaimReward);
    }

    public void fireGoSelectNumOfPlayerScreenEvent() {
        game.goSelectNumOfPlayerScreen();
    }

    public void fireGoPlayingScreenEvent() {
        // The autosaved board is loaded into `PlayingData` before the switch, so the playing
        // screen resumes the saved game instead of starting empty.
        PlayingData.loadDataFromAutoSaved();
        game.goPlaying();
    }

    public void fireGoWaitingRoomScreenEvent() {
        game.goWaitingRoomScreen();
    }

    public void fireShowGroupJoinWaitingRoomEvent() {

    }

    public void fireShowGroupContinueOrResetEvent() {
        groupContinueOrReset.show();
    }

    public void fireUpdateUserWalletEvent() {
        // Only the coin wallet is refreshed here; `fireUpdateUserMoneyAndDiamondEvent` refreshes
        // both coins and diamonds.
        Events.playSound(Assets.coinStopChangeSound);
        groupUser.updateUserWallet();
    }

    public void fireUpdateUserMoneyAndDiamondEvent() {
        Events.playSound(Assets.coinStopChangeSound);
        groupUser.updateUserWallet();
        groupUser.updateUserDiamond();
    }

    public void fireGoTutorialScreenEvent() {
        game.goTutorialScreen();
    }

    public void updateUserDiamond() {
        groupUser.updateUserDiamond();
    }

    public void updateUserCoin() {
        groupUser.updateUserWallet();
    }

    /**
     * Shows a message that fades in while rising 20 units, holds, fades out and then removes
     * itself. Its lifetime is 0.5s move + 1.5s delay + 0.2s fade = 2.2s.
     */
    public void alert(String msg) {
        final Label txtAlert = GUI.createLabel(Assets.font, msg, Color.WHITE, 0.5f);
        txtAlert.setPosition(Config.CENTER.x, Config.CENTER.y, Align.center);
        // The label is created at full opacity, so it starts hidden. The first sequence then sets
        // alpha to 0 before making it visible, which keeps it from appearing at full strength for
        // a frame.
        txtAlert.setVisible(false);
        stage.addActor(txtAlert);

        txtAlert.addAction(Actions.parallel(Actions.sequence(Actions.alpha(0), Actions.visible(true), Actions.alpha(1, 0.2f)),
                Actions.sequence(Actions.moveToAligned(Config.CENTER.x, Config.CENTER.y + 20, Align.center, 0.5f, Interpolation.sine),
                        Actions.delay(1.5f),
                        Actions.alpha(0, 0.2f),
                        new RunnableAction() {
                            @Override
                            public void run() {
                                // `actor` is the action's target, which the parallel and sequence
                                // actions pass down to it as `txtAlert`, so the alert label
                                // removes itself from the stage.
                                actor.remove();
                            }
                        })));
    }

    @Override
    public void onGroupLuckySpinnerAlert(String msg) {
        alert(msg);
    }

}
