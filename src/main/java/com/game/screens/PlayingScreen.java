/*
 * Runs the in-game screen on two stages. The main stage holds the equipped background, a flicker
 * particle effect, three touch-through layers (back, middle, front) and popups created on demand;
 * the overlay stage holds the settings, back-to-menu, score-rule and reward-ad confirmation
 * dialogs, which are built once and reopened with show(). The Handler is built last and receives
 * this screen; the public fire* methods show dialogs, change the handler's state, or leave through
 * the IScreenProxy. PlayingData.isPause is static shared state: while it is true, draw() stops
 * acting the main stage but keeps acting the overlay stage.
 */
package com.game.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.game.Assets;
import com.game.Config;
import com.game.classes.BaseHandler;
import com.game.classes.Handler;
import com.game.classes.PlayingData;
import com.game.classes.commongroups.GroupConfirmViewRewardAds;
import com.game.classes.playinggroups.GroupBackToMenu;
import com.game.classes.playinggroups.GroupGetMoreMagicCards;
import com.game.classes.playinggroups.GroupPlayingPhase;
import com.game.classes.playinggroups.GroupScoreRule;
import com.game.classes.playinggroups.GroupSelectTargetBlockTurn;
import com.game.classes.playinggroups.GroupSettings;
import com.game.classes.playinggroups.GroupSuggestRating;
import com.game.classes.playinggroups.GroupSummaryGame;
import com.game.classes.playinggroups.GroupTop;
import com.game.classes.shopgroups.GroupShop;
import com.game.data.BackgroundData;
import com.game.data.GameData;
import com.game.management.AdsManager;

import core.classes.ActorParticleEffect;
import core.classes.GUI;
import core.sdk.achievements.AchievementsService;
import core.sdk.achievements.ui.groups.GroupAchievementsItem;
import core.sdk.platform.PlatformProxy;
import core.sdk.screens.BaseGdxScreen;
import core.sdk.screens.IScreenProxy;

public class PlayingScreen extends BaseGdxScreen {

    public IScreenProxy game;

    public Group backLayer, middleLayer, frontLayer;
    public Handler handler;
    public Image imgBackground;

    public GroupTop groupTop;
    public Boolean isViewRewardAds = false;
    /**
     * Created in the field initializer from the inherited viewport, so it shares the main stage's
     * viewport; draw() renders it after the main stage, so its dialogs appear on top.
     */
    public Stage overlayStage = new Stage(viewport);

    public GroupBackToMenu groupBackToMenu;
    public GroupSettings groupSettings;
    GroupScoreRule groupScoreRule;
    GroupConfirmViewRewardAds groupConfirmViewRewardAds;
    GroupShop groupShop;

    GroupSummaryGame groupSummaryGame;

    public PlayingScreen(IScreenProxy game) {
        // overlayStage is added first so its dialogs get each touch before the main stage; this
        // multiplexer replaces whatever input processor was set before.
        InputMultiplexer multiplexer = new InputMultiplexer();
        multiplexer.addProcessor(overlayStage);
        multiplexer.addProcessor(stage);
        Gdx.input.setInputProcessor(multiplexer);

        this.game = game;
        init();
    }

    /**
     * Order matters: initLayers must run before initGroupTop adds to backLayer, and the handler is
     * created only after all layers and groups exist.
     */
    public void init() {
        initBackground();
        initLayers();

        initGroupTop();
        initGroupSettings();
        initGroupBackToMenu();
        initGroupScoreRule();
        initGroupConfirmViewRewardAds();

        initHandler();
    }

    public void initBackground() {
        imgBackground = GUI.createImage(BackgroundData.backgrounds.get(GameData.getInstance().userItemsData.backgroundEquipped));
        // The image is 10 units larger than the screen and centred, so it overhangs each edge by 5
        // units.
        imgBackground.setSize(Config.WIDTH + 10, Config.HEIGHT + 10);
        imgBackground.setPosition(Config.CENTER.x, Config.CENTER.y, Align.center);
        stage.addActor(imgBackground);

        // Added after the background and before initLayers, so the effect draws above the
        // background but below every layer.
        ActorParticleEffect anim = new ActorParticleEffect(Assets.flickerEffect, true);
        anim.setPosition(Config.CENTER.x, Config.CENTER.y);
        stage.addActor(anim);
    }

    public void initLayers() {
        backLayer = new Group();
        middleLayer = new Group();
        frontLayer = new Group();
        // The layers only pass hits to their children, so a touch that misses frontLayer's
        // children reaches the actors beneath it.
        backLayer.setTouchable(Touchable.childrenOnly);
        middleLayer.setTouchable(Touchable.childrenOnly);
        frontLayer.setTouchable(Touchable.childrenOnly);
        // Only frontLayer is given the full screen size; backLayer and middleLayer keep zero size
        // at the origin.
        frontLayer.setSize(Config.WIDTH, Config.HEIGHT);
        frontLayer.setPosition(0, 0);

        stage.addActor(backLayer);
        stage.addActor(middleLayer);
        stage.addActor(frontLayer);
    }

    public void initGroupTop() {
        groupTop = new GroupTop(this);
        backLayer.addActor(groupTop);
    }

    public void initGroupSettings() {
        groupSettings = new GroupSettings(this);
        overlayStage.addActor(groupSettings);
    }

    public void initGroupBackToMenu() {
        groupBackToMenu = new GroupBackToMenu(this);
        overlayStage.addActor(groupBackToMenu);
    }

    public void initGroupScoreRule() {
        groupScoreRule = new GroupScoreRule();
        overlayStage.addActor(groupScoreRule);
    }

    public void initGroupConfirmViewRewardAds() {
        groupConfirmViewRewardAds = new GroupConfirmViewRewardAds();
        overlayStage.addActor(groupConfirmViewRewardAds);
    }

    public void initHandler() {
        handler = new Handler(this);
    }

    public void fireShowGroupPlayingPhaseEvent() {
        // A new phase group is built on each call from the saved board's isNewBoard flag and
        // placed on frontLayer, so it pauses with the main stage.
        GroupPlayingPhase groupPlayingPhase = new GroupPlayingPhase(GameData.getInstance().boardAutoSavedData.isNewBoard);
        groupPlayingPhase.initOnCompletePlayingPhase(new Runnable() {
            @Override
            public void run() {
                // Moves the handler to STATE_DISTRIBUTE once the phase group reports it has
                // finished.
                handler.changeState(Config.STATE_DISTRIBUTE);
            }
        });
        frontLayer.addActor(groupPlayingPhase);
    }

    public void showGroupGetMoreMagicCards() {
        // A fresh group is created on each call and added straight to the main stage, above all
        // three layers.
        GroupGetMoreMagicCards groupGetMoreMagicCards = new GroupGetMoreMagicCards(this);
        stage.addActor(groupGetMoreMagicCards);
        groupGetMoreMagicCards.show();
    }

    public void fireShowGroupSummaryEvent() {
        // Show Group Summary
        groupSummaryGame = new GroupSummaryGame(this);
        stage.addActor(groupSummaryGame);

        // Check for Achievements Progress
        GroupAchievementsItem item = AchievementsService.processNewChAchievementsItem();
        if (item != null) {
            // The achievement item sits centred 100 units below the top. Because the summary was
            // added to stage after frontLayer, the summary draws above this item.
            item.setPosition(Config.WIDTH / 2f, Config.HEIGHT - 100);
            item.setOrigin(Align.center);
            item.show();

            frontLayer.addActor(item);
        }
    }

    public void fireContinuePlayEvent() {
        // The interstitial check runs before either path. The rating prompt appears only when
        // gameWon is exactly 2 and the prompt flag is false; its callback then calls goPlaying, so
        // the restart happens in both branches.
        fireCheckConditionShowInterstitial();

        if (GameData.getInstance().userData.gameWon == 2
                && !GameData.getInstance().settingsData.isShowNotifySuggestRating) {
            fireShowGroupSuggestRatingEvent();
        } else {
           game.goPlaying(); 
        }
    }

    /**
     * Scans ARR_BET_MONEY from the last index down and keeps the first bet whose bet × multiplier
     * fits the wallet. For example, with bets 100, 500 and 1000, a multiplier of 10 and a wallet
     * of 6000: 10000 fails, 5000 passes, so betMoney becomes 500. If no entry fits, it falls back
     * to the first entry.
     */
    public void findHighestBetMoneyCanPlay() {
        boolean isHavingMoneyToStart = false;
        for(int i = Config.ARR_BET_MONEY.size() - 1; i >= 0; --i) {
            if (GameData.getInstance().userData.wallet
                    >= (Config.ARR_BET_MONEY.get(i) * GameData.getInstance().remoteConfigData.MULTIPLIER_BET_MONEY_TO_START)) {
                isHavingMoneyToStart = true;
                PlayingData.betMoney = Config.ARR_BET_MONEY.get(i);
                break;
            }
        }

        if (!isHavingMoneyToStart) {
            PlayingData.betMoney = Config.ARR_BET_MONEY.get(0);
        }
    }

    public void fireConfirmQuitEvent() {
        // In STATE_INIT the game quits with no confirmation. Otherwise the dialog shows the
        // completion score plus the current score of the main player.
        if (handler.state == Config.STATE_INIT) {
            fireQuitGameEvent();
        } else {
            // The main player is looked up by PlayingData.mainPlayerIndex in the static players
            // array, and the completion score is added to the score already held.
            double moneyScoreOnComplete = BaseHandler.players[PlayingData.mainPlayerIndex].calculateScoreOnCompleteGame()
                                                + BaseHandler.players[PlayingData.mainPlayerIndex].score;
            groupBackToMenu.updateLabelMoney(moneyScoreOnComplete);
            groupBackToMenu.show();
        }
    }

    public void fireShowGroupScoreRuleEvent() {
        groupScoreRule.show();
    }

    public void fireQuitGameEvent() {
        // isPause is static and read by draw(), so it is cleared before leaving; otherwise a
        // paused flag would freeze the next playing screen's main stage.
        PlayingData.isPause = false;
        fireCheckConditionShowInterstitial();
        game.goHomeScreen();

        // The event name carries the played-game counter as a suffix, so each game count is
        // reported as a separate event.
        PlatformProxy.getInstance().analyticsController
                .trackCustomEvent("quit_game_menu_at_" + PlayingData.gamePlayedCounter);
    }

    public void fireSelectModeEvent() {
        PlayingData.isPause = false;
        fireCheckConditionShowInterstitial();
        game.goSelectNumOfPlayerScreen();

        PlatformProxy.getInstance().analyticsController
                .trackCustomEvent("quit_to_select_mode_at_" + PlayingData.gamePlayedCounter);
    }

    public void fireOpenGroupSettingsEvent() {
        // Pausing stops the main stage from acting, but the settings group lives on overlayStage,
        // which keeps acting, so its own animations still run.
        PlayingData.isPause = true;
        groupSettings.show();
    }

    public void fireShowGroupSuggestRatingEvent() {
        GroupSuggestRating groupSuggestRating = new GroupSuggestRating(this, new Runnable() {
            @Override
            public void run() {
                game.goPlaying();
            }
        });
        stage.addActor(groupSuggestRating);
        groupSuggestRating.show();

        GameData.getInstance().settingsData.showNotifySuggestRating();
    }

    public void fireShowShopEvent() {
        // The shop is built once and kept hidden. Later calls only make it visible, and its close
        // callback hides it instead of removing it.
        if (groupShop == null) {
            groupShop = new GroupShop(new Runnable() {
                @Override
                public void run() {
                    groupShop.setVisible(false);
                }
            }) {
                @Override
                public void equip(String key) {
                    super.equip(key);
                    imgBackground.setDrawable(new TextureRegionDrawable(BackgroundData.backgrounds.get(key)));
                }
            };
            groupShop.setVisible(false);

            stage.addActor(groupShop);
        }

        groupShop.setVisible(true);
    }

    public void fireGetMagicCardsEvent() {
        // The flag must be set before changeState(STATE_DISTRIBUTE) so the handler sees it on
        // entering that state.
        handler.isAddWildAndSkipCardForPlayer = true;

        handler.changeState(Config.STATE_DISTRIBUTE);
    }

    public void firePlayWithoutMagicCardsEvent() {
        // This reaches the same state as fireGetMagicCardsEvent but does not touch
        // isAddWildAndSkipCardForPlayer.
        handler.changeState(Config.STATE_DISTRIBUTE);
    }

    public void fireCheckConditionShowInterstitial() {
        // No interstitial is shown while isViewRewardAds is true. When gamePlayedCounter is
        // exactly 1 the forced variant is used; otherwise showInterstitialAds is called.
        if (!isViewRewardAds) {
            if (PlayingData.gamePlayedCounter == 1) {
                AdsManager.forceShowInterstitialAds();

            } else {
                AdsManager.showInterstitialAds();
            }
        }
    }

    public void fireShowGroupConfirmRedistributeEvent() {
        // The confirmation dialog is shared, so each call replaces its type and callback before
        // showing it. Pausing freezes the main stage behind the dialog.
        groupConfirmViewRewardAds.setTypeAndCallback(GroupConfirmViewRewardAds.TYPE_REDISTRIBUTE, new Runnable() {
            @Override
            public void run() {
                acceptViewVideoToRedistribute();
            }
        });

        PlayingData.isPause = true;
        groupConfirmViewRewardAds.show();
    }

    public void fireShowGroupSelectTargetBlockTurnEvent() {
        GroupSelectTargetBlockTurn groupSelectTargetBlockTurn = new GroupSelectTargetBlockTurn(this);
        frontLayer.addActor(groupSelectTargetBlockTurn);
    }

    public void acceptViewVideoToRedistribute() {
        handler.acceptViewVideoToRedistribute();
    }

    /**
     * Two actions run at once on a group placed on frontLayer. The group fades in over 0.2 s while
     * it moves up 20 units over 0.5 s, holds for 1.5 s, then fades out over 0.2 s and removes
     * itself, about 2.2 s in total. It starts hidden so that alpha 0 is applied before the first
     * visible frame. Because it sits on frontLayer, it freezes while the game is paused.
     */
    public void alert(final String label) {
        final Group groupNoti = new Group();
        final Label lb = GUI.createLabel(Assets.font, label, Config.COLOR_WHITE, 0.5f);

        groupNoti.setPosition(Config.CENTER.x, Config.CENTER.y, Align.center);
        lb.setPosition(0, 0, Align.center);
        groupNoti.addActor(lb);

        groupNoti.setVisible(false);
        frontLayer.addActor(groupNoti);

        // Fade in
        groupNoti.addAction(Actions.sequence(
                Actions.alpha(0.0f),
                Actions.visible(true),
                Actions.alpha(1.0f, 0.2f)
        ));

        // Move up, then fade out and remove
        groupNoti.addAction(Actions.sequence(
                Actions.moveToAligned(Config.CENTER.x, Config.CENTER.y + 20, Align.center, 0.5f, Interpolation.sine),
                Actions.delay(1.5f),
                Actions.alpha(0.0f, 0.2f),
                new RunnableAction() {
                    @Override
                    public void run() {
                        // Inside a RunnableAction, actor is the actor the action is attached to,
                        // here groupNoti, so the whole notification leaves frontLayer.
                        actor.remove();
                    }
                }
        ));
    }

    @Override
    public void update() {
        handler.update();
    }

    @Override
    public void draw() {
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // While paused, the main stage is still drawn but not acted, which freezes its animations.
        // The overlay stage always acts, so dialogs stay responsive.
        if (!PlayingData.isPause) {
            stage.act(Gdx.graphics.getDeltaTime());
        }
        stage.draw();

        overlayStage.act(Gdx.graphics.getDeltaTime());
        overlayStage.draw();
    }

    @Override
    public void dispose() {
        // overlayStage is created by this screen, so it is disposed here alongside the base
        // screen's disposal.
        overlayStage.dispose();
        super.dispose();
    }
}
