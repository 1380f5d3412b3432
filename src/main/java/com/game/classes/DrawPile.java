package com.game.classes;

import com.game.Config;

import java.util.Collections;

/**
 * The shuffled deck: two of every value 1-12 in each of the four colours, the skips and the wilds.
 * The last card is the top one.
 */
public class DrawPile extends CardPile {
    public DrawPile() {
        pileType = Config.PILE_TYPE_DRAW;
        for (int color = Config.CARD_COLOR_RED; color <= Config.CARD_COLOR_YELLOW; color++)
            for (int value = 1; value <= Config.TOTAL_NUMBER; value++)
                for (int copy = 0; copy < 2; copy++)
                    addCard(new Card(value, color));
        for (int i = 0; i < Config.TOTAL_SKIP; i++)
            addCard(new Card(Config.SKIP_VALUE, Config.CARD_COLOR_NONE));
        for (int i = 0; i < Config.TOTAL_WILD; i++)
            addCard(new Card(Config.WILD_VALUE, Config.CARD_COLOR_NONE));
        Collections.shuffle(cards);
    }

    /**
     * Takes the top card, or null when the pile is empty.
     */
    public Card drawCard() {
        Card card = getLastCard();
        if (card != null)
            removeCard(card);
        return card;
    }
}
