package com.game.classes;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.game.Config;
import com.game.classes.playinggroups.GroupPhaseSet;
import com.game.data.GameData;
import com.game.screens.PlayingScreen;

import core.classes.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One round of the offline game: the phase overview, the magic-card offer, dealing, the turns of
 * the user and the bots, and the scores, phases and money at the round's end.
 */
public class Handler extends BaseHandler {
    public static final float BOT_DELAY = 0.8f;

    public PlayingScreen screen;
    public int state;
    public boolean isAddWildAndSkipCardForPlayer;
    public boolean isMagicCardsOffered;
    public boolean isEndBoard;

    public Handler(PlayingScreen screen) {
        super(initData(screen));
        this.screen = screen;
        state = Config.STATE_INIT;
        screen.fireShowGroupPlayingPhaseEvent();
    }

    /**
     * The game that follows the tutorial starts a new board; a continued board whose bet the
     * wallet no longer covers is lowered to one it does.
     */
    static Group initData(PlayingScreen screen) {
        if (PlayingData.gameType == Config.GAME_TYPE_TUTORIAL)
            PlayingData.resetDataForNewGame();
        else if (!GameData.getInstance().boardAutoSavedData.isNewBoard
                && GameData.getInstance().userData.wallet < PlayingData.betMoney * GameData.getInstance().remoteConfigData.MULTIPLIER_BET_MONEY_TO_START)
            screen.findHighestBetMoneyCanPlay();
        PlayingData.gamePlayedCounter++;
        return screen.middleLayer;
    }

    /**
     * The overview and then the magic-card offer both ask for STATE_DISTRIBUTE: the first ask
     * opens the offer, the second deals.
     */
    public void changeState(int newState) {
        if (newState == Config.STATE_DISTRIBUTE && !isMagicCardsOffered) {
            isMagicCardsOffered = true;
            screen.showGroupGetMoreMagicCards();
            return;
        }
        state = newState;
        if (state == Config.STATE_DISTRIBUTE) {
            if (isAddWildAndSkipCardForPlayer)
                addMagicCards(players[PlayingData.mainPlayerIndex]);
            dealCards(Config.CARD_SET_COUNTER);
        } else if (state == Config.STATE_PLAYING) {
            screen.groupTop.groupGameInfo.setVisible(true);
            currentTurn = PlayingData.mainPlayerIndex;
            startTurn();
        }
    }

    public void addMagicCards(Player player) {
        for (int value : new int[]{Config.WILD_VALUE, Config.SKIP_VALUE})
            for (Card card : groupDrawPile.drawPile.cards)
                if (card.value == value) {
                    groupDrawPile.drawPile.removeCard(card);
                    player.groupCardSet.addCard(card);
                    break;
                }
    }

    @Override
    public void update() {
        super.update();
        if (state == Config.STATE_DISTRIBUTE) {
            for (Player player : players)
                if (player.state != Config.PLAYER_STATE_PLAYING)
                    return;
            changeState(Config.STATE_PLAYING);
        }
    }

    /**
     * After the ad: the main player's hand goes back into the draw pile and as many cards are
     * dealt again, only on their turn before drawing.
     */
    public void acceptViewVideoToRedistribute() {
        Player main = players[PlayingData.mainPlayerIndex];
        if (state != Config.STATE_PLAYING || currentTurn != PlayingData.mainPlayerIndex || isDrawn) {
            screen.alert(Util.getTextLocale("redistributeOnlyBeforeDraw"));
            return;
        }
        main.relocateCardsToCardSet();
        List<Card> hand = main.groupCardSet.cardSet.freeing();
        for (Card card : hand) {
            card.disableDrag();
            card.state = Config.CARD_STATE_INIT;
            card.clearActions();
            groupDrawPile.drawPile.addCard(card);
            placeOnDrawPile(card);
        }
        Collections.shuffle(groupDrawPile.drawPile.cards);
        for (int i = 0; i < hand.size(); i++)
            main.groupCardSet.addCard(groupDrawPile.drawPile.drawCard());
        main.groupCardSet.sortUI(null);
    }

    @Override
    public void onSkipDiscarded(Player player) {
        if (player.index == PlayingData.mainPlayerIndex)
            screen.fireShowGroupSelectTargetBlockTurnEvent();
        else
            blockTurnOfPlayer(chooseTargetToBlock(player));
    }

    /**
     * A bot blocks the player furthest on in the phases, then the lowest hand.
     */
    public int chooseTargetToBlock(Player bot) {
        int target = -1;
        for (Player p : players)
            if (p != bot && (target < 0 || PlayingData.currentPhaseOfPlayers[p.index] > PlayingData.currentPhaseOfPlayers[target]
                    || PlayingData.currentPhaseOfPlayers[p.index].equals(PlayingData.currentPhaseOfPlayers[target])
                    && p.groupCardSet.cardSet.getSize() < players[target].groupCardSet.cardSet.getSize()))
                target = p.index;
        return target;
    }

    @Override
    public void playBotTurn(final Player bot) {
        delay(BOT_DELAY, new Runnable() {
            @Override
            public void run() {
                drawCard(bot, isDiscardUseful(bot));
                delay(BOT_DELAY, new Runnable() {
                    @Override
                    public void run() {
                        playBotCards(bot);
                    }
                });
            }
        });
    }

    /**
     * The top discard helps when it brings the phase closer, or, once it is complete, when it
     * can be laid somewhere.
     */
    public boolean isDiscardUseful(Player bot) {
        Card top = groupDiscardPile.discardPile.getLastCard();
        if (top == null || top.isSkip())
            return false;
        if (bot.isCompletePhase())
            return findPlaceForCard(bot, top) != null;
        bot.phaseManager.calculateCPR(bot.groupCardSet.cardSet.cards);
        int before = bot.phaseManager.completePhaseRate;
        List<Card> withTop = new ArrayList<>(bot.groupCardSet.cardSet.cards);
        withTop.add(top);
        bot.phaseManager.calculateCPR(withTop);
        boolean useful = bot.phaseManager.completePhaseRate > before;
        bot.phaseManager.calculateCPR(bot.groupCardSet.cardSet.cards);
        return useful;
    }

    /**
     * The owner of a complete set that takes the card at one of its ends (its activePhase and
     * side are left set), or null.
     */
    public Player findPlaceForCard(Player bot, Card card) {
        if (bot.phaseManager.canAddCardToPhase(card)) {
            GroupPhaseSet set = bot.phaseManager.getActivePhaseSet();
            set.sideRight = set.phaseSet.maxValue <= card.value;
            if (set.canAddCardToSet(card))
                return bot;
        }
        for (Player other : players)
            if (other != bot && other.isCompletePhase())
                for (GroupPhaseSet set : other.phaseManager.groupPhaseSets)
                    for (boolean side : new boolean[]{true, false}) {
                        set.sideRight = side;
                        if (set.canAddCardOfOtherPlayerToSet(card)) {
                            other.phaseManager.activePhase = set.index;
                            return other;
                        }
                    }
        return null;
    }

    /**
     * Completes the phase when the hand can, lays what fits one card at a time, then discards.
     */
    public void playBotCards(final Player bot) {
        if (state != Config.STATE_PLAYING || players[currentTurn] != bot)
            return;
        if (!bot.isCompletePhase() && bot.canCompletePhase()) {
            completePhase(bot);
            if (state == Config.STATE_PLAYING)
                delay(BOT_DELAY, new Runnable() {
                    @Override
                    public void run() {
                        playBotCards(bot);
                    }
                });
            return;
        }
        if (bot.isCompletePhase())
            for (Card card : bot.groupCardSet.cardSet.cards) {
                Player owner = findPlaceForCard(bot, card);
                if (owner != null) {
                    layCard(bot, owner, card);
                    if (state == Config.STATE_PLAYING)
                        delay(BOT_DELAY / 2, new Runnable() {
                            @Override
                            public void run() {
                                playBotCards(bot);
                            }
                        });
                    return;
                }
            }
        Card discard = null;
        for (Card card : bot.groupCardSet.cardSet.cards)
            if (card.isSkip())
                discard = card;
        if (discard == null)
            discard = bot.getCardToPlaceToDiscardPile();
        discardCard(bot, discard);
    }

    /**
     * Scores the hands left, moves on who completed their phase, saves the board, and settles
     * the bet when someone has completed the last phase.
     */
    @Override
    public void onRoundEnd(Player player) {
        state = Config.STATE_COMPLETE;
        Player winner = null;
        for (Player p : players) {
            p.oldScore = p.score;
            p.score += p.calculateScoreOnCompleteGame();
            p.effectScoreChange();
            PlayingData.scores[p.index] = p.score;
            if (p.isCompletePhase() && PlayingData.currentPhaseOfPlayers[p.index] == PlayingData.phaseMap.length
                    && (winner == null || p.score > winner.score))
                winner = p;
        }
        for (Player p : players)
            if (p.isCompletePhase())
                PlayingData.currentPhaseOfPlayers[p.index] = Math.min(PlayingData.currentPhaseOfPlayers[p.index] + 1, PlayingData.phaseMap.length);

        if (winner == null)
            PlayingData.saveBoard();
        else
            settleBoard(winner);

        delay(1.5f, new Runnable() {
            @Override
            public void run() {
                state = Config.STATE_SUMMARY;
                screen.fireShowGroupSummaryEvent();
            }
        });
    }

    public void settleBoard(Player winner) {
        isEndBoard = true;
        Player main = players[PlayingData.mainPlayerIndex];
        for (Player p : players) {
            p.isWin = p == winner;
            p.walletChange = p.isWin ? PlayingData.betMoney * (players.length - 1) : -PlayingData.betMoney;
            p.showLabelResult(true);
        }
        GameData.getInstance().userData.gamePlayed++;
        if (main.isWin)
            GameData.getInstance().userData.gameWon++;
        GameData.getInstance().userData.changeWallet(main.walletChange);
        GameData.getInstance().boardAutoSavedData.clear();
    }
}
