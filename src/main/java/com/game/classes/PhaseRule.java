package com.game.classes;

import com.game.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The three kinds of group a phase asks for. Wilds stand for any card; a skip belongs to none.
 */
public class PhaseRule {
    public static final int NONE = -1;
    public static final int SET = 0;
    public static final int RUN = 1;
    public static final int ONE_COLOR = 2;

    /**
     * Which rule the row of cards makes, in the order laid. When the naturals fit more than one
     * rule, a run wins over one colour and a set over both (a row of one natural and wilds is a
     * set).
     */
    public static int checkRule(List<Card> cards) {
        List<Card> naturals = new ArrayList<>();
        for (Card card : cards) {
            if (card.isSkip())
                return NONE;
            if (!card.isWild())
                naturals.add(card);
        }
        if (cards.isEmpty())
            return NONE;

        boolean sameValue = true, sameColor = true;
        for (Card card : naturals) {
            sameValue &= card.value == naturals.get(0).value;
            sameColor &= card.color == naturals.get(0).color;
        }
        if (sameValue)
            return SET;
        if (isRun(cards))
            return RUN;
        return sameColor ? ONE_COLOR : NONE;
    }

    /**
     * Each natural must sit at its own place counted from the first one, inside 1..12.
     */
    static boolean isRun(List<Card> cards) {
        int start = 0;
        for (int i = 0; i < cards.size(); i++) {
            Card card = cards.get(i);
            if (card.isWild())
                continue;
            if (start == 0)
                start = card.value - i;
            else if (card.value != start + i)
                return false;
        }
        return start >= 1 && start + cards.size() - 1 <= Config.TOTAL_NUMBER;
    }

    /**
     * The best cards of the hand for the set's rule, at most its size: a complete row in the
     * order to lay it when the hand can fill it, else as many fitting cards as it has. Wilds only
     * fill what the naturals leave open.
     */
    public static List<Card> findRule(List<Card> hand, PhaseSet phaseSet) {
        List<Card> wilds = new ArrayList<>();
        for (Card card : hand)
            if (card.isWild())
                wilds.add(card);

        List<Card> best = new ArrayList<>();
        if (phaseSet.rule == RUN) {
            for (int start = 1; start + phaseSet.size - 1 <= Config.TOTAL_NUMBER; start++) {
                List<Card> row = new ArrayList<>();
                for (int value = start; value < start + phaseSet.size; value++)
                    row.add(findCard(hand, value));
                if (count(row) > count(best))
                    best = row;
            }
        } else {
            for (int key = phaseSet.rule == SET ? 1 : 0; key <= (phaseSet.rule == SET ? Config.TOTAL_NUMBER : Config.CARD_COLOR_YELLOW); key++) {
                List<Card> row = new ArrayList<>();
                for (Card card : hand)
                    if (!card.isWild() && !card.isSkip() && row.size() < phaseSet.size
                            && (phaseSet.rule == SET ? card.value : card.color) == key)
                        row.add(card);
                if (row.size() > best.size())
                    best = row;
            }
        }

        List<Card> result = new ArrayList<>();
        for (Card card : best)
            if (card != null)
                result.add(card);
        if (phaseSet.rule == RUN && best.size() - result.size() <= wilds.size()) {
            result.clear();
            for (Card card : best)
                result.add(card != null ? card : wilds.remove(0));
            return result;
        }
        while (result.size() < phaseSet.size && !wilds.isEmpty())
            result.add(wilds.remove(0));
        return result;
    }

    /**
     * Puts staged cards in the order to lay them: by value, and for a run with the wilds in the
     * gaps between the naturals, then after them (before them once past 12).
     */
    public static void arrange(List<Card> cards, int rule) {
        CardsSort.sortCards(cards, CardsSort.BY_VALUE);
        if (rule != RUN)
            return;
        List<Card> wilds = new ArrayList<>();
        List<Card> naturals = new ArrayList<>();
        for (Card card : cards)
            (card.isWild() ? wilds : naturals).add(card);
        cards.clear();
        int last = 0;
        for (Card card : naturals) {
            while (last > 0 && card.value > last + 1 && !wilds.isEmpty()) {
                cards.add(wilds.remove(0));
                last++;
            }
            cards.add(card);
            last = card.value;
        }
        for (Card wild : wilds)
            if (last + 1 > Config.TOTAL_NUMBER)
                cards.add(0, wild);
            else {
                cards.add(wild);
                last++;
            }
    }

    static Card findCard(List<Card> hand, int value) {
        for (Card card : hand)
            if (card.value == value)
                return card;
        return null;
    }

    static int count(List<Card> row) {
        int n = 0;
        for (Card card : row)
            if (card != null)
                n++;
        return n;
    }
}
