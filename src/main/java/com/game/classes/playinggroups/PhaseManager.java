/*
 * Lays out the target sets of a player's current phase and decides where a dragged card may go.
 * The constructor reads the player's 1-based phase number from PlayingData, takes that phase's
 * list of set definitions from phaseMap, and builds one GroupPhaseSet per definition in a row.
 * isOnArea() and canAddCardToPhase() record the chosen set index in activePhase, and addCard()
 * then places the card into that set. Callers must therefore run one of the two checks before
 * addCard(). calculateCPR() fills each set's temporary cards from a hand and scores how close the
 * phase is to completion.
 */
package com.game.classes.playinggroups;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.game.Assets;
import com.game.Config;
import com.game.classes.Card;
import com.game.classes.PhaseRule;
import com.game.classes.PhaseSet;
import com.game.classes.PlayingData;

import core.classes.GUI;

import java.util.ArrayList;
import java.util.List;

public class PhaseManager extends Group {
    /**
     * The width scales with Config.WIDTH. A single set gets the wide size, and each set in a
     * multi-set phase gets the narrower size.
     */
    public static final Vector2 PHASE_SINGLE_SIZE = new Vector2(Config.WIDTH * 0.7f, Config.WIDTH * 0.21f);
    public static final Vector2 PHASE_MULTIPLE_SIZE = new Vector2(Config.WIDTH * 0.38f, Config.WIDTH * 0.21f);
    public Integer currentPhase;
    public Integer setCounter;
    public Integer[][] phaseData;
    public List<GroupPhaseSet> groupPhaseSets;
    public Image imgPhaseComplete;
    public Image imgPhaseBox;
    public Label labelName;
    public Image imgScoreBox;
    public Group groupPhaseComplete;
    public Boolean isComplete = false;
    public Boolean enableDrop = true;

    public Integer completePhaseRate = 0;

    public Float contentScale;
    public Vector2 position;
    /**
     * Index into groupPhaseSets used by addCard() and getActivePhaseSet(). It keeps the last index
     * written by isOnArea() or canAddCardToPhase().
     */
    public Integer activePhase = 0;

    public PhaseManager(int pos, float contentScale, Vector2 position) {
        this.contentScale = contentScale;
        this.position = position;

        currentPhase = PlayingData.currentPhaseOfPlayers[pos];
        // currentPhase is 1-based, so phase 1 reads phaseMap[0].
        phaseData = PlayingData.phaseMap[currentPhase - 1];
        setCounter = PlayingData.phaseMap[currentPhase - 1].length;
        groupPhaseSets = new ArrayList<>();

        // Sets are spaced 1.05 widths apart so there is a 5% gap between them. With two sets,
        // offsetScale 0.5 gives x offsets of -0.525 and +0.525 set widths (times contentScale),
        // which centres them on the origin. A single set uses 0 and sits at the centre.
        float offsetScale = (phaseData.length == 1) ? 0 : 0.5f;

        Vector2 currentPhaseSize = (phaseData.length == 1) ? PHASE_SINGLE_SIZE : PHASE_MULTIPLE_SIZE;
        for (int i = 0; i < phaseData.length; i++) {
            Vector2 offset = new Vector2(currentPhaseSize.x * contentScale * (i - offsetScale) * 1.05f, 0);

            // Absolute target point: the manager's screen position plus this set's local offset,
            // passed to the set along with its index.
            Vector2 end = new Vector2(position.x + offset.x, position.y + offset.y);
            GroupPhaseSet groupPhaseSet = new GroupPhaseSet(phaseData[i], contentScale, end, (phaseData.length == 1), currentPhaseSize, i);
            groupPhaseSet.setPosition(offset.x, offset.y, Align.center);
            addActor(groupPhaseSet);
            groupPhaseSets.add(groupPhaseSet);
        }

        imgPhaseBox = GUI.createImage(Assets.play.findRegion("mainPlayerPhaseBox"));
        imgPhaseBox.setPosition(Config.CENTER.x - 40, 0, Align.center);
        addActor(imgPhaseBox);

        // Shows the phase number out of 10, for example "3/10".
        labelName = GUI.createLabel(Assets.font, String.format("%s/10", currentPhase), 0.37f);
        labelName.setPosition(Config.CENTER.x - 40, 0, Align.center);
        addActor(labelName);

    }

    /**
     * The first set whose zone contains the point wins, and its index is stored in activePhase.
     * After the phase is complete, only the side zones are tested (isOnSide), because cards are
     * then added beside finished sets. Returns false and leaves activePhase unchanged when no set
     * matches.
     */
    public boolean isOnArea(float x, float y) {
        for (int i = 0; i < groupPhaseSets.size(); i++) {
            if (isComplete) {
                if (groupPhaseSets.get(i).isOnSide(x, y)) {
                    activePhase = i;
                    return true;
                }
            } else {
                if (groupPhaseSets.get(i).isOnArea(x, y)) {
                    activePhase = i;
                    return true;
                }
            }

        }
        return false;
    }

    public GroupPhaseSet getActivePhaseSet() {
        return groupPhaseSets.get(activePhase);
    }

    public PhaseSet getPhaseSet(int activePhase) {
        return groupPhaseSets.get(activePhase).phaseSet;
    }

    /**
     * Collects the cards of every set in set order into a new list. Changing the returned list
     * does not change the sets.
     */
    public List<Card> getAllCardOfPhase() {
        List<Card> cards = new ArrayList<>();
        for (GroupPhaseSet g : groupPhaseSets) {
            cards.addAll(g.phaseSet.cards);
        }
        return cards;
    }

    /********************************************************
     * Tmp Card cac function lien quan den tmpcard
     ********************************************************/
    public List<Card> getAllTmpCardOfPhase() {
        List<Card> cards = new ArrayList<>();
        for (GroupPhaseSet g : groupPhaseSets) {
            cards.addAll(g.phaseSet.tmpCards);
        }
        return cards;
    }

    public void freeingSets() {
    }

    public void changeTmpCardsToOriginCards() {
        for (GroupPhaseSet g : groupPhaseSets) {
            g.changeTmpCardsToOrigin();
        }
    }

    /**
     * Skip cards, and any card while dropping is disabled, are always refused. Otherwise sets are
     * checked in order and the first match sets activePhase, so a wild card always goes to the
     * first set. For a SET rule the card must equal the set's maxValue. A RUN accepts one step
     * past either end; for example, a run of 4–7 takes 3 or 8. ONE_COLOR needs the same colour as
     * the set's last card.
     */
    public boolean canAddCardToPhase(Card card) {
        if (card.isSkip() || !enableDrop) {
            return false;
        }
        for (GroupPhaseSet groupPhaseSet : groupPhaseSets) {
            int currentSetColor = groupPhaseSet.phaseSet.setColor;
            int rule = groupPhaseSet.phaseSet.rule;
            int phaseSetMax = groupPhaseSet.phaseSet.maxValue;
            int phaseSetMin = groupPhaseSet.phaseSet.minValue;
            if (card.isWild()) {
                activePhase = groupPhaseSet.index;
                return true;
            }
            if (rule == PhaseRule.SET && card.value == phaseSetMax) {
                activePhase = groupPhaseSet.index;
                return true;
            }

            if (rule == PhaseRule.RUN) {
                if (card.value == phaseSetMin - 1 || card.value == phaseSetMax + 1) {
                    activePhase = groupPhaseSet.index;
                    return true;
                }
            }

            if (rule == PhaseRule.ONE_COLOR) {
                if (card.color == groupPhaseSet.phaseSet.getLastCard().color) {
                    activePhase = groupPhaseSet.index;
                    return true;
                }
            }

        }
        return false;
    }

    /**
     * Uses activePhase as chosen earlier. Once the phase is complete, added cards become
     * non-draggable and go on the side of the set. After either path, every set is re-laid out.
     */
    public void addCard(Card card) {
        if (isComplete) {
            // them quan co the la dia
            card.disableDrag();
            getActivePhaseSet().addCardOnSide(card);
        } else {
            getActivePhaseSet().addCard(card);
        }
        sortUI();
    }

    public void showCardsOfCompletePhase() {
        for (GroupPhaseSet groupPhaseSet : groupPhaseSets) {
            groupPhaseSet.sortUI();
        }
    }

    // Ham nay se tu dong tach ra cac bo dung luat trong cpr va the nao con lai la dia a
    public void calculateCPR(List<Card> cardsInHand) {
        // Works on a copy so that removing assigned cards does not change the caller's hand. Sets
        // are filled in order, and each one only sees cards that earlier sets did not take.
        List<Card> cards = new ArrayList<>(cardsInHand);
        completePhaseRate = 100;

        for (int i = 0; i < groupPhaseSets.size(); i++) {
            List<Card> ruledCards = PhaseRule.findRule(cards, groupPhaseSets.get(i).phaseSet);
            groupPhaseSets.get(i).phaseSet.freeingTmpCards();
            groupPhaseSets.get(i).phaseSet.addTmpCards(ruledCards);
            cards.removeAll(ruledCards);
            // Starts at 100 and subtracts each set's shortfall. For example, sets of size 3 and 4
            // that find 3 and 2 matching cards give 100 - 0 - 2 = 98, so 100 means every set is
            // filled.
            completePhaseRate -= (getPhaseSet(i).size - ruledCards.size());
        }
    }

    public void disableDragOfAllCards() {
        for (GroupPhaseSet aSet : groupPhaseSets) {
            aSet.phaseSet.disableDragOfAllCards();
        }
    }

    /**
     * Does nothing once the phase is complete, so cards already laid down stay fixed.
     */
    public void enableDragOfAllCards() {
        if (!isComplete) {
            for (GroupPhaseSet aSet : groupPhaseSets) {
                aSet.phaseSet.enableDragOfAllCards();
            }
        }
    }

    public void sortUI() {
        for (GroupPhaseSet aSet : groupPhaseSets)
            aSet.sortUI();
    }

    public void setEnableDrop(boolean value) {
        enableDrop = value;
    }

}
