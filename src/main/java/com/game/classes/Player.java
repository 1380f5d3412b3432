/*
 * Represents one seat at the table as a scene2d group that owns the player's box, the avatar with
 * its name and pulsing turn marker, the phase area, the hand of cards and a score badge. The
 * constructor builds all of these through initContentPosition and then initUI. Hand and phase data
 * live in groupCardSet and phaseManager, and methods here move cards between them: completePhase
 * takes tentatively placed cards out of the hand, and relocateCardsToCardSet returns them. Other
 * methods choose cards automatically, track dealing through update, compute end-of-game penalties
 * and run timed result and score animations.
 */
package com.game.classes;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.game.Assets;
import com.game.Config;
import com.game.Events;
import com.game.classes.commongroups.GroupUserAvatar;
import com.game.classes.playinggroups.GroupCardSet;
import com.game.classes.playinggroups.GroupConfirmPhase;
import com.game.classes.playinggroups.GroupPhaseSet;
import com.game.classes.playinggroups.GroupSkippedTurn;
import com.game.classes.playinggroups.PhaseManager;

import core.classes.GUI;
import core.classes.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * Seat on the table. PLAYER_STATE_DISTRIBUTE means dealing is in progress, and update moves it to
 * PLAYER_STATE_PLAYING once every card is in CARD_STATE_PLAYING.
 */
public class Player extends Group {
    public String id;
    public String name;
    public String avatar;
    public String frame;
    public Integer state;
    public Double wallet;
    /**
     * oldWallet starts equal to wallet. walletChange starts at zero and is the amount
     * showLabelResult displays.
     */
    public Double oldWallet;
    public Double walletChange;
    public Integer index;
    public Vector2 position;
    public Integer positionIndex;
    public Integer numOfTurnSkipped;
    public Float cardScale;
    public Integer score;
    /**
     * oldScore is the starting point of effectScoreChange's count animation toward score.
     */
    public Integer oldScore;

    //UI
    public GroupUserAvatar groupAvatar;
    public Label labelPlayerName;
    public Image imgPlayerBox;
    public Image imgPlayerNameBox;
    public PhaseManager phaseManager;
    public Group groupUserInfo;

    public Image imgResult;

    public Group groupImgTurnEffect;
    public Image imgTurnEffect;
    public Vector2 playerInfoPos;
    public Vector2 cardSetPos;
    public Vector2 phasePos;
    public GroupCardSet groupCardSet;
    /**
     * Chooses the victory or defeat image and the colour of the wallet-change label.
     */
    public Boolean isWin;
    public GroupConfirmPhase groupConfirmPhase;
    public GroupSkippedTurn groupSkippedTurn;

    public Label labelScore;

    public Player() {
    }

    public Player(String id, String name, String avatar, String frame, Double wallet, Vector2 position, Integer index, Integer score) {
        this.state = Config.PLAYER_STATE_INIT;
        this.id = id;
        this.name = name;
        this.avatar = avatar;
        this.frame = frame;
        this.wallet = wallet;
        this.oldWallet = wallet;
        this.walletChange = 0d;
        this.index = index;
        this.position = position;
        this.isWin = false;
        // Seat offset relative to the main player, wrapped into 0..numOfPlayer-1. With 4 players
        // and main index 2, index 1 gives -1 and then 3. The main player always gets 0.
        this.positionIndex = index - PlayingData.mainPlayerIndex;

        if (positionIndex < 0)
            positionIndex += PlayingData.numOfPlayer;

        // Starts at -1, and each endTurn adds one.
        this.numOfTurnSkipped = -1;
        this.cardScale = Config.CARD_SCALE_MEDIUM;
        this.score = score;
        this.oldScore = score;

        // Centers this group on position, so the child offsets computed below are relative to that
        // point.
        this.setPosition(position.x, position.y, Align.center);

        initContentPosition();
        initUI();
    }

    /**
     * playerInfoPos is already local to this group, while cardSetPos and phasePos are in stage
     * space. The later init methods subtract position to turn them into local offsets, so position
     * must be set before this runs.
     */
    public void initContentPosition() {
        playerInfoPos = new Vector2(-Config.CENTER.x + 75, 0);
        cardSetPos = new Vector2(position.x + Config.CENTER.x - 120, position.y);
        phasePos = new Vector2(position.x, position.y);
    }

    /**
     * Children draw in the order they are added, so the player box goes first and the other groups
     * draw over it.
     */
    public void initUI() {
        initPlayerBox("playerBox");
        initGroupUserInfo(90, 105, "playerNameBox");
        initGroupPhase(0.625f);
        initGroupCardSet(cardScale, false);
        initGroupScore();
    }

    public void initPlayerBox(String imgName){
        imgPlayerBox = GUI.createImage(Assets.play.findRegion(imgName), Config.WIDTH * 0.78f, 125);
        addActor(imgPlayerBox);
    }

    //scale: avatar, playerNameBox;  effectSize: turnEffect
    public void initGroupUserInfo(float scale, float effectSize, String imgName) {
        // Every piece added below is placed relative to groupUserInfo, which sits at
        // playerInfoPos.
        groupUserInfo = new Group();
        groupUserInfo.setPosition(playerInfoPos.x, playerInfoPos.y, Align.center);
        addActor(groupUserInfo);

        //turn effect
        groupImgTurnEffect = new Group();
        groupImgTurnEffect.setVisible(false);
        groupUserInfo.addActor(groupImgTurnEffect);

        imgTurnEffect = GUI.createImage(Assets.common.findRegion("turnEffect"), effectSize, effectSize);
        imgTurnEffect.setPosition(0, 20, Align.center);
        // Loops forever on a two-second cycle: alpha falls to 0.7 and scale grows to 1.1 in the
        // first second, then both return to 1. The parent group stays hidden until
        // showImgTurnEffect runs.
        imgTurnEffect.addAction(Actions.forever(
                Actions.parallel(Actions.sequence(Actions.alpha(0.7f, 1f, Interpolation.fastSlow), Actions.alpha(1f, 1f, Interpolation.slowFast)),
                        Actions.sequence(Actions.scaleTo(1.1f, 1.1f, 1f, Interpolation.fastSlow), Actions.scaleTo(1f, 1f, 1f, Interpolation.slowFast)))));
        groupImgTurnEffect.addActor(imgTurnEffect);

        //player name box
        imgPlayerNameBox = GUI.createImage(Assets.play.findRegion(imgName));
        // The name box and label sit scale/2 below the origin; with initUI's 90 that is -45, while
        // the avatar sits 25 above.
        imgPlayerNameBox.setPosition(0, -scale/2f, Align.center);
        groupUserInfo.addActor(imgPlayerNameBox);

        //player name
        labelPlayerName = GUI.createLabel(Assets.font, name, 0.3f);
        labelPlayerName.setPosition(0, -scale/2f, Align.center);
        groupUserInfo.addActor(labelPlayerName);

        //player avatar
        groupAvatar = new GroupUserAvatar(avatar, frame);
        groupAvatar.scaleBySize(scale);
        groupAvatar.setPosition(0, 25, Align.center);
        groupUserInfo.addActor(groupAvatar);
    }

    public void initGroupPhase(float scale){
        // phaseManager receives the stage-space phasePos and is then placed at the matching local
        // offset.
        phaseManager = new PhaseManager(index, scale, phasePos);
        phaseManager.setPosition(phasePos.x - position.x, phasePos.y - position.y, Align.center);
        addActor(phaseManager);
    }

    public void initGroupCardSet(float scale, boolean expand){
        groupCardSet = new GroupCardSet(cardSetPos, scale, expand);
        groupCardSet.setPosition(cardSetPos.x - position.x, cardSetPos.y - position.y, Align.center);
        addActor(groupCardSet);
    }
    public void initGroupScore(){
        Group groupScore = new Group();
        // The badge is offset from the phase position by CENTER.x-40 to the right and 50 down.
        groupScore.setPosition(phasePos.x - position.x + Config.CENTER.x - 40, phasePos.y - position.y - 50, Align.center);
        addActor(groupScore);

        Image imgScoreBox = GUI.createImage(Assets.play.findRegion("mainPlayerScoreBox"));
        groupScore.addActor(imgScoreBox);

        labelScore = GUI.createLabel(Assets.font, Util.convertMoneyToString(score), Config.COLOR_YELLOW, 0.28f);
        labelScore.setPosition(0, 1, Align.center);
        groupScore.addActor(labelScore);
    }

    public void update() {
        // Only the dealing state needs per-frame work; calls in any other state do nothing.
        if (state == Config.PLAYER_STATE_DISTRIBUTE)
            updateDistribute();
    }

    // switches to PLAYER_STATE_PLAYING once every card has reached CARD_STATE_PLAYING
    public void updateDistribute() {
        // Returns on the first card not yet playing, so an empty hand switches to playing at once.
        for (Card card : groupCardSet.cardSet.cards)
            if (card.state != Config.CARD_STATE_PLAYING)
                return;

        state = Config.PLAYER_STATE_PLAYING;
    }

    public void startDistribute() {
        // The state is set immediately so that update starts polling. The hand sort after 0.5 s
        // and the second sound 0.3 s later run from this group's action queue.
        state = Config.PLAYER_STATE_DISTRIBUTE;

        addAction(Actions.sequence(Actions.delay(0.5f), Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        Events.playSound(Assets.cardFlipSound);
                        groupCardSet.sortUI(null);
                    }
                }),
                Actions.delay(0.3f), Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        Events.playSound(Assets.cardOpenPackage2Sound);
                    }
                })));
    }

    public void resetUIAndDraggableOfCardSet() {
        this.groupCardSet.sortUI(null);
    }

    public void resetUIAndDraggableOfCards(){
        resetUIAndDraggableOfCardSet();
    }

    public void hideImgTurnEffect() {
        // Hiding scales the group back to 1 over 0.2 s before making it invisible, which undoes
        // the 1.3 enlargement that showImgTurnEffect applies.
        groupImgTurnEffect.addAction(Actions.sequence(Actions.scaleTo(1, 1, 0.2f), Actions.visible(false)));
    }

    public void showImgTurnEffect() {
        groupImgTurnEffect.addAction(Actions.sequence(Actions.visible(true), Actions.scaleTo(1.3f, 1.3f, 0.2f)));
    }

    public void showLabelResult(final boolean isShowWalletChange) {
        //result effect
        imgResult = GUI.createImage(Assets.common.findRegion(isWin ? "victory" : "defeat"), 140, 27);
        imgResult.setPosition(groupAvatar.getX(Align.center), groupAvatar.getY(Align.center), Align.center);
        groupUserInfo.addActor(imgResult);
        // The image rises 70 units and holds for 1 s. It then stays visible only when no wallet
        // change is shown; otherwise it is hidden and a wallet-change label runs the same rise and
        // hold before disappearing.
        imgResult.addAction(Actions.sequence(
                Actions.moveBy(0, 70, 0.3f, Interpolation.fastSlow),
                Actions.delay(1),
                Actions.visible(!isShowWalletChange),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        if (isShowWalletChange) {
                            // Reassigns labelScore, so a later effectScoreChange animates this new
                            // label rather than the score badge's label.
                            labelScore = GUI.createLabel(Assets.font, Util.convertMoneyToShortString(walletChange), isWin ? Config.COLOR_YELLOW : Config.COLOR_WHITE, 0.7f);
                            labelScore.setPosition(groupAvatar.getX(Align.center), groupAvatar.getY(Align.center), Align.center);
                            groupUserInfo.addActor(labelScore);
                            labelScore.addAction(Actions.sequence(
                                    Actions.moveBy(0, 70, 0.3f, Interpolation.fastSlow),
                                    Actions.delay(1),
                                    Actions.visible(false)));
                        }
                    }
                })));
    }

    public void endTurn(){
        // Because the counter starts at -1, the first call brings it to 0.
        numOfTurnSkipped++;
    }

    public void completePhase(){
        this.phaseManager.isComplete = true;
        // The temporary phase cards are collected before changeTmpCardsToOriginCards runs, and
        // that collected list is what gets removed from the hand.
        List<Card> cardsPutToPhase = this.phaseManager.getAllTmpCardOfPhase();
        this.groupCardSet.removeCards(cardsPutToPhase);
        this.phaseManager.changeTmpCardsToOriginCards();
        this.phaseManager.showCardsOfCompletePhase();
    }

    public boolean isCompletePhase(){
        return this.phaseManager.isComplete;
    }

    public boolean canCompletePhase() {
        // The rate is recalculated from the current hand on each call, and only 100 counts as
        // completable.
        this.phaseManager.calculateCPR(this.groupCardSet.cardSet.cards);
        return this.phaseManager.completePhaseRate == 100;
    }

    public Card getCardToPlaceToDiscardPile() {
        if (isCompletePhase()) {
            // Once the phase is complete, any hand card may be discarded; before that, cards
            // tentatively placed in the phase are excluded. Both branches draw an index between 0
            // and size-1, so each needs at least one eligible card.
            int randomIndex = Util.getRandomNumberInRange(0, this.groupCardSet.cardSet.getSize() - 1);
            return this.groupCardSet.cardSet.getCard(randomIndex);
        } else {
            List<Card> cards = new ArrayList<>(this.groupCardSet.cardSet.cards);
            cards.removeAll(this.phaseManager.getAllTmpCardOfPhase());
            int randomIndex = Util.getRandomNumberInRange(0, cards.size() - 1);
            return cards.get(randomIndex);
        }
    }
    public Card getCardToPlaceToSelfPhase(){
        // Returns the first card in hand order that the phase manager accepts, or null if none
        // fits.
        for (Card card : this.groupCardSet.cardSet.cards)
            if (this.phaseManager.canAddCardToPhase(card))
                return card;

        return null;
    }
    public void relocateCardsToCardSet(){
        for(GroupPhaseSet groupPhaseSet : this.phaseManager.groupPhaseSets){
            // Each phase set's freed cards go back into the hand, and the hand is re-sorted after
            // every set.
            List<Card> cardsReturned = groupPhaseSet.freeing();
            this.groupCardSet.addCards(cardsReturned);
            this.groupCardSet.sortUI(null);
        }
    }
    public void setPhaseComplete(){
        // Unlike completePhase, this moves no cards: it only sets the flag, fixes the rate at 100
        // and locks dragging.
        this.phaseManager.isComplete = true;
        this.phaseManager.completePhaseRate = 100;
        this.phaseManager.disableDragOfAllCards();
    }

    public void showSkippedTurn(Runnable runnable){
        // Created once on first use and then reused. hideSkippedTurn depends on this having run,
        // since the field is null before it.
        if(this.groupSkippedTurn == null){
            this.groupSkippedTurn = new GroupSkippedTurn(this);
            addActor(this.groupSkippedTurn);
        }

        groupSkippedTurn.show(runnable);
    }
    public void hideSkippedTurn(Runnable runnable){
        groupSkippedTurn.hide(runnable);
    }

    public int calculateScoreOnCompleteGame(){
        int result = 0;
        // Each card left in hand subtracts a penalty, with skip checked before wild and other
        // cards split at value 10. A hand of 3 and 12 yields -(SCORE_SMALL_CARD +
        // SCORE_LARGE_CARD), and an empty hand yields 0.
        for(Card card : this.groupCardSet.cardSet.cards)
            if(card.isSkip())
                result -= Config.SCORE_SKIP_CARD;
            else if(card.isWild())
                result -= Config.SCORE_WILD_CARD;
            else if(card.value >= 10)
                result -= Config.SCORE_LARGE_CARD;
            else
                result -= Config.SCORE_SMALL_CARD;
        return result;
    }

    public void effectScoreChange(){
        // Counts the label from oldScore to score over one second; oldScore itself is not updated
        // here.
        Util.increaseNumberAnimation(this.labelScore, this.oldScore, this.score, 1f);
    }
}
