/*
 * Supplies the user's seat layout to Player through two overrides: initContentPosition sets where
 * the info box, the hand and the phase area go, and initUI builds the info box, phase, hand and
 * score groups and adds the confirm-phase group on top.
 */
package com.game.classes;

import com.badlogic.gdx.math.Vector2;
import com.game.Config;
import com.game.classes.playinggroups.GroupConfirmPhase;

/**
 * The user's seat: a full-size phase, the fanned and draggable hand across the bottom and the
 * confirm button between the piles.
 */
public class MainPlayer extends Player {

    public MainPlayer(String id, String name, String avatar, String frame, Double wallet, Vector2 position, Integer index, Integer score) {
        super(id, name, avatar, frame, wallet, position, index, score);
    }

    @Override
    public void initContentPosition() {
        // The info box is placed 65 px right of a point CENTER.x to the left of the seat's origin.
        playerInfoPos = new Vector2(-Config.CENTER.x + 65, 0);
        // The hand is centred at CENTER.x and raised to 0.65 of a card's height.
        cardSetPos = new Vector2(Config.CENTER.x, Config.CARD_SIZE.y * 0.65f);
        // A new Vector2 is built from the coordinates, so later changes to phasePos leave position
        // untouched.
        phasePos = new Vector2(position.x, position.y);
    }

    @Override
    public void initUI() {
        // cardScale is set before the card set is built, because initGroupCardSet takes it as its
        // scale.
        cardScale = Config.CARD_SCALE_NORMAL;
        initGroupUserInfo(100, 120, "mainPlayerNameBox");
        initGroupPhase(0.8f);
        initGroupCardSet(cardScale, true);
        initGroupScore();

        groupConfirmPhase = new GroupConfirmPhase(this);
        // Subtracting position turns the stage point (screen centre x, discard pile y) into this
        // seat's local space, so the confirm group lands there when the seat sits at position.
        groupConfirmPhase.setPosition(Config.CENTER.x - position.x, Config.DISCARD_PILE_POS.y - position.y);
        addActor(groupConfirmPhase);
    }
}
