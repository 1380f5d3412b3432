/*
 * Sorts a list of cards in place. BY_VALUE orders by value, then color. BY_COLOR puts numbered
 * cards first grouped by color, then skips, then wilds.
 */
package com.game.classes;

import com.game.Config;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Orders a hand. Skips (13) and wilds (14) come last either way.
 */
public class CardsSort {
    public static final int BY_VALUE = 0;
    public static final int BY_COLOR = 1;

    public static void sortCards(List<Card> cards, final int sortType) {
        Collections.sort(cards, new Comparator<Card>() {
            @Override
            public int compare(Card a, Card b) {
                if (sortType == BY_COLOR) {
                    // Numbered cards all get key 0 and specials keep their value, so any numbered
                    // card precedes a skip (13), which precedes a wild (14).
                    int special = Integer.compare(a.value > Config.TOTAL_NUMBER ? a.value : 0, b.value > Config.TOTAL_NUMBER ? b.value : 0);
                    if (special != 0)
                        return special;
                    if (a.color != b.color)
                        return Integer.compare(a.color, b.color);
                }
                if (a.value != b.value)
                    return Integer.compare(a.value, b.value);
                return Integer.compare(a.color, b.color);
            }
        });
    }
}
