/*
 * Shows a tutorial overlay: a text box plus an animated arrow and two hand pointers that guide the
 * player through a fixed sequence of numbered steps. Each call to nextStep advances the step
 * counter, moves the box to that step's preset position, loads the step's localized text and
 * points the hints at live game actors such as the main player's cards, the piles and the phase
 * area. The group starts hidden at zero alpha, and the first nextStep fades it in. hide fades it
 * out again.
 */
package com.game.classes.tutorialgroups;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.game.Assets;
import com.game.Config;
import com.game.classes.BaseHandler;
import com.game.classes.PlayingData;
import com.game.classes.playinggroups.PhaseManager;

import core.classes.GUI;
import core.classes.Util;

import java.util.ArrayList;
import java.util.List;

public class GroupTutorialBox extends Group {

    /**
     * One box centre per tutorial step, read at index step - 1, so the fourteen entries cover
     * steps 1 to 14.
     */
    public List<Vector2> positions;
    public Group groupBox;
    public Image imgBox;
    public Label labelTutorial;
    public Image imgArrow, imgArrow2;
    public Image hand1, hand2;
    /**
     * Starts at 0, meaning no step shown yet; nextStep increments it before use, so the first
     * displayed step is 1.
     */
    public Integer step;
    public final Vector2 SIZE = new Vector2(350, 300);

    public GroupTutorialBox() {

        initListPosition();
        init();
    }

    public void initListPosition() {
        positions = new ArrayList<>();
        positions.add(new Vector2(Config.CENTER.x, Config.CENTER.y));//1
        positions.add(new Vector2(Config.CENTER.x, Config.CENTER.y - 150));//2
        positions.add(new Vector2(Config.CENTER.x, Config.CENTER.y + 250));//3
        positions.add(new Vector2(Config.CENTER.x, Config.CENTER.y + 250));//4
        positions.add(new Vector2(Config.CENTER.x, Config.CENTER.y));//5
        positions.add(new Vector2(Config.CENTER.x, Config.CENTER.y - 50));//6
        positions.add(new Vector2(Config.CENTER.x, Config.CENTER.y - 50));//7
        positions.add(new Vector2(Config.CENTER.x, Config.CENTER.y + 250));//8
        positions.add(new Vector2(Config.CENTER.x, Config.CENTER.y + 250));//9
        positions.add(new Vector2(Config.CENTER.x, Config.CENTER.y + 250));//10
        positions.add(new Vector2(Config.CENTER.x, Config.CENTER.y + 250));//11
        positions.add(new Vector2(Config.CENTER.x + Config.WIDTH / 4.0f, Config.CENTER.y));//12
        positions.add(new Vector2(Config.CENTER.x, Config.CENTER.y));//13
        positions.add(new Vector2(Config.CENTER.x, Config.CENTER.y));//14
    }

    public void init() {
        step = 0;

        groupBox = new Group();
        // Places the box at the first step's position so it is already in place when the first
        // nextStep fades it in.
        groupBox.setPosition(positions.get(0).x, positions.get(0).y, Align.center);

        addActor(groupBox);
        imgBox = GUI.createImage(Assets.common.findRegion("tutorialBox"), SIZE.x, SIZE.y);

        groupBox.addActor(imgBox);
        labelTutorial = GUI.createLabel(Assets.font, "", Config.COLOR_WHITE, 0.35f);
        // The text sits inside the box group and wraps within 90% of the box width.
        labelTutorial.setPosition(-SIZE.x * 0.45f, 0, Align.center);

        labelTutorial.setWidth(SIZE.x * 0.9f);
        labelTutorial.setWrap(true);

        groupBox.addActor(labelTutorial);

        imgArrow = GUI.createImage(Assets.common.findRegion("arrowDown"));
        imgArrow.setVisible(false);
        addActor(imgArrow);

        hand1 = GUI.createImage(Assets.common.findRegion("handTutorial"));
        hand1.setTouchable(Touchable.disabled);
        hand1.setVisible(false);
        addActor(hand1);

        hand2 = GUI.createImage(Assets.common.findRegion("handTutorial"));
        hand2.setTouchable(Touchable.disabled);
        hand2.setVisible(false);
        addActor(hand2);

        // Hidden and zero alpha until the first nextStep; show later fades alpha back to 1.
        this.setVisible(false);
        addAction(Actions.alpha(0));
    }

    /**
     * Clears every hint, then picks the box position, the text key and the hints from the new step
     * value. For example, step 5 reads positions[4] and the text key "tutorialStep5", and pulses
     * hands on the discard and draw piles.
     */
    public void nextStep() {
        // Hints from the previous step are hidden first, so only the current step's branch shows
        // any.
        imgArrow.setVisible(false);
        hand1.setVisible(false);
        hand2.setVisible(false);
        Vector2 posNextStep;
        step++;
        posNextStep = positions.get(step - 1);
        groupBox.setPosition(posNextStep.x, posNextStep.y, Align.center);
        labelTutorial.setText(Util.getTextLocale("tutorialStep" + step));
        if (step == 2 || step == 3 || step == 4) {
            // Puts the arrow 30 units below the box's bottom edge: SIZE.y / 2 = 150, so it sits
            // 180 below the box centre.
            showArrow1(new Vector2(posNextStep.x, posNextStep.y - SIZE.y / 2 - 30));
        } else if (step == 5) {
            //ve tay
            showHand1Click(new Vector2(Config.DISCARD_PILE_POS));
            showHand2Click(Config.DRAW_PILE_POS);
        } else if (step == 6) {
            Vector2 pos = Util.getActorPositionOnStage(BaseHandler.players[PlayingData.mainPlayerIndex].groupCardSet.cardSet.getCard(2));
            // Both hand moves start a quarter card width left of the main player's third card.
            showHand1Move(new Vector2(pos.x - Config.CARD_SIZE.x / 4, pos.y), Config.DISCARD_PILE_POS);
        } else if (step == 7) {
            showHand1Click(new Vector2(Config.DISCARD_PILE_POS));
        } else if (step == 8) {
            Vector2 pos = Util.getActorPositionOnStage(BaseHandler.players[PlayingData.mainPlayerIndex].groupCardSet.cardSet.getCard(2));
            showHand1Move(new Vector2(pos.x - Config.CARD_SIZE.x / 4, pos.y), BaseHandler.players[PlayingData.mainPlayerIndex].phaseManager.position);
        } else if (step == 9) {
            showHand1Click(Util.getActorPositionOnStage(BaseHandler.players[PlayingData.mainPlayerIndex].groupConfirmPhase.btnConfirm));
        } else if (step == 10 || step == 11) {
            Vector2 pos = Util.getActorPositionOnStage(BaseHandler.players[PlayingData.mainPlayerIndex].groupCardSet.cardSet.getCard(2));
            Vector2 posTo = new Vector2(BaseHandler.players[PlayingData.mainPlayerIndex].phaseManager.position.x + PhaseManager.PHASE_SINGLE_SIZE.x / 4, BaseHandler.players[PlayingData.mainPlayerIndex].phaseManager.position.y);
            showHand1Move(new Vector2(pos.x - Config.CARD_SIZE.x / 4, pos.y), posTo);
        } else if (step == 12) {
            Vector2 pos = Util.getActorPositionOnStage(BaseHandler.players[PlayingData.mainPlayerIndex].groupCardSet.cardSet.getCard(0));
            // Targets the last player's phase area rather than the main player's. The horizontal
            // offset is a quarter of one phase slot, scaled by that manager's contentScale.
            Vector2 phaseCoordinate = new Vector2(BaseHandler.players[PlayingData.numOfPlayer - 1].phaseManager.position.x - (PhaseManager.PHASE_SINGLE_SIZE.x) * BaseHandler.players[PlayingData.numOfPlayer - 1].phaseManager.contentScale / 4, BaseHandler.players[PlayingData.numOfPlayer - 1].phaseManager.position.y);

            showHand1Move(new Vector2(pos.x - Config.CARD_SIZE.x / 4, pos.y), phaseCoordinate);
        } else if (step == 13) {
            Vector2 pos = Util.getActorPositionOnStage(BaseHandler.players[PlayingData.mainPlayerIndex].groupCardSet.cardSet.getCard(0));
            showHand1Move(pos, Config.DISCARD_PILE_POS);
        }
        // Only the first call, or a call after hide has completed, needs the fade-in.
        if (!this.isVisible()) {
            show();
        }
    }

    /**
     * clearActions stops any earlier bob, so the 15-unit up-and-down loop never stacks.
     */
    public void showArrow1(Vector2 pos) {
        imgArrow.clearActions();
        imgArrow.setPosition(pos.x, pos.y, Align.center);
        imgArrow.setVisible(true);
        imgArrow.addAction(Actions.forever(Actions.sequence(Actions.moveBy(0, 15, 0.7f), Actions.moveBy(0, -15, 0.7f))));
    }

    /**
     * The top-left alignment and origin make the fingertip rest on pos and keep it fixed while the
     * hand scales between 0.9 and 1 each second.
     */
    public void showHand1Click(Vector2 pos) {
        hand1.setPosition(pos.x, pos.y, Align.topLeft);
        hand1.setOrigin(Align.topLeft);
        hand1.clearActions();
        hand1.setVisible(true);
        hand1.addAction(Actions.sequence(Actions.alpha(0), Actions.visible(true), Actions.alpha(1, 0.2f), Actions.forever(Actions.sequence(Actions.scaleTo(0.9f, 0.9f, 1), Actions.scaleTo(1, 1, 1)))));
    }

    public void showHand2Click(Vector2 pos) {
        hand2.setPosition(pos.x, pos.y, Align.topLeft);
        hand2.setOrigin(Align.topLeft);
        hand2.clearActions();
        hand2.setVisible(true);
        hand2.addAction(Actions.sequence(Actions.alpha(0), Actions.visible(true), Actions.alpha(1, 0.2f), Actions.forever(Actions.sequence(Actions.scaleTo(0.9f, 0.9f, 1), Actions.scaleTo(1, 1, 1)))));

    }

    /**
     * Fades the hand in at posFrom, then loops: it glides to posTo over 2 seconds with fastSlow
     * easing and snaps back to posFrom instantly. Visibility comes from the visible(true) action,
     * not a direct setVisible call.
     */
    public void showHand1Move(Vector2 posFrom, Vector2 posTo) {
        hand1.setPosition(posFrom.x, posFrom.y, Align.topLeft);
        hand1.setOrigin(Align.topLeft);
        hand1.clearActions();
        hand1.addAction(Actions.sequence(Actions.alpha(0), Actions.visible(true), Actions.alpha(1, 0.2f), Actions.forever(Actions.sequence(Actions.moveToAligned(posTo.x, posTo.y, Align.topLeft, 2.0f, Interpolation.fastSlow), Actions.moveToAligned(posFrom.x, posFrom.y, Align.topLeft)))));
    }

    public void show() {
        this.setVisible(true);
        this.addAction(Actions.alpha(1, 0.2f));
    }

    public void hide() {
        // Visibility is switched off only after the 0.2-second fade, so isVisible stays true until
        // then.
        this.addAction(Actions.sequence(Actions.alpha(0, 0.2f), Actions.visible(false)));
    }
}
