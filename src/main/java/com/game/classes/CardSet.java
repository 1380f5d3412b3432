/*
 * A hand pile that sorts with its sortType, BY_VALUE unless changed.
 */
package com.game.classes;

import com.game.Config;

/**
 * A player's hand.
 */
public class CardSet extends CardPile {
    public int sortType = CardsSort.BY_VALUE;

    public CardSet() {
        pileType = Config.PILE_TYPE_CARDSET;
    }

    public void sortCards() {
        CardsSort.sortCards(cards, sortType);
    }
}
