/*
 * Keeps an ordered list of cards, with the last entry on top, and gives each added card a
 * back-reference to the pile. Removing a card leaves that reference in place. getCards and the
 * cards field expose the live list, not a copy.
 */
package com.game.classes;

import com.game.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * An ordered list of cards of one kind of pile (PILE_TYPE_*).
 */
public class CardPile {
    public int pileType = Config.PILE_TYPE_NONE;
    public List<Card> cards = new ArrayList<>();

    public void addCard(Card card) {
        // Sets the back-reference that BaseHandler.removeFromPile later follows.
        card.setParent(this);
        cards.add(card);
    }

    public void removeCard(Card card) {
        cards.remove(card);
    }

    public void removeCards(List<Card> cards) {
        // Removes every occurrence of each listed card.
        this.cards.removeAll(cards);
    }

    public Card getCard(int index) {
        return cards.get(index);
    }

    public Card getLastCard() {
        // Null on an empty pile, which callers check before using the top card.
        return cards.isEmpty() ? null : cards.get(cards.size() - 1);
    }

    public int getSize() {
        return cards.size();
    }

    public List<Card> getCards() {
        return cards;
    }

    /**
     * Empties the pile and hands back what it held.
     */
    public List<Card> freeing() {
        // Copied before clearing so the returned list keeps the cards; each card's pile field
        // still points here.
        List<Card> result = new ArrayList<>(cards);
        cards.clear();
        return result;
    }

    public void enableDragOfAllCards() {
        for (Card card : cards)
            card.enableDrag();
    }

    public void disableDragOfAllCards() {
        for (Card card : cards)
            card.disableDrag();
    }

    /**
     * Highlights every card of the given value.
     */
    public void highlight(int value) {
        for (Card card : cards)
            if (card.value == value)
                card.highlight();
    }

    public void unhighlight() {
        for (Card card : cards)
            card.unhighlight();
    }

    public void enableDrag(int value) {
        for (Card card : cards)
            if (card.value == value)
                card.enableDrag();
    }
}
