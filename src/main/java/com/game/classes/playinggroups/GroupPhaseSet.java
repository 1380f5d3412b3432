/*
 * Draws one set of a phase as a scene2d group (a box image, a highlight border that starts hidden
 * and a name label) around a PhaseSet that holds the cards. Touch points are tested against a
 * rectangle centred on the stored position vector. isOnSide also records the half that was hit in
 * sideRight, which canAddCardToSet and canAddCardOfOtherPlayerToSet then pass to the PhaseSet.
 * Cards added here get the scale contentScale times Config.CARD_PHASE_SCALE before entering the
 * PhaseSet, and sortUI lays them out in a centred row.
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
import com.game.classes.PhaseSet;

import core.classes.GUI;

import java.util.List;

public class GroupPhaseSet extends Group {
    public PhaseSet phaseSet;
    public Float contentScale;
    public Vector2 position;
    /**
     * sideRight starts true and is overwritten by isOnSide and addCardOnSide, so the side checks
     * use whichever of those ran last.
     */
    public Boolean isSingleSet, sideRight;
    public Vector2 size;
    public Integer index;

    public Image imgBackground, imgBorder;
    public Label labelName;

    /**
     * key[0] and key[1] go to PhaseSet and PhaseSet.getName as rule and size, so key needs at
     * least two elements.
     */
    public GroupPhaseSet(Integer[] key, float contentScale, Vector2 position, boolean isSingleSet, Vector2 size, int index) {
        this.phaseSet = new PhaseSet(key[0], key[1]);
        this.contentScale = contentScale;
        this.position = position;
        this.isSingleSet = isSingleSet;
        this.size = size;
        this.index = index;
        this.sideRight = true;


        // The long artwork is used for a single-set phase; the border is drawn 6% wider and 8%
        // taller than the box so it frames it, and it stays hidden until the set is complete.
        imgBackground = GUI.createImage(Assets.play.findRegion(isSingleSet ? "mainPlayerLongSetBox" : "mainPlayerSetBox"), size.x * contentScale, size.y * contentScale);
        addActor(imgBackground);
        imgBorder = GUI.createImage(Assets.play.findRegion(isSingleSet ? "longSetHighlight" : "setHighlight"), size.x * contentScale * 1.06f, size.y * contentScale * 1.08f);
        addActor(imgBorder);
        hideBorderComplete();

        labelName = GUI.createLabel(Assets.font, this.getName(key[0], key[1]), 0.3f);
        // In group coordinates, centred horizontally and 30 units above the top edge of the scaled
        // box.
        labelName.setPosition(0f, size.y * contentScale / 2 + 30f, Align.center);

        addActor(labelName);
    }

    public String getName(int rule, int size) {
        return PhaseSet.getName(rule, size);
    }

    public void setPhaseSet(PhaseSet phaseSet) {
        this.phaseSet = phaseSet;
    }

    /**
     * True when the point lies inside the scaled box centred on position, edges included; a
     * 200x100 box at scale 1 centred at (400, 300) accepts x from 300 to 500 and y from 250 to
     * 350.
     */
    public boolean isOnArea(float x, float y) {
        return Math.abs(position.x - x) <= ((size.x * contentScale) / 2) && Math.abs(position.y - y) <= ((size.y * contentScale) / 2);
    }

    /**
     * Same box test as isOnArea, but a hit also stores the side: x at or right of the centre sets
     * sideRight true, x left of it sets false, and a miss leaves sideRight unchanged.
     */
    public boolean isOnSide(float x, float y) {
        if (Math.abs(position.x - x) <= ((size.x * contentScale) / 2) && Math.abs(position.y - y) <= ((size.y * contentScale) / 2) && x >= position.x) {
            this.sideRight = true;
            return true;
        } else if (Math.abs(position.x - x) <= ((size.x * contentScale) / 2) && Math.abs(position.y - y) <= ((size.y * contentScale) / 2) && x < position.x) {
            this.sideRight = false;
            return true;
        }
        return false;
    }

    public void sortUI() {
        float distance = calculateSpaceBetweenCards();
        for (int i = 0; i < phaseSet.cards.size(); i++) {
            phaseSet.cards.get(i).scale = contentScale * Config.CARD_PHASE_SCALE;
            // Offsets are symmetric around position.x: with 3 cards, i - 1.5 + 0.5 gives -1, 0 and
            // 1 times the spacing.
            float tmpX = position.x + (i - phaseSet.cards.size() / 2f + 0.5f) * distance;
            float tmpY = position.y;
            phaseSet.cards.get(i).sortPhaseSetUI(tmpX, tmpY);
        }
    }

    public float calculateSpaceBetweenCards() {
        float maxWidth = size.x * contentScale * 0.7f;
        float cardWidth = Config.CARD_SIZE.x * contentScale * Config.CARD_PHASE_SCALE;
        // Cards overlap by half their width while that row fits in 70% of the box width, otherwise
        // the spacing shrinks to share that width evenly; with cardWidth 100 and maxWidth 700, 14
        // cards get 50 and 20 cards get 35.
        if (phaseSet.cards.size() * cardWidth / 2 <= maxWidth) {
            return cardWidth / 2;
        } else {
            return maxWidth / phaseSet.cards.size();
        }
    }

    public void addCardOnSide(Card card) {
        card.scale = contentScale * Config.CARD_PHASE_SCALE;
        // A card whose value is at least the set's current maxValue goes on the right end, any
        // lower value on the left.
        this.sideRight = phaseSet.maxValue <= card.value;
        phaseSet.addCardOnSide(card, sideRight);
    }

    public void addCard(Card card) {
        card.scale = contentScale * Config.CARD_PHASE_SCALE;
        phaseSet.addCard(card);
    }

    public void addCards(List<Card> cards) {
        for (Card card : cards) {
            card.scale = contentScale * Config.CARD_PHASE_SCALE;
            phaseSet.addCard(card);
        }
    }


    /**
     * Rebuilds the card list from tmpCards, with addCards setting the scale again; tmpCards is
     * cleared only afterwards because addCards iterates it.
     */
    public void changeTmpCardsToOrigin() {
        phaseSet.cards.clear();
        addCards(phaseSet.tmpCards);
        phaseSet.tmpCards.clear();
    }

    public List<Card> freeing() {
        hideBorderComplete();
        phaseSet.isComplete = false;
        return phaseSet.freeing();
    }

    public boolean canAddCardToSet(Card card) {
        return phaseSet.canAddCardToSet(card, sideRight);
    }

    public boolean canAddCardOfOtherPlayerToSet(Card card) {
        return phaseSet.canAddCardOfOtherPlayerToSet(card, sideRight);
    }

    /**
     * Besides answering, this syncs the border with the flag, showing it for a complete set and
     * hiding it otherwise.
     */
    public boolean isCompleteSet() {
        if (phaseSet.isComplete) {
            showBorderComplete();
            return true;
        } else {
            hideBorderComplete();
            return false;
        }
    }

    public void showBorderComplete() {
        imgBorder.setVisible(true);
    }

    public void hideBorderComplete() {
        imgBorder.setVisible(false);
    }
}
