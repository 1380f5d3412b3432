/*
 * Drives the scripted round on top of BaseHandler. The constructor stacks the deck, and update
 * announces the start once both players are playing. Each game hook either forwards to the
 * screen's event or narrows the base behaviour. The screen's tutorialStep gates which drops are
 * allowed, and the bot's turn is a fixed chain of one-second delays.
 */
package com.game.classes.tutorialgroups;

import com.game.Config;
import com.game.classes.BaseHandler;
import com.game.classes.Card;
import com.game.classes.Player;
import com.game.classes.PlayingData;
import com.game.screens.TutorialScreen;

/**
 * The scripted first round: fixed hands, a 5 on top of both piles (a 12 under the drawn one, so
 * the bot always draws a card that leaves its run 2-3-4-5), and a bot that lays that run and
 * throws a 10. It tells the screen each moment the script waits for.
 */
public class TutorialHandler extends BaseHandler {
    public static final int[] MAIN_HAND = {1, 4, 7, 8, 9, 11, Config.WILD_VALUE};
    public static final int[] BOT_HAND = {2, 3, 4, 5, 10, 12, 12};

    public TutorialScreen screen;
    public boolean isStarted;

    public TutorialHandler(TutorialScreen screen) {
        super(screen.middleLayer);
        this.screen = screen;
        dealTutorialCards();
    }

    public void dealTutorialCards() {
        Player main = players[PlayingData.mainPlayerIndex];
        // The bot sits in the seat after the main player, wrapping round.
        Player bot = players[(PlayingData.mainPlayerIndex + 1) % players.length];
        for (int value : MAIN_HAND)
            main.groupCardSet.addCard(takeCard(value));
        for (int value : BOT_HAND)
            bot.groupCardSet.addCard(takeCard(value));
        main.groupCardSet.cardSet.disableDragOfAllCards();
        // Taken from the deck after both hands are dealt, so the deck must hold each value as
        // often as it is asked for: 5 three times and 12 three times.
        moveCardToDiscardPile(takeCard(5));
        groupDrawPile.drawPile.addCard(takeCard(12));
        groupDrawPile.drawPile.addCard(takeCard(5));
        for (Player player : players)
            player.startDistribute();
    }

    /**
     * Takes a card of that value out of the draw pile.
     */
    public Card takeCard(int value) {
        for (Card card : groupDrawPile.drawPile.cards)
            if (card.value == value) {
                groupDrawPile.drawPile.removeCard(card);
                return card;
            }
        // Null when no card of that value is left in the draw pile.
        return null;
    }

    @Override
    public void update() {
        super.update();
        // Fires once, only after players 0 and 1 are both in the playing state; isStarted stops
        // later frames from firing it again.
        if (!isStarted && players[0].state == Config.PLAYER_STATE_PLAYING && players[1].state == Config.PLAYER_STATE_PLAYING) {
            isStarted = true;
            isDrawn = false;
            screen.fireStartTutorialEvent();
        }
    }

    public void disableDrawFromDrawPile() {
        isEnableDrawFromDrawPile = false;
        groupDrawPile.unhighlight();
    }

    @Override
    public void playBotTurn(final Player bot) {
        // Each step is nested in the previous step's delay, so the draw, the phase and the discard
        // happen one second apart in that order.
        delay(1f, new Runnable() {
            @Override
            public void run() {
                drawCard(bot, false);
                delay(1f, new Runnable() {
                    @Override
                    public void run() {
                        if (bot.canCompletePhase())
                            completePhase(bot);
                        delay(1f, new Runnable() {
                            @Override
                            public void run() {
                                // Discards only the first 10 found, then returns; with no 10 in
                                // hand, the bot discards nothing.
                                for (Card card : bot.groupCardSet.cardSet.cards)
                                    if (card.value == 10) {
                                        discardCard(bot, card);
                                        return;
                                    }
                            }
                        });
                    }
                });
            }
        });
    }

    @Override
    public void onPlayerDrawCard(Player player, Card card) {
        if (player.index == PlayingData.mainPlayerIndex) {
            // Laying cards on the phase is allowed only once the main player has drawn.
            player.phaseManager.setEnableDrop(true);
            screen.firePlayerDrawCardEvent();
        }
    }

    /**
     * Only steps 6 and 13 discard; at any other step a card let go on the discard pile goes back.
     */
    @Override
    public void onCardDrop(Card card, float x, float y) {
        // Re-sorting the hand and the phase puts the dragged card back in place. A drop anywhere
        // else, or any drop at step 6 or 13, goes to the base handling.
        if (screen.tutorialStep != 6 && screen.tutorialStep != 13 && groupDiscardPile.isOnArea(x, y)) {
            players[PlayingData.mainPlayerIndex].groupCardSet.sortUI(null);
            players[PlayingData.mainPlayerIndex].phaseManager.sortUI();
            return;
        }
        super.onCardDrop(card, x, y);
    }

    @Override
    public void onCardDragStart(Card card) {
        screen.fireHideHandTutorialEvent();
    }

    @Override
    public void onPhaseFilled(Player player) {
        // At every other step a filled phase is ignored.
        if (screen.tutorialStep == 8)
            screen.fireConfirmCompletePhaseEvent();
    }

    @Override
    public void onPhaseCompleted(Player player) {
        if (player.index == PlayingData.mainPlayerIndex)
            screen.fireCompletePhaseEvent();
    }

    @Override
    public void onCardPlacedToPhase(Player player, Card card) {
        if (player.index == PlayingData.mainPlayerIndex)
            screen.firePlaceCardToPhaseEvent();
    }

    @Override
    public void onTurnEnded() {
        screen.fireEndTurnEvent();
    }
}
