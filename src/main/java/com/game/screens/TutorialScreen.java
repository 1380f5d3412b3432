/*
 * Runs a scripted tutorial round on top of the game stage by moving an integer step counter
 * forward. Taps on the front layer and game events arriving through the fire methods both advance
 * it. Each advance calls groupTutorialBox.nextStep(), so the box's message sequence must stay in
 * lockstep with tutorialStep. Steps 5 to 13 unlock specific card indices in the main player's hand
 * by highlighting them and enabling drag. A separate overlay stage holds the settings panel and
 * keeps animating while PlayingData.isPause freezes the main stage. Finishing at step 13, or
 * skipping before the tutorial was ever completed, marks it complete in settings data.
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
import com.badlogic.gdx.utils.Align;
import com.game.Assets;
import com.game.Config;
import com.game.Events;
import com.game.classes.BaseHandler;
import com.game.classes.PlayingData;
import com.game.classes.tutorialgroups.GroupCompleteTutorial;
import com.game.classes.tutorialgroups.GroupSettings;
import com.game.classes.tutorialgroups.GroupTutorialBox;
import com.game.classes.tutorialgroups.TutorialHandler;
import com.game.data.BackgroundData;
import com.game.data.GameData;
import com.game.management.AdsManager;

import core.classes.GUI;
import core.classes.Util;
import core.sdk.platform.PlatformProxy;
import core.sdk.screens.BaseGdxScreen;
import core.sdk.screens.IScreenProxy;

public class TutorialScreen extends BaseGdxScreen {

    public Group backLayer;
    public Group middleLayer;
    public Group frontLayer;

    GroupTutorialBox groupTutorialBox;
    GroupSettings groupSettings;
    public Image btnSetting;
    public Group btnSkip;

    public Integer tutorialStep;
    TutorialHandler tutorialHandler;

    public Stage overlayStage;

    public IScreenProxy game;

    public TutorialScreen(IScreenProxy game) {
        // The overlay shares the main viewport, so settings panels use the same world coordinates
        // as the game.
        overlayStage = new Stage(viewport);

        // The overlay stage is added first, so it sees each input event before the game stage and
        // can consume touches meant for the settings panel.
        InputMultiplexer im = new InputMultiplexer();
        im.addProcessor(overlayStage);
        im.addProcessor(stage);

        Gdx.input.setInputProcessor(im);

        // This enables colour markup on the shared font itself, so it affects every label drawn
        // with Assets.font from now on, not just this screen.
        Assets.font.getData().markupEnabled = true;

        this.game = game;

        init();
    }

    /**
     * Order matters: the layers must exist before initGroupBoxTutorial adds the box to frontLayer.
     * Ending at step 0 means front-layer taps do nothing until fireStartTutorialEvent sets step 1.
     */
    public void init() {
        PlayingData.resetDataForTutorial();

        initBackground();
        initLayers();
        initGroupBoxTutorial();
        initGroupTop();
        initGroupSettings();
        initHandler();

        tutorialStep = 0;
    }

    public void initBackground() {
        // The image is 10 px larger than the screen and centred, so it overhangs each edge by 5
        // px.
        Image imgBackground = GUI.createImage(BackgroundData.backgrounds.get("bg1"), Config.WIDTH + 10, Config.HEIGHT + 10);
        imgBackground.setPosition(Config.CENTER.x, Config.CENTER.y, Align.center);
        stage.addActor(imgBackground);
    }

    public void initLayers() {
        backLayer = new Group();
        middleLayer = new Group();
        frontLayer = new Group();
        // The back and middle layers only pass touches to their children. The front layer is
        // touchable over the full screen and was added last, so it catches taps anywhere that no
        // actor above it takes.
        backLayer.setTouchable(Touchable.childrenOnly);
        middleLayer.setTouchable(Touchable.childrenOnly);
        frontLayer.setTouchable(Touchable.enabled);
        frontLayer.setSize(Config.WIDTH, Config.HEIGHT);
        frontLayer.setPosition(0, 0);
        stage.addActor(backLayer);
        stage.addActor(middleLayer);
        stage.addActor(frontLayer);

        // Taps advance 1→2→3→4→5 and 6→7. Step 0, step 5 and steps from 7 up ignore taps because
        // they wait on game events.
        Events.touchOnly(frontLayer, new RunnableAction() {
            @Override
            public void run() {
                System.out.println("touch front");
                if (tutorialStep == 1) {
                    tutorialStep = 2;
                    groupTutorialBox.nextStep();
                } else if (tutorialStep == 2) {
                    tutorialStep = 3;
                    groupTutorialBox.nextStep();
                } else if (tutorialStep == 3) {
                    tutorialStep = 4;
                    groupTutorialBox.nextStep();
                } else if (tutorialStep == 4) {
                    tutorialStep = 5;
                    groupTutorialBox.nextStep();
                    // Highlighting the piles points the player at the draw that
                    // firePlayerDrawCardEvent waits for at step 5.
                    BaseHandler.highlightDiscardAndDrawPiles();
                    // With childrenOnly, the full-screen layer stops catching taps, so touches
                    // reach the piles and cards beneath it.
                    frontLayer.setTouchable(Touchable.childrenOnly);
                } else if (tutorialStep == 6) {
                    tutorialStep = 7;
                    groupTutorialBox.nextStep();
                    frontLayer.setTouchable(Touchable.childrenOnly);
                }
            }
        });
    }

    public void initGroupBoxTutorial() {
        groupTutorialBox = new GroupTutorialBox();
        frontLayer.addActor(groupTutorialBox);
    }

    public void initGroupTop() {
        btnSetting = GUI.createImage(Assets.common.findRegion("btnSetting"));
        // Places the icon's centre half an icon in from the right edge and 20 px lower than half
        // an icon from the top.
        btnSetting.setPosition(Config.WIDTH - Config.BTN_ICON_SIZE.x / 2, Config.HEIGHT - Config.BTN_ICON_SIZE.y / 2 - 20, Align.center);
        stage.addActor(btnSetting);
        Events.touch(btnSetting, new RunnableAction() {
            @Override
            public void run() {
                // Pausing stops draw() from acting the main stage, which freezes its animations
                // while the overlay keeps running.
                PlayingData.isPause = true;
                groupSettings.show();
            }
        });

        btnSkip = GUI.createButton(Assets.common.findRegion("btnRed"), Util.locale.get("skipTutorial"), Config.BTN_SIZE.x, Config.BTN_SIZE.y, Assets.font, 0.45f);
        // Mirrors the settings icon: it sits half a button in plus 20 px from the left edge, at
        // the same 20 px top margin.
        btnSkip.setPosition(Config.BTN_SIZE.x / 2 + 20, Config.HEIGHT - Config.BTN_SIZE.y / 2 - 20, Align.center);
        stage.addActor(btnSkip);

        Events.touch(btnSkip, new RunnableAction() {
            @Override
            public void run() {
                skipTutorial();
            }
        });
    }

    public void initGroupSettings() {
        groupSettings = new GroupSettings(this);
        overlayStage.addActor(groupSettings);
    }

    public void initHandler() {
        tutorialHandler = new TutorialHandler(this);
    }

    /**
     * A player who has never completed the tutorial goes straight into play, which marks it
     * complete. Anyone replaying it goes home after the interstitial check.
     */
    public void skipTutorial() {
        if (!GameData.getInstance().settingsData.isCompleteTutorial) {
            fireGoPlayingScreenEvent();
        } else {
            fireCheckConditionShowInterstitial();

            fireGoHomeScreenEvent();
        }
    }

    public void fireCheckConditionShowInterstitial() {
        // When the counter is exactly 1, the ad is forced; any other count goes through the
        // regular showInterstitialAds call.
        if (PlayingData.gamePlayedCounter == 1) {
            AdsManager.forceShowInterstitialAds();
        } else {
            AdsManager.showInterstitialAds();
        }
    }

    /**
     * nextStep runs before show, so the box already holds the first message when it appears.
     */
    public void fireStartTutorialEvent() {
        tutorialStep = 1;
        groupTutorialBox.nextStep();
        groupTutorialBox.show();
    }

    /**
     * At step 6, an end turn that leaves another player to move only hides the box. Once the turn
     * is back with the main player, it moves to step 7, turns off drawing from the draw pile and
     * re-highlights the piles. At step 13 the tutorial ends.
     */
    public void fireEndTurnEvent() {
        if (tutorialStep == 6) {
            if (BaseHandler.currentTurn != PlayingData.mainPlayerIndex) {
                groupTutorialBox.hide();
            } else {
                tutorialStep = 7;
                tutorialHandler.disableDrawFromDrawPile();
                BaseHandler.highlightDiscardAndDrawPiles();
                groupTutorialBox.nextStep();
            }
        } else if (tutorialStep == 13) {
            fireShowGroupCompleteTutorialEvent();
        }
    }

    /**
     * A draw at step 5 gives step 6, disables dropping and highlights card 5. A draw at step 7
     * gives step 8 and unlocks cards 7 to 10 for the phase. A draw at any other step does nothing.
     */
    public void firePlayerDrawCardEvent() {
        if (tutorialStep == 5) {
            tutorialStep = 6;
            BaseHandler.players[PlayingData.mainPlayerIndex].phaseManager.setEnableDrop(false);
            BaseHandler.players[PlayingData.mainPlayerIndex].groupCardSet.cardSet.highlight(5);
            groupTutorialBox.nextStep();
        }
        else if (tutorialStep == 7) {
            tutorialStep = 8;
            BaseHandler.players[PlayingData.mainPlayerIndex].groupCardSet.cardSet.highlight(7);
            BaseHandler.players[PlayingData.mainPlayerIndex].groupCardSet.cardSet.highlight(8);
            BaseHandler.players[PlayingData.mainPlayerIndex].groupCardSet.cardSet.highlight(9);
            BaseHandler.players[PlayingData.mainPlayerIndex].groupCardSet.cardSet.highlight(10);
            BaseHandler.players[PlayingData.mainPlayerIndex].groupCardSet.cardSet.enableDrag(7);
            BaseHandler.players[PlayingData.mainPlayerIndex].groupCardSet.cardSet.enableDrag(8);
            BaseHandler.players[PlayingData.mainPlayerIndex].groupCardSet.cardSet.enableDrag(9);
            BaseHandler.players[PlayingData.mainPlayerIndex].groupCardSet.cardSet.enableDrag(10);
            groupTutorialBox.nextStep();
        }
    }

    /**
     * This sets the step unconditionally, whatever it was before, so callers must only fire it at
     * the matching point.
     */
    public void fireConfirmCompletePhaseEvent() {
        tutorialStep = 9;
        groupTutorialBox.nextStep();
    }

    /**
     * The step is also set unconditionally here; card 11 becomes the next card to place.
     */
    public void fireCompletePhaseEvent() {
        tutorialStep = 10;
        BaseHandler.players[PlayingData.mainPlayerIndex].groupCardSet.cardSet.highlight(11);
        BaseHandler.players[PlayingData.mainPlayerIndex].groupCardSet.cardSet.enableDrag(11);
        groupTutorialBox.nextStep();
    }

    /**
     * Placing at step 8 only hides the pointer hand. Later placements each advance one step and
     * unlock one card: at step 10 card 14, at step 11 card 1, and at step 12 card 4, leaving step
     * 13 for the end turn.
     */
    public void firePlaceCardToPhaseEvent() {
        if (tutorialStep == 8) {
            groupTutorialBox.hand1.setVisible(false);
        }
        else if (tutorialStep == 10) {
            tutorialStep = 11;
            BaseHandler.players[PlayingData.mainPlayerIndex].groupCardSet.cardSet.highlight(14);
            BaseHandler.players[PlayingData.mainPlayerIndex].groupCardSet.cardSet.enableDrag(14);
            groupTutorialBox.nextStep();
        }
        else if (tutorialStep == 11) {
            tutorialStep = 12;
            BaseHandler.players[PlayingData.mainPlayerIndex].groupCardSet.cardSet.highlight(1);
            BaseHandler.players[PlayingData.mainPlayerIndex].groupCardSet.cardSet.enableDrag(1);
            groupTutorialBox.nextStep();
        }
        else if (tutorialStep == 12) {
            tutorialStep = 13;
            BaseHandler.players[PlayingData.mainPlayerIndex].groupCardSet.cardSet.highlight(4);
            BaseHandler.players[PlayingData.mainPlayerIndex].groupCardSet.cardSet.enableDrag(4);
            groupTutorialBox.nextStep();
        }
    }

    public void fireHideHandTutorialEvent() {
        groupTutorialBox.hand1.setVisible(false);
        groupTutorialBox.hand2.setVisible(false);
    }

    /**
     * Completion is stored before the panel appears, so leaving from the panel needs no further
     * bookkeeping.
     */
    public void fireShowGroupCompleteTutorialEvent() {
        GameData.getInstance().settingsData.completeTutorial();
        GroupCompleteTutorial gCT = new GroupCompleteTutorial(this);
        stage.addActor(gCT);
    }

    public void fireGoPlayingScreenEvent() {
        GameData.getInstance().settingsData.completeTutorial();
        // The event name gets the games-played count appended; with gamePlayed at 3 it becomes
        // "start_game_3".
        PlatformProxy.getInstance().analyticsController.trackCustomEvent("start_game_" + GameData.getInstance().userData.gamePlayed);
        AdsManager.forceShowInterstitialAds();
        // The tutorial hands over to play at the first, lowest bet tier.
        PlayingData.betMoney = Config.ARR_BET_MONEY.get(0);

        game.goPlaying();
    }

    public void fireGoHomeScreenEvent() {
        game.goHomeScreen();
    }

    /**
     * Shows a floating message at the centre of the screen. The group is hidden until the first
     * sequence has set its alpha to 0, so it fades in without a flash.
     */
    public void alert(String msg) {
        Group group = new Group();

        Label lbl = GUI.createLabel(Assets.font, msg, Config.COLOR_WHITE, 0.5f);

        group.setPosition(Config.CENTER.x, Config.CENTER.y, Align.center);
        lbl.setPosition(0, 0, Align.center);
        group.addActor(lbl);
        group.setVisible(false);

        frontLayer.addActor(group);

        group.addAction(
                Actions.sequence(
                        Actions.alpha(0),
                        Actions.visible(true),
                        Actions.alpha(1, 0.2f)
                )
        );

        // This sequence runs alongside the fade-in. The message rises 20 px over 0.5 s, holds for
        // 1.5 s and fades for 0.2 s, then the runnable removes the group, about 2.2 s in total.
        group.addAction(
                Actions.sequence(
                        Actions.moveToAligned(Config.CENTER.x, Config.CENTER.y + 20, Align.center, 0.5f, Interpolation.sine),
                        Actions.delay(1.5f),
                        Actions.alpha(0, 0.2f),
                        new RunnableAction() {
                            @Override
                            public void run() {
                                // Here actor is the group the sequence is attached to, because the
                                // sequence passes its actor to each child action.
                                actor.remove();
                            }
                        }
                )
        );

    }

    @Override
    public void update() {
        tutorialHandler.update();
    }

    @Override
    public void draw() {
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // While paused, the main stage is still drawn but not acted, so a frozen frame stays on
        // screen. The overlay acts and draws afterwards, so it is always live and on top.
        if (!PlayingData.isPause) {
            stage.act(Gdx.graphics.getDeltaTime());
        }
        stage.draw();

        overlayStage.act(Gdx.graphics.getDeltaTime());
        overlayStage.draw();
    }

    @Override
    public void dispose() {
        // The overlay stage is created by this screen, so the screen disposes of it itself before
        // the base cleanup.
        overlayStage.dispose();
        super.dispose();
    }
}
