/*
 * Builds the table: the draw and discard piles with their tap handlers, one Player actor per seat,
 * and a shared group that holds every card, starting face down on the draw pile. Play goes
 * dealCards, then startTurn, which either highlights the piles for the main player or hands the
 * turn to playBotTurn. The main player's moves come in through the pile taps, drawCard and
 * onCardDrop, which lead to stageCard, layCard or discardCard. endTurn then passes the turn to the
 * next index, and startTurn skips any seat marked in blockedPlayers. The static fields are shared
 * with other classes and are overwritten by the latest handler built, and the on* hooks do nothing
 * here except onSkipDiscarded, which ends the turn.
 */
package com.game.classes;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.utils.Align;
import com.game.Assets;
import com.game.Config;
import com.game.Events;
import com.game.classes.playinggroups.GroupDiscardPile;
import com.game.classes.playinggroups.GroupDrawPile;
import com.game.classes.playinggroups.GroupPhaseSet;
import com.game.data.GameData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The rules of the table that the tutorial and the game share: seats, piles, dealing, drawing,
 * the main player's drops and the passing of turns. Subclasses hear of the moments through the
 * on* hooks and play the bots' turns.
 */
public class BaseHandler {
    /**
     * Scale of cards lying on either pile; the cards in a hand use their player's cardScale
     * instead.
     */
    public static final float PILE_CARD_SCALE = 0.8f;

    /**
     * Set by the constructor; Card's drag listener and the static blockTurnOfPlayer reach the live
     * handler through it.
     */
    public static BaseHandler instance;
    /**
     * Indexed by player index, which is also turn order; each Player carries the same number in
     * its index.
     */
    public static Player[] players;
    public static int currentTurn;
    public static GroupDrawPile groupDrawPile;
    public static GroupDiscardPile groupDiscardPile;
    /**
     * One flag per player index, set by blockTurnOfPlayer and cleared by startTurn when that
     * seat's turn is skipped, so a block costs exactly one turn.
     */
    public static boolean[] blockedPlayers;
    /**
     * Gates both the draw pile's highlight and its tap; it is set true in the constructor and
     * nowhere else in this class.
     */
    public static boolean isEnableDrawFromDrawPile;

    public Group table;
    public Group groupCards;
    /**
     * False from startTurn until a card is drawn; onCardDrop refuses every play of the main player
     * while it is false.
     */
    public boolean isDrawn;

    public BaseHandler(Group table) {
        instance = this;
        this.table = table;
        // Only the children take touches, so taps on empty table space fall through to whatever
        // lies behind it.
        table.setTouchable(Touchable.childrenOnly);
        isEnableDrawFromDrawPile = true;
        currentTurn = PlayingData.mainPlayerIndex;
        blockedPlayers = new boolean[PlayingData.numOfPlayer];
        initPiles();
        initPlayers();
        // Added after the piles and players, so the cards draw on top of them.
        groupCards = new Group();
        groupCards.setTouchable(Touchable.childrenOnly);
        table.addActor(groupCards);
        // Every card of the fresh deck is put face down at the draw pile's position before any
        // dealing.
        for (Card card : groupDrawPile.drawPile.cards)
            placeOnDrawPile(card);
    }

    public void initPiles() {
        groupDrawPile = new GroupDrawPile(Config.DRAW_PILE_POS, PILE_CARD_SCALE);
        groupDrawPile.setPosition(Config.DRAW_PILE_POS.x, Config.DRAW_PILE_POS.y);
        table.addActor(groupDrawPile);
        Events.touchOnly(groupDrawPile, new RunnableAction() {
            @Override
            public void run() {
                // The highlight is the signal that the main player may draw; drawCard clears it
                // first, so a second tap in the same turn does nothing.
                if (groupDrawPile.groupHighlight.hasChildren() && isEnableDrawFromDrawPile)
                    drawCard(players[PlayingData.mainPlayerIndex], false);
            }
        });

        groupDiscardPile = new GroupDiscardPile(Config.DISCARD_PILE_POS, PILE_CARD_SCALE);
        groupDiscardPile.setPosition(Config.DISCARD_PILE_POS.x, Config.DISCARD_PILE_POS.y);
        table.addActor(groupDiscardPile);
        Events.touchOnly(groupDiscardPile, new RunnableAction() {
            @Override
            public void run() {
                // The discard pile is only highlighted when it has a top card that is not a skip,
                // so this tap can never take a skip or an empty pile.
                if (groupDiscardPile.groupHighlight.hasChildren())
                    drawCard(players[PlayingData.mainPlayerIndex], true);
            }
        });
    }

    /**
     * The main player sits lowest; the bots take rows from the top down in turn order.
     */
    public void initPlayers() {
        int n = PlayingData.numOfPlayer;
        players = new Player[n];
        for (int i = 0; i < n; i++) {
            // Seat 0 is the main player, and the others follow in turn order: with 4 players and
            // main index 2, indexes 2, 3, 0 and 1 get seats 0, 1, 2 and 3.
            int seat = (i - PlayingData.mainPlayerIndex + n) % n;
            String id = String.valueOf(i);
            // The main player plays with the user's real wallet, while each bot gets twenty times
            // the bet.
            Double wallet = i == PlayingData.mainPlayerIndex ? GameData.getInstance().userData.wallet : PlayingData.betMoney * 20;
            if (seat == 0)
                players[i] = new MainPlayer(id, PlayingData.names[i], PlayingData.avatars[i], PlayingData.frames[i], wallet,
                        new Vector2(Config.CENTER.x, Config.DISCARD_PILE_POS.y + 215), i, PlayingData.scores[i]);
            else
                players[i] = new Player(id, PlayingData.names[i], PlayingData.avatars[i], PlayingData.frames[i], wallet,
                        new Vector2(Config.CENTER.x, Config.HEIGHT - 40 - seat * 150), i, PlayingData.scores[i]);
            table.addActor(players[i]);
        }
    }

    public void placeOnDrawPile(Card card) {
        // The field is the scale later moves animate to, and setScale applies it at once, because
        // this placement is instant and not animated.
        card.scale = PILE_CARD_SCALE;
        card.setScale(PILE_CARD_SCALE);
        card.setFaceUp(false);
        card.setPosition(Config.DRAW_PILE_POS.x, Config.DRAW_PILE_POS.y, Align.center);
        // A card already in groupCards is not added again, which keeps its place in the drawing
        // order.
        if (card.getParent() != groupCards)
            groupCards.addActor(card);
    }

    public void update() {
        for (Player player : players)
            player.update();
    }

    /**
     * Deals count cards to every seat from the draw pile, then turns its top card onto the
     * discard pile.
     */
    public void dealCards(int count) {
        // Deals round-robin, one card to each seat per pass; with count 10 and 4 players this
        // takes 40 cards, and then a 41st opens the discard pile.
        for (int i = 0; i < count; i++)
            for (Player player : players)
                player.groupCardSet.addCard(groupDrawPile.drawPile.drawCard());
        // drawCard returns null on an empty pile, so the deck must hold count times the number of
        // players plus one cards.
        moveCardToDiscardPile(groupDrawPile.drawPile.drawCard());
        for (Player player : players)
            player.startDistribute();
    }

    public static void highlightDiscardAndDrawPiles() {
        if (isEnableDrawFromDrawPile)
            groupDrawPile.highlight();
        Card top = groupDiscardPile.discardPile.getLastCard();
        // A skip lying on top keeps the discard pile unhighlighted, so it cannot be picked up.
        if (top != null && !top.isSkip())
            groupDiscardPile.highlight();
    }

    public static void unhighlightPiles() {
        groupDrawPile.unhighlight();
        groupDiscardPile.unhighlight();
    }

    public void drawCard(final Player player, boolean fromDiscardPile) {
        // Done before the draw, so the pile taps stop responding for the rest of the turn.
        unhighlightPiles();
        final Card card;
        if (fromDiscardPile) {
            // Callers only ask for the discard pile when its top card exists and is not a skip
            // (the highlight rule, or the bot's isDiscardUseful check).
            card = groupDiscardPile.discardPile.getLastCard();
            groupDiscardPile.discardPile.removeCard(card);
        } else {
            if (groupDrawPile.drawPile.getSize() == 0)
                refillDrawPile();
            card = groupDrawPile.drawPile.drawCard();
        }
        isDrawn = true;
        // Set before addCard so that the hand's sort animation grows or shrinks the card to the
        // player's hand scale.
        card.scale = player.cardScale;
        player.groupCardSet.addCard(card);
        player.groupCardSet.sortUI(new Runnable() {
            @Override
            public void run() {
                // The hook runs only after the hand has been re-sorted, so subclasses see the card
                // in its final place.
                onPlayerDrawCard(player, card);
            }
        });
        Events.playSound(Assets.cardFlipSound);
    }

    /**
     * Every discarded card but the top one goes back, shuffled, under a new draw pile.
     */
    public void refillDrawPile() {
        Card top = groupDiscardPile.discardPile.getLastCard();
        // The top card is held aside so the discard pile keeps it; for example, with A to E
        // discarded and E on top, A to D are shuffled into the draw pile and E stays.
        groupDiscardPile.discardPile.removeCard(top);
        List<Card> cards = groupDiscardPile.discardPile.freeing();
        groupDiscardPile.discardPile.addCard(top);
        Collections.shuffle(cards);
        for (Card card : cards) {
            // Going back to INIT makes the card's next move mark it as distributing again.
            card.state = Config.CARD_STATE_INIT;
            groupDrawPile.drawPile.addCard(card);
            placeOnDrawPile(card);
        }
    }

    public void moveCardToDiscardPile(Card card) {
        // Removed from every hand, phase set and pile first, so the card ends up listed only in
        // the discard pile.
        removeFromPile(card);
        card.disableDrag();
        card.unhighlight();
        card.scale = PILE_CARD_SCALE;
        groupDiscardPile.discardPile.addCard(card);
        // Animates the card face up to the pile's centre with no rotation and no delay.
        card.mainPlayerSortUI(Config.DISCARD_PILE_POS.x, Config.DISCARD_PILE_POS.y, 0, 0);
        Events.playSound(Assets.cardPlace1Sound);
    }

    /**
     * Takes the card out of the hand or phase set that holds it.
     */
    public void removeFromPile(Card card) {
        // Searches every hand and every phase set because a dropped card can come from the hand or
        // from a staged phase set.
        for (Player player : players) {
            if (player.groupCardSet.cardSet.cards.contains(card))
                player.groupCardSet.removeCards(Collections.singletonList(card));
            for (GroupPhaseSet set : player.phaseManager.groupPhaseSets)
                if (set.phaseSet.cards.contains(card))
                    set.phaseSet.removeCard(card);
        }
        // card.pile covers the draw and discard piles; removing a card from a list that no longer
        // holds it changes nothing.
        if (card.pile != null)
            card.pile.removeCard(card);
    }

    /**
     * Called by Card's drag listener when a drag begins; it does nothing here.
     */
    public void onCardDragStart(Card card) {
    }

    /**
     * A card of the main player let go at (x, y): staged into or laid on a phase, discarded, or
     * sent back where it came from.
     */
    public void onCardDrop(Card card, float x, float y) {
        Player main = players[PlayingData.mainPlayerIndex];
        // A play counts only on the main player's turn and after the draw; a staged card can still
        // be pulled back to the hand at other times.
        boolean isMyTurn = currentTurn == PlayingData.mainPlayerIndex && isDrawn;
        boolean isInHand = main.groupCardSet.cardSet.cards.contains(card);

        // Before the phase is complete, a drop on the own phase area stages the card into the
        // active set if dropping is enabled, the set has room and the card is not already in it;
        // after completion, only a hand card that fits is laid.
        if (isMyTurn && main.phaseManager.isOnArea(x, y)) {
            GroupPhaseSet set = main.phaseManager.getActivePhaseSet();
            if (!main.isCompletePhase()) {
                if (main.phaseManager.enableDrop && set.phaseSet.cards.size() < set.phaseSet.size && !set.phaseSet.cards.contains(card)) {
                    stageCard(main, set, card);
                    return;
                }
            } else if (isInHand && set.canAddCardToSet(card)) {
                layCard(main, main, card);
                return;
            }
        } else if (isMyTurn && isInHand && main.isCompletePhase()) {
            for (Player other : players)
                if (other != main && other.isCompletePhase() && other.phaseManager.isOnArea(x, y)
                        && other.phaseManager.getActivePhaseSet().canAddCardOfOtherPlayerToSet(card)) {
                    layCard(main, other, card);
                    return;
                }
        }
        // A drop on the own phase area that placed nothing still falls through to this discard
        // check and the return-to-hand check.
        if (isMyTurn && isInHand && groupDiscardPile.isOnArea(x, y)) {
            discardCard(main, card);
            return;
        }
        // A staged card dragged back over the hand leaves its phase set, and the confirm button is
        // re-evaluated.
        if (!isInHand && main.groupCardSet.isOnArea(x, y)) {
            removeFromPile(card);
            main.groupCardSet.addCard(card);
            checkPhaseFilled(main);
        }
        // Any drop that did not end in a play lands here, and re-sorting the hand and phase
        // animates the card back to its slot.
        main.groupCardSet.sortUI(null);
        main.phaseManager.sortUI();
    }

    public void stageCard(Player player, GroupPhaseSet set, Card card) {
        removeFromPile(card);
        set.addCard(card);
        // Staged cards are re-ordered by the set's rule before completeness is checked.
        PhaseRule.arrange(set.phaseSet.cards, set.phaseSet.rule);
        set.phaseSet.checkCompleteSet();
        player.groupCardSet.sortUI(null);
        player.phaseManager.sortUI();
        Events.playSound(Assets.cardPlace2Sound);
        // The placement hook fires before checkPhaseFilled, so onCardPlacedToPhase comes before
        // any onPhaseFilled for the same card.
        onCardPlacedToPhase(player, card);
        checkPhaseFilled(player);
    }

    /**
     * Shows the confirm button while every set of the main player's phase is complete.
     */
    public void checkPhaseFilled(Player player) {
        // Nothing happens for a player without a confirm button or whose phase is already
        // complete.
        if (player.groupConfirmPhase == null || player.isCompletePhase())
            return;
        boolean filled = true;
        for (GroupPhaseSet set : player.phaseManager.groupPhaseSets)
            filled &= set.isCompleteSet();
        // The button is shown, and onPhaseFilled fires, only on the change from hidden to filled;
        // with two sets where only the first is complete, filled is false and the button is
        // hidden.
        if (filled && !player.groupConfirmPhase.isVisible()) {
            player.groupConfirmPhase.show();
            onPhaseFilled(player);
        } else if (!filled)
            player.groupConfirmPhase.hide();
    }

    /**
     * The staged cards become the player's complete phase.
     */
    public void confirmCompletePhase() {
        Player player = players[PlayingData.mainPlayerIndex];
        for (GroupPhaseSet set : player.phaseManager.groupPhaseSets) {
            // Each set's temporary cards are replaced by its current cards before the phase is
            // marked complete.
            set.phaseSet.freeingTmpCards();
            set.phaseSet.addTmpCards(set.phaseSet.cards);
        }
        player.groupConfirmPhase.hide();
        completePhase(player);
    }

    public void completePhase(Player player) {
        player.completePhase();
        // Completed phase cards can no longer be dragged.
        player.phaseManager.disableDragOfAllCards();
        player.groupCardSet.sortUI(null);
        Events.playSound(player.index == PlayingData.mainPlayerIndex ? Assets.mainPlayerCompletePhaseSound : Assets.botCompletePhaseSound);
        onPhaseCompleted(player);
        // A phase that used the last card of the hand ends the turn, and with it the round.
        checkHandEmpty(player);
    }

    /**
     * Lays a card of player's hand at an end of a complete set of owner's phase (activePhase).
     */
    public void layCard(Player player, Player owner, Card card) {
        removeFromPile(card);
        card.unhighlight();
        // The card goes to the owner's currently active set, so that set must be chosen beforehand
        // by the drop area or by findPlaceForCard.
        owner.phaseManager.addCard(card);
        player.groupCardSet.sortUI(null);
        Events.playSound(Assets.cardPlace3Sound);
        onCardPlacedToPhase(player, card);
        checkHandEmpty(player);
    }

    public void checkHandEmpty(Player player) {
        // An empty hand ends the turn, and endTurn then ends the round because the hand is still
        // empty.
        if (player.groupCardSet.cardSet.getSize() == 0)
            endTurn();
    }

    public void discardCard(Player player, Card card) {
        moveCardToDiscardPile(card);
        player.groupCardSet.sortUI(null);
        // A skip with cards left in the hand asks for a target; a skip played as the last card
        // just ends the turn, and with it the round.
        if (card.isSkip() && player.groupCardSet.cardSet.getSize() > 0)
            onSkipDiscarded(player);
        else
            endTurn();
    }

    /**
     * The skip's target loses its next turn; the turn of who played it then ends.
     */
    public static void blockTurnOfPlayer(int index) {
        blockedPlayers[index] = true;
        // The block is recorded before the turn passes, so a target seated next in line loses that
        // very turn.
        instance.endTurn();
    }

    public void endTurn() {
        Player player = players[currentTurn];
        // Staged cards of an incomplete phase go back to the hand before the empty-hand check, so
        // they count as cards still held.
        if (!player.isCompletePhase())
            player.relocateCardsToCardSet();
        if (player.groupConfirmPhase != null)
            player.groupConfirmPhase.hide();
        player.groupCardSet.cardSet.unhighlight();
        player.endTurn();
        player.hideImgTurnEffect();
        unhighlightPiles();
        // With an empty hand the round ends instead: currentTurn is not advanced and startTurn is
        // not called.
        if (player.groupCardSet.cardSet.getSize() == 0) {
            onTurnEnded();
            onRoundEnd(player);
            return;
        }
        // Wraps to the first index; for example, with 4 players turn 3 is followed by turn 0.
        currentTurn = (currentTurn + 1) % players.length;
        onTurnEnded();
        startTurn();
    }

    public void startTurn() {
        final Player player = players[currentTurn];
        if (blockedPlayers[currentTurn]) {
            // The flag is cleared before the animation, so the block lasts one turn; after it, the
            // turn moves on and startTurn runs again, which also skips any further blocked seats
            // in a row.
            blockedPlayers[currentTurn] = false;
            player.showSkippedTurn(new Runnable() {
                @Override
                public void run() {
                    player.hideSkippedTurn(new Runnable() {
                        @Override
                        public void run() {
                            currentTurn = (currentTurn + 1) % players.length;
                            startTurn();
                        }
                    });
                }
            });
            return;
        }
        // Each turn starts undrawn, which locks onCardDrop until the player draws.
        isDrawn = false;
        player.showImgTurnEffect();
        // The main player is shown the pile highlights and waits for a tap; bots are left to
        // playBotTurn.
        if (currentTurn == PlayingData.mainPlayerIndex)
            highlightDiscardAndDrawPiles();
        else
            playBotTurn(player);
    }

    /**
     * Runs the runnable after the delay, on the table's clock (so it waits while paused).
     */
    public void delay(float seconds, Runnable runnable) {
        table.addAction(Actions.sequence(Actions.delay(seconds), Actions.run(runnable)));
    }

    /**
     * Does nothing here, so a bot's turn does not advance unless a subclass plays it.
     */
    public void playBotTurn(Player player) {
    }

    public void onPlayerDrawCard(Player player, Card card) {
    }

    public void onPhaseFilled(Player player) {
    }

    public void onPhaseCompleted(Player player) {
    }

    public void onCardPlacedToPhase(Player player, Card card) {
    }

    public void onSkipDiscarded(Player player) {
        // By default a discarded skip blocks no one and simply ends the turn.
        endTurn();
    }

    public void onTurnEnded() {
    }

    public void onRoundEnd(Player player) {
    }
}
