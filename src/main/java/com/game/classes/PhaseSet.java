/*
 * Models one group of cards within a phase, such as a set or a run, which is complete once its
 * cards satisfy its rule and it holds exactly its required count. Adding or removing through
 * addCard and removeCard refreshes the minValue/maxValue bounds via updateData and then recomputes
 * isComplete. addCardOnSide refreshes only the bounds. Once the set is complete, the two canAdd
 * checks test a copy of the cards, extended at the chosen end, against PhaseRule.checkRule.
 * tmpCards is a separate scratch list, filled and cleared by its own pair of methods.
 */
package com.game.classes;

import com.badlogic.gdx.math.Vector2;
import com.game.Config;

import core.classes.Util;

import java.util.ArrayList;
import java.util.List;

public class PhaseSet extends CardPile {
    public String name;
    public Integer rule;
    public Integer maxValue;
    public Integer minValue;
    public Integer size;
    public Boolean isComplete;
    public List<Card> tmpCards;
    public Boolean enableDrop;
    public Integer setColor;
    public Vector2 position;

    public PhaseSet(Integer rule, Integer size) {
        this.pileType = Config.PILE_TYPE_PHASE;
        this.rule = rule;
        // Both bounds at -1 mark an empty set, and updateData restores that value whenever the
        // last card leaves.
        this.maxValue = this.minValue = -1;
        this.size = size;
        this.isComplete = false;
        this.enableDrop = true;
        this.tmpCards = new ArrayList<>();
        this.setColor = Config.CARD_COLOR_NONE;
    }

    /**
     * Before completion any card is accepted. After it, the card is tried on a copy at the
     * requested end, so the real list is untouched and the result is true only if the rule still
     * matches.
     */
    public boolean canAddCardToSet(Card card, boolean onRightSide) {
        boolean result = true;

        if (isComplete) {
            List<Card> temp = new ArrayList<>(this.cards);

            if (onRightSide)
                temp.add(card);
            else
                temp.add(0, card);

            if (PhaseRule.checkRule(temp) != this.rule)
                result = false;
        }

        return result;
    }

    /**
     * Unlike canAddCardToSet, an incomplete set rejects every card here.
     */
    public boolean canAddCardOfOtherPlayerToSet(Card card, boolean onRightSide) {
        if (isComplete) {
            List<Card> temp = new ArrayList<>(this.cards);

            if (onRightSide)
                temp.add(card);
            else
                temp.add(0, card);

            return PhaseRule.checkRule(temp) == this.rule;
        }

        return false;
    }

    public void updateData() {
        if (this.cards.size() > 0) {
            int firstIndexCardValue = 0;

            // skip leading skip and wild cards
            while (firstIndexCardValue < this.cards.size() - 1 && this.cards.get(firstIndexCardValue).value > Config.TOTAL_NUMBER)
                firstIndexCardValue++;

            if (this.rule == PhaseRule.SET) {
                this.minValue = this.maxValue = this.cards.get(firstIndexCardValue).value;
            } else if (this.rule == PhaseRule.RUN) {
                // The first card at or below TOTAL_NUMBER anchors the run: [wild, 5, 6] stops at
                // index 1, giving minValue 5-1=4 and maxValue 5+(3-1-1)=6. The loop stops at the
                // last card, so a set made only of high-valued cards still reads a value.
                this.minValue = this.cards.get(firstIndexCardValue).value - firstIndexCardValue;
                this.maxValue = this.cards.get(firstIndexCardValue).value + (this.cards.size() - firstIndexCardValue - 1);
            } else {
                // Other rules take the bounds straight from the first and last cards.
                this.minValue = this.cards.get(0).value;
                this.maxValue = this.cards.get(this.cards.size() - 1).value;
            }
        } else {
            this.minValue = -1;
            this.maxValue = -1;
        }
    }

    public void checkCompleteSet() {
        // Both conditions are needed: a matching rule with too few cards stays incomplete.
        this.isComplete = (PhaseRule.checkRule(this.cards) == this.rule && this.cards.size() == this.size);
    }

    @Override
    public void addCard(Card card) {
        super.addCard(card);
        updateData();
        checkCompleteSet();
    }

    /**
     * Only the bounds are refreshed here; isComplete keeps its previous value.
     */
    public void addCardOnSide(Card card, boolean onRightSide) {
        card.setParent(this);

        if (onRightSide)
            this.cards.add(card);
        else
            this.cards.add(0, card);

        updateData();
    }

    public static String getName(int rule, int size) {
        if (rule == PhaseRule.SET) return Util.getTextLocale("phaseSetOf", size);
        else if (rule == PhaseRule.RUN) return Util.getTextLocale("phaseRunOf", size);
        else if (rule == PhaseRule.ONE_COLOR) return Util.getTextLocale("phaseOneColor", size);

        // An unknown rule yields an empty name.
        return "";
    }

    @Override
    public void removeCard(Card card) {
        System.out.print("test");
        super.removeCard(card);
        updateData();
        checkCompleteSet();
    }

    public void addTmpCards(List<Card> cards) {
        this.tmpCards.addAll(cards);
    }

    public void freeingTmpCards() {
        this.tmpCards.clear();
    }
}
