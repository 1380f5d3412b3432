/*
 * Drives the playing screen with scripted taps and drags, the way a user would play. Each test
 * resets saved data, opens a table with a chosen seat count and optional starting phases, and
 * deals. Some tests then rig hands before playing. Calls must run in order: openTable, then deal,
 * then giveHand or goOut, because the later helpers read the handler and the player seats that
 * dealing fills. Rigging only moves cards between the draw pile and the hands, so the deck keeps
 * its size. Assertions then check the handler state, the seats, the piles, the saved game data and
 * the groups left on the stages.
 */
package com.game.screens;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.game.Config;
import com.game.GdxTest;
import com.game.classes.BaseHandler;
import com.game.classes.Card;
import com.game.classes.Handler;
import com.game.classes.Player;
import com.game.classes.PlayingData;
import com.game.classes.playinggroups.GroupSelectTargetBlockTurn;
import com.game.classes.playinggroups.GroupSummaryGame;
import com.game.data.BackgroundData;
import com.game.data.GameData;

import core.classes.Util;
import core.sdk.platform.PlatformProxy;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;

class PlayingTest extends GdxTest {
    /**
     * The skip card's value, used as an ordinary hand value in giveHand.
     */
    static final int S = Config.SKIP_VALUE;
    PlayingScreen playing;
    Handler handler;

    @BeforeEach
    void newBoard() {
        freshInstall();
        // Rewarded ads start out loaded, so "getItems" and redistribute both pay out;
        // failedAdGivesNoMagicCards switches this off after the table opens.
        PlatformProxy.getInstance().adsController.isRewardedAdLoaded = true;
    }

    /**
     * Seat count and PlayingData are reset before goPlaying so the new screen is built from them.
     * When phases are passed, they replace the starting phase of each seat, with index 0 being the
     * user seat that dragCard plays from.
     */
    void openTable(int numOfPlayer, Integer... phases) {
        PlayingData.numOfPlayer = numOfPlayer;
        PlayingData.resetDataForNewGame();
        if (phases.length > 0)
            PlayingData.currentPhaseOfPlayers = phases;
        game.goPlaying();
        playing = (PlayingScreen) screen();
        handler = playing.handler;
        // Lets 1.5 s of frames pass so the table settles before the first tap; deal() then taps a
        // second button to start the deal.
        render(1.5f);
        tapButton(stage().getRoot(), "btnPlay");
    }

    /**
     * With magicCards the "getItems" path watches a rewarded ad, and the user is dealt 12 cards
     * instead of 10. The 3 s render covers the deal, after which the handler must be in
     * STATE_PLAYING.
     */
    void deal(boolean magicCards) {
        tapButton(stage().getRoot(), magicCards ? "getItems" : "btnPlay");
        render(3);
        assertEquals(Config.STATE_PLAYING, handler.state);
    }

    /**
     * Finds the button by its label's localized text and taps the label's parent, which is the
     * button group, so the helper works in whatever language is loaded.
     */
    static void tapButton(Group group, String key) {
        tap(findLabel(group, Util.getTextLocale(key)).getParent());
    }

    static Player player(int index) {
        return BaseHandler.players[index];
    }

    /**
     * Takes a card of this value off the draw pile. If the deal left none there, a seat other
     * than the one it is for gives one up and takes the draw pile's top card in its place.
     */
    static Card take(Player to, int value) {
        // The first card of this value found in the draw pile is removed and returned.
        for (Card card : BaseHandler.groupDrawPile.drawPile.cards)
            if (card.value == value) {
                BaseHandler.groupDrawPile.drawPile.removeCard(card);
                return card;
            }
        // Fallback: another seat gives up the card and takes the pile's last card, which is its
        // top, in exchange, so that seat keeps the same hand size. The loop also walks the seat
        // `to`, but the check skips it. If no card of the value exists outside `to`'s hand, the
        // helper throws AssertionError.
        List<Card> pile = BaseHandler.groupDrawPile.drawPile.cards;
        for (Player seat : BaseHandler.players)
            for (Card card : seat.groupCardSet.cardSet.cards)
                if (seat != to && card.value == value) {
                    seat.groupCardSet.cardSet.removeCard(card);
                    card.disableDrag();
                    seat.groupCardSet.addCard(pile.remove(pile.size() - 1));
                    // Re-lays the donor seat's hand after the swap.
                    seat.groupCardSet.sortUI(null);
                    return card;
                }
        throw new AssertionError();
    }

    /**
     * Swaps the seat's hand for cards of these values, and puts top on the draw pile.
     */
    void giveHand(Player player, int top, int... values) {
        // Every card in the hand goes back to the pile first, so the wanted values may come from
        // this seat's own old hand. Each card joins the pile list before the handler places it
        // there.
        for (Card card : player.groupCardSet.cardSet.freeing()) {
            card.disableDrag();
            BaseHandler.groupDrawPile.drawPile.addCard(card);
            handler.placeOnDrawPile(card);
        }
        for (int value : values)
            player.groupCardSet.addCard(take(player, value));
        // The top card is taken last so it ends up at the end of the pile list, which is the top
        // that the next draw takes. For example, giveHand(player(0), 3, 3,3,3,7,7,7,9) gives a
        // 7-card hand, and a draw adds a fourth 3.
        BaseHandler.groupDrawPile.drawPile.addCard(take(player, top));
        player.groupCardSet.sortUI(null);
        render(1);
    }

    /**
     * Grabs the first matching card a quarter card width left of its centre, since the hand's
     * cards overlap. Throws AssertionError if the user holds no card of that value.
     */
    static void dragCard(int value, Vector2 to) {
        for (Card card : player(0).groupCardSet.cardSet.cards)
            if (card.value == value) {
                drag(card.getX(Align.center) - Config.CARD_SIZE.x / 4, card.getY(Align.center), to.x, to.y);
                return;
            }
        throw new AssertionError("no " + value);
    }

    static void drawFromDrawPile() {
        tapAt(Config.DRAW_PILE_POS.x, Config.DRAW_PILE_POS.y);
    }

    /**
     * The user draws, stages and confirms a two-set phase, lays one more card on the first set
     * and discards the last: the hand is empty and the round ends.
     */
    void goOut(int first, int firstCount, int second, int secondCount) {
        drawFromDrawPile();
        Vector2 set0 = player(0).phaseManager.groupPhaseSets.get(0).position;
        Vector2 set1 = player(0).phaseManager.groupPhaseSets.get(1).position;
        for (int i = 0; i < firstCount; i++)
            dragCard(first, set0);
        for (int i = 0; i < secondCount; i++)
            dragCard(second, set1);
        assertTrue(player(0).groupConfirmPhase.isVisible());
        tap(player(0).groupConfirmPhase.btnConfirm);
        assertTrue(player(0).isCompletePhase());
        // Dropping just right of set 0's position lays the spare card on the confirmed first set,
        // which must then hold firstCount + 1 cards.
        dragCard(first, new Vector2(set0.x + 40, set0.y));
        assertEquals(firstCount + 1, player(0).phaseManager.getPhaseSet(0).getSize());
        dragCard(9, Config.DISCARD_PILE_POS);
        assertEquals(0, player(0).groupCardSet.cardSet.getSize());
        // Gives the round end 2 s to reach scoring.
        render(2);
    }

    @Test
    void dealtRoundGivesTenCardsEachAndTheMagicCards() {
        openTable(3);
        deal(true);
        // The user's 12 are the 10 dealt plus 2 magic cards.
        assertEquals(12, player(0).groupCardSet.cardSet.getSize());
        assertEquals(10, player(1).groupCardSet.cardSet.getSize());
        assertEquals(10, player(2).groupCardSet.cardSet.getSize());
        assertEquals(1, BaseHandler.groupDiscardPile.discardPile.getSize());
        // 108 cards less 32 dealt (12 + 10 + 10) less the 1 turned onto the discard pile leaves
        // 75.
        assertEquals(108 - 32 - 1, BaseHandler.groupDrawPile.drawPile.getSize());
        assertTrue(playing.groupTop.groupGameInfo.isVisible());
    }

    @Test
    void failedAdGivesNoMagicCards() {
        openTable(2);
        // Turned off after openTable, because newBoard had turned ads on.
        PlatformProxy.getInstance().adsController.isRewardedAdLoaded = false;
        tapButton(stage().getRoot(), "getItems");
        assertNotNull(findLabel(playing.frontLayer, Util.locale.get("adFailMessage")));
        // Even though the ad failed, the plain deal still works and gives the normal 10 cards.
        deal(false);
        assertEquals(10, player(0).groupCardSet.cardSet.getSize());
    }

    @Test
    void userCompletesThePhaseAndGoesOutThenTheRoundIsScored() {
        openTable(2);
        deal(false);
        giveHand(player(0), 3, 3, 3, 3, 7, 7, 7, 9);
        // Discarding before drawing is refused, so the hand stays at 7 cards and the 9 remains for
        // goOut.
        dragCard(9, Config.DISCARD_PILE_POS);
        assertEquals(7, player(0).groupCardSet.cardSet.getSize());

        goOut(3, 3, 7, 3);
        assertEquals(Config.STATE_SUMMARY, handler.state);
        // The user moves on to phase 2 and the bot stays on phase 1. The empty hand scores 0, the
        // bot's leftover cards give it a negative score, and the autosave records phase 2 as a
        // board in progress.
        assertEquals(2, (int) PlayingData.currentPhaseOfPlayers[0]);
        assertEquals(1, (int) PlayingData.currentPhaseOfPlayers[1]);
        assertEquals(0, (int) player(0).score);
        assertTrue(player(1).score < 0);
        assertFalse(GameData.getInstance().boardAutoSavedData.isNewBoard);
        assertEquals(2, (int) GameData.getInstance().boardAutoSavedData.phases[0]);
        boolean summary = false;
        for (Actor actor : stage().getActors())
            summary |= actor instanceof GroupSummaryGame;
        assertTrue(summary);
    }

    @Test
    void completingTheLastPhaseEndsTheBoardAndPaysTheBet() {
        double wallet = GameData.getInstance().userData.wallet;
        // The user starts on phase 10 and the bot on phase 4, so going out ends the whole board.
        // The phase here is laid as a five-card set and a three-card set.
        openTable(2, 10, 4);
        deal(false);
        giveHand(player(0), 5, 5, 5, 5, 5, 5, 8, 8, 8, 9);
        goOut(5, 5, 8, 3);
        assertTrue(handler.isEndBoard);
        assertTrue(player(0).isWin);
        // The wallet grows by exactly the bet. Both counters reach 1 from a fresh install, and the
        // autosave is marked new so the next table starts fresh.
        assertEquals(wallet + PlayingData.betMoney, GameData.getInstance().userData.wallet);
        assertEquals(1, GameData.getInstance().userData.gameWon);
        assertEquals(1, GameData.getInstance().userData.gamePlayed);
        assertTrue(GameData.getInstance().boardAutoSavedData.isNewBoard);
    }

    @Test
    void skipBlocksTheChosenPlayersNextTurn() {
        openTable(2);
        deal(false);
        // The hand is 2, 4 and a skip, with a 1 on top. Drawing and then discarding the skip opens
        // the target chooser.
        giveHand(player(0), 1, 2, 4, S);
        drawFromDrawPile();
        dragCard(S, Config.DISCARD_PILE_POS);
        Group select = null;
        for (Actor actor : playing.frontLayer.getChildren())
            if (actor instanceof GroupSelectTargetBlockTurn)
                select = (Group) actor;
        // The chooser's last child is taken as the target button; with two seats, player 1 is the
        // only one who can be targeted.
        Image skipButton = (Image) select.getChildren().peek();
        tap(skipButton);
        render(4);
        // After 4 s the turn is back with the user and player 1 still holds 10 cards, which shows
        // its turn passed without a draw.
        assertEquals(0, BaseHandler.currentTurn);
        assertEquals(10, player(1).groupCardSet.cardSet.getSize());
        assertNull(select.getParent());
    }

    @Test
    void botsDrawLayTheirPhaseAndDiscard() {
        openTable(3);
        deal(false);
        // Player 2 gets a hand with no repeated values. Player 1 gets two sets of three plus four
        // loose cards. Player 1 is rigged second, so its top card, a 4, is what the user draws.
        giveHand(player(2), 6, 1, 2, 3, 4, 6, 7, 9, 10, 11, 12);
        giveHand(player(1), 4, 5, 5, 5, 8, 8, 8, 1, 2, 11, 12);
        // Skip cards are cleared from the pile so no bot can draw one and block a turn; this is
        // why both skip counts stay 0.
        BaseHandler.groupDrawPile.drawPile.cards.removeIf(Card::isSkip);
        drawFromDrawPile();
        // Any card will do for the discard, so the first card of the sorted hand is used.
        dragCard(player(0).groupCardSet.cardSet.getCard(0).value, Config.DISCARD_PILE_POS);
        // Ten seconds covers both bots' turns, after which the turn returns to seat 0.
        render(10);
        assertEquals(0, BaseHandler.currentTurn);
        assertTrue(player(1).isCompletePhase());
        assertEquals(0, (int) player(1).numOfTurnSkipped);
        assertEquals(0, (int) player(2).numOfTurnSkipped);
    }

    @Test
    void quitIsFreeBeforeDealingAndConfirmedAfter() {
        double wallet = GameData.getInstance().userData.wallet;
        // The screen opens without openTable, so no deal has happened when the quit is tried.
        PlayingData.resetDataForNewGame();
        game.goPlaying();
        render(0.5f);
        // At 0.5 s the start countdown reads 1.
        assertNotNull(findLabel(stage().getRoot(), String.format(Util.getTextLocale("playingPhaseCountDown"), 1)));
        render(1);
        // The corner control tapped at (WIDTH-55, HEIGHT-60) goes straight home before the deal
        // and leaves the wallet unchanged.
        tapAt(Config.WIDTH - 55, Config.HEIGHT - 60);
        assertInstanceOf(HomeScreen.class, screen());
        assertEquals(wallet, GameData.getInstance().userData.wallet);

        openTable(2);
        deal(false);
        tap(playing.groupTop.btnSetting);
        tapButton(playing.overlayStage.getRoot(), "quit");
        assertTrue(playing.groupBackToMenu.isVisible());
        // Continuing clears the pause and keeps the table open; only the second quit, with
        // btnQuit, goes home and empties the overlay stage.
        tap(playing.groupBackToMenu.btnContinue);
        assertFalse(PlayingData.isPause);
        assertInstanceOf(PlayingScreen.class, screen());
        tap(playing.groupTop.btnSetting);
        tapButton(playing.overlayStage.getRoot(), "quit");
        tap(playing.groupBackToMenu.btnQuit);
        assertInstanceOf(HomeScreen.class, screen());
        assertEquals(0, playing.overlayStage.getActors().size);
    }

    @Test
    void redistributeDealsAFreshHandAfterTheVideo() {
        openTable(2);
        deal(false);
        // The hand is copied because the live card list changes when the cards are dealt again.
        List<Card> before = new ArrayList<>(player(0).groupCardSet.cardSet.cards);
        tap(playing.groupTop.btnSetting);
        tapButton(playing.overlayStage.getRoot(), "redistribute");
        // OK plays the rewarded ad, which is loaded, so the redistribution goes ahead.
        tap(playing.groupConfirmViewRewardAds.btnOk);
        render(2);
        assertEquals(10, player(0).groupCardSet.cardSet.getSize());
        assertNotEquals(before, player(0).groupCardSet.cardSet.cards);
        // Every card returned to the draw pile is face down and centred within 1 px of the pile
        // position.
        for (Card card : BaseHandler.groupDrawPile.drawPile.cards) {
            assertTrue(card.imgBack.isVisible());
            assertEquals(Config.DRAW_PILE_POS.x, card.getX(Align.center), 1);
            assertEquals(Config.DRAW_PILE_POS.y, card.getY(Align.center), 1);
        }
        assertFalse(PlayingData.isPause);
    }

    @Test
    void backgroundEquippedInTheShopIsOnTheTable() {
        openTable(2);
        deal(false);
        // Ownership is granted directly, so the shop shows equip rather than a price for bg3, and
        // the first "equip" label found is tapped.
        GameData.getInstance().userItemsData.backgroundsOwned.add("bg3");
        tap(playing.groupTop.btnSetting);
        tapButton(playing.overlayStage.getRoot(), "shop");
        tapButton(stage().getRoot(), "equip");
        assertSame(BackgroundData.backgrounds.get("bg3"),
                ((TextureRegionDrawable) playing.imgBackground.getDrawable()).getRegion().getTexture());
    }
}
