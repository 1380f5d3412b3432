/*
 * Full-screen overlay listing the phases, the main player's current phase and each player's avatar
 * beside the row of their phase, with a countdown that ends by showing a play button. init runs in
 * a fixed order: initData sets countdown before initElements formats the label, and initElements
 * creates the dialog image whose height initPhasesPosition reads. Those positions must exist
 * before initPhases and initPlayersPosition use them. The static prePhasesOfPlayer keeps the
 * phases from the previous overlay so avatars can slide to their new rows.
 */
package com.game.classes.playinggroups;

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
import com.game.Phase10;
import com.game.classes.BaseHandler;
import com.game.classes.PhaseSet;
import com.game.classes.Player;
import com.game.classes.PlayingData;
import com.game.classes.commongroups.GroupBtnBack;

import core.classes.ActorBackgroundOpacity;
import core.classes.GUI;
import core.classes.Util;

import java.util.ArrayList;
import java.util.Arrays;

public class GroupPlayingPhase extends Group {
    boolean isNewGame = false;

    ArrayList<Label> listPhaseLabel;
    ArrayList<Vector2> listPhasePosition;
    /**
     * Shared by all instances: holds each player's phase as of the last overlay built, or null
     * before the first overlay of a new game.
     */
    static Integer[] prePhasesOfPlayer;
    Image imgDialogBackground;
    Group groupContainer;
    Label lblTimeCountDown;
    Group btnContinue;

    Integer countdown;
    float countDownTimeDelta;

    /**
     * Both start as no-op runnables so they can be run before any callback is installed;
     * onClickReset is stored but not run in this class.
     */
    Runnable onClose, onClickReset;

    public GroupPlayingPhase(boolean isNewGame) {
        this.isNewGame = isNewGame;
        init();
    }

    public GroupPlayingPhase() {
        this(false);
    }

    public void init() {
        initData();
        initElements();
        initPhasesPosition();
        initPhases();
        initPlayersPosition();
    }

    public void initData() {
        countdown = Config.PLAYINGPHASE_COUNTDOWN_TIME;
        countDownTimeDelta = 0;
        onClose = new Runnable() {
            @Override
            public void run() {

            }
        };
        onClickReset = new Runnable() {
            @Override
            public void run() {

            }
        };
        // Only a new game drops the remembered phases, so a later overlay in the same game
        // animates from them.
        if (isNewGame) {
            prePhasesOfPlayer = null;
        }
    }

    public void initOnCompletePlayingPhase(Runnable callback) {
        this.onClose = callback;
    }

    public void initOnClickReset(Runnable callback) {
        this.onClickReset = callback;
    }

    public void initElements() {
        //background
        ActorBackgroundOpacity backgroundOpacity = new ActorBackgroundOpacity(Config.WIDTH, Config.HEIGHT, new Color(0f, 0f, 0f, 0.95f));
        backgroundOpacity.setPosition(Config.CENTER.x, Config.CENTER.y, Align.center);
        addActor(backgroundOpacity);
        //=========END BACKGROUND

        //container
        groupContainer = new Group();
        groupContainer.setPosition(Config.CENTER.x, Config.CENTER.y, Align.center);
        addActor(groupContainer);
        //===========END CONTAINER

        //close button
        GroupBtnBack btnHome = new GroupBtnBack();
        // Relative to the container, which sits at screen centre, this puts the button 55 units in
        // from the right edge and 60 units down from the top.
        btnHome.setPosition(Config.WIDTH / 2 - 55f, Config.HEIGHT / 2 - 60f, Align.center);
        Events.touch(btnHome, new RunnableAction() {
            @Override
            public void run() {
                Phase10.getInstance().goHomeScreen();
            }
        });
        groupContainer.addActor(btnHome);
        // ==============END CLOSE BUTTON

        //images
        imgDialogBackground = GUI.createImage(Assets.dialogLong);
        groupContainer.addActor(imgDialogBackground);
        //====END IMAGES

        //labels
        Label lblTitle = GUI.createLabel(Assets.font, Util.getTextLocale("playingPhaseTitle"), Config.COLOR_WHITE, 0.6f);
        lblTitle.setAlignment(Align.top);
        lblTitle.setPosition(0f, imgDialogBackground.getHeight() / 2 - 20f, Align.top);
        groupContainer.addActor(lblTitle);

        lblTimeCountDown = GUI.createLabel(Assets.font, "", Config.COLOR_YELLOW, 0.45f);
        lblTimeCountDown.setAlignment(Align.bottom);
        lblTimeCountDown.setPosition(0f, -imgDialogBackground.getHeight() / 2 + 42f, Align.bottom);
        lblTimeCountDown.setVisible(true);
        updateCountDownLabel();
        groupContainer.addActor(lblTimeCountDown);
        //=============END LABELS

        //Player Phase row
        Group groupPlayerPhase = new Group();
        groupPlayerPhase.setPosition(0f, -imgDialogBackground.getHeight() / 2 - 70f, Align.center);
        groupContainer.addActor(groupPlayerPhase);

        Image imgPlayerPhaseRow = GUI.createImage(Assets.play.findRegion("mainPlayerPhaseRow"));
        imgPlayerPhaseRow.setPosition(0f, 0f, Align.center);
        groupPlayerPhase.addActor(imgPlayerPhaseRow);

        // Phases are 1-based in currentPhaseOfPlayers while phaseMap is 0-based, hence the -1;
        // phase 1 reads phaseMap[0].
        String name = getFullPhasesName(PlayingData.phaseMap[PlayingData.currentPhaseOfPlayers[PlayingData.mainPlayerIndex] - 1]);
        Label lblCurrentPhase = GUI.createLabel(Assets.font, name.toUpperCase(), Color.WHITE, 0.5f);
        groupPlayerPhase.addActor(lblCurrentPhase);
        //================END Player Phase row

        //button continue
        btnContinue = GUI.createButton(Assets.common.findRegion("btnGreen"), Util.getTextLocale("btnPlay"), Config.BTN_SIZE.x * 0.8f, Config.BTN_SIZE.y * 0.8f, Assets.font, 0.4f);
        // Hidden until the countdown finishes; it is placed near the spot of the countdown label,
        // which is hidden at the same moment.
        btnContinue.setVisible(false);
        btnContinue.setPosition(0f, -imgDialogBackground.getHeight() / 2 + 60f, Align.bottom);
        groupContainer.addActor(btnContinue);

        Events.touch(btnContinue, new RunnableAction() {
            @Override
            public void run() {
                close();
            }
        });
        //===================END button continue
    }


    @Override
    public void act(float delta) {
        super.act(delta);
        // Frame time builds up until 1.2 seconds, and the reset drops any excess. Starting from 3,
        // the label shows 2 after 1.2 s and 1 after 2.4 s. At 3.6 s onCompleteCountDown hides the
        // label and shows the button, and since countdown stays at 1 that call repeats every
        // further 1.2 s.
        countDownTimeDelta += delta;
        if (countDownTimeDelta >= 1.2f) {
            if (countdown > 1) {
                countdown = countdown - 1;
                updateCountDownLabel();
            } else {
                onCompleteCountDown();
            }
            countDownTimeDelta = 0;
        }
    }

    public void initPhases() {
        listPhaseLabel = new ArrayList<>();
        int countPhases = PlayingData.phaseMap.length;
        // phaseMap may hold at most 10 entries, because each entry takes the slot with the same
        // index out of the 10 made in initPhasesPosition.
        for (int i = 0; i < countPhases; i++) {
            Integer[][] phaseData = PlayingData.phaseMap[i];
            String name = String.format("%d.%s", i+1, getFullPhasesName(phaseData));
            //row
            Image imgRow = GUI.createImage(Assets.play.findRegion("phaseRow"));
            imgRow.setPosition(0f, listPhasePosition.get(i).y, Align.center);
            //phase full name
            Label lblFullName = GUI.createLabel(Assets.font, name, Config.COLOR_PURPLE, 0.35f);
            lblFullName.setAlignment(Align.left);
            lblFullName.setPosition(listPhasePosition.get(i).x, listPhasePosition.get(i).y, Align.left);

            groupContainer.addActor(imgRow);
            groupContainer.addActor(lblFullName);
        }
    }

    /**
     * The first set name is formatted after the still-empty name with a space, so the text begins
     * with a space, and each later name is joined with " + "; two sets named A and B give " A +
     * B".
     */
    public String getFullPhasesName(Integer[][] phasesData) {
        String name = "";
        for (int i = 0; i < phasesData.length; i++) {
            String setName = PhaseSet.getName(phasesData[i][0], phasesData[i][1]);
            if (i == 0) {
                name = name.concat(String.format("%s %s", name, setName));
            } else {
                name = name.concat(String.format(" + %s", setName));
            }
        }
        return name;
    }

    public void initPhasesPosition() {
        // Ten slots, 75 units apart going down from 130 below the dialog's top edge, all at x -35,
        // where the phase labels start left-aligned.
        float startY = imgDialogBackground.getHeight() / 2 - 130f;
        listPhasePosition = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            listPhasePosition.add(new Vector2(-35f, -(75f * i) + startY));
        }
    }

    public void initPlayersPosition() {
        Integer[] playerCurrentPhase = PlayingData.currentPhaseOfPlayers;
        Player[] players = BaseHandler.players;
        float playersStartX = -imgDialogBackground.getWidth() / 2 + 60f;
        // players and currentPhaseOfPlayers are read at the same index, and each avatar gets its
        // own column 55 units right of the one before, starting 60 units in from the dialog's left
        // edge.
        for (int i = 0; i < players.length; i++) {
            Player p = players[i];
            Integer phase = playerCurrentPhase[i];
            Vector2 pos = listPhasePosition.get(phase - 1);
            float posX = i * 55f + playersStartX;

            Group playerPhase = new Group();
            groupContainer.addActor(playerPhase);

            // The slide runs only when the remembered array matches the current player count: the
            // avatar starts at its old phase row, waits 1 s, then moves to the new row over 0.5 s;
            // otherwise it appears at its current row at once.
            if (prePhasesOfPlayer != null && prePhasesOfPlayer.length == playerCurrentPhase.length) {
                playerPhase.setPosition(posX, listPhasePosition.get(prePhasesOfPlayer[i] - 1).y, Align.center);
                playerPhase.addAction(Actions.sequence(Actions.delay(1f), Actions.moveTo(posX, pos.y, 0.5f, Interpolation.exp5)));
            } else {
                playerPhase.setPosition(posX, pos.y, Align.center);
            }

            Image imgFrame = GUI.createImage(Assets.frame.findRegion(p.frame));
            imgFrame.setSize(45f * 1.3f, 45f * 1.3f);
            imgFrame.setPosition(0f, 0f, Align.center);
            playerPhase.addActor(imgFrame);

            Image imgAvatar = GUI.createImage(Assets.avatar.findRegion(p.avatar));
            imgAvatar.setSize(45f, 45f);
            imgAvatar.setPosition(0f, 0f, Align.center);
            playerPhase.addActor(imgAvatar);
        }
        // A copy, so later changes to currentPhaseOfPlayers do not alter what the next overlay
        // treats as the previous phases.
        prePhasesOfPlayer = Arrays.copyOf(playerCurrentPhase, playerCurrentPhase.length);
    }

    public void updateCountDownLabel() {
        String content = Util.getTextLocale("playingPhaseCountDown");
        // The localized text serves as a format pattern that receives the countdown number as a
        // string.
        content = String.format(content, countdown.toString());
        lblTimeCountDown.setText(content);
    }

    public void onCompleteCountDown() {
        lblTimeCountDown.setVisible(false);
        btnContinue.setVisible(true);
    }

    public void close() {
        // The callback runs at once, before the 0.15 s shrink and fade, and the overlay removes
        // itself only after that animation ends.
        onClose.run();
        groupContainer.setOrigin(Align.center);
        groupContainer.addAction(
                Actions.sequence(
                        Actions.parallel(
                                Actions.scaleTo(0.95f, 0.95f, 0.15f),
                                Actions.alpha(0f, 0.15f)
                        ),
                        Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                remove();
                            }
                        })
                )
        );
    }
}
