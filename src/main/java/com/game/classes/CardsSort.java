package com.game.classes;

import java.util.Comparator;
import java.util.List;

/**
 * Orders a hand. Skips (13) and wilds (14) come last either way.
 */
public class CardsSort {
    public static final int BY_VALUE = 0;
    public static final int BY_COLOR = 1;

    public static void sortCards(List<Card> cards, int sortType) {
        Comparator<Card> byValue = Comparator.comparingInt(c -> c.value);
        Comparator<Card> byColor = Comparator.comparingInt(c -> c.color);
        if (sortType == BY_COLOR)
            cards.sort(Comparator.comparingInt((Card c) -> c.value > 12 ? c.value : 0).thenComparing(byColor).thenComparing(byValue));
        else
            cards.sort(byValue.thenComparing(byColor));
    }
}
