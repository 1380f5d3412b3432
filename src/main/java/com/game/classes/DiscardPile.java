/*
 * The pile that discarded cards go to; only its type differs from a plain CardPile.
 */
package com.game.classes;

import com.game.Config;

public class DiscardPile extends CardPile {
    public DiscardPile() {
        pileType = Config.PILE_TYPE_DISCARD;
    }
}
