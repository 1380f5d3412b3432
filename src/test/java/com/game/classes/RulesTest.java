/*
 * Checks the card rules and game data against the real game started by GdxTest, so atlases and
 * fonts load for real. It covers grouping into sets, runs and single colours, adding to laid runs,
 * the phase completion rate, the deck's make-up, hand sorting and wallet persistence, with cards
 * built from compact integer codes by cards.
 */
package com.game.classes;

import static com.game.classes.PhaseRule.NONE;
import static com.game.classes.PhaseRule.ONE_COLOR;
import static com.game.classes.PhaseRule.RUN;
import static com.game.classes.PhaseRule.SET;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.math.Vector2;
import com.game.Assets;
import com.game.Config;
import com.game.GdxTest;
import com.game.classes.playinggroups.PhaseManager;
import com.game.data.GameData;

import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class RulesTest extends GdxTest {
    static final int S = Config.SKIP_VALUE, W = Config.WILD_VALUE;

    /**
     * Cards of the given values, all red unless a colour follows a value as value * 100 + colour.
     */
    static List<Card> cards(int... values) {
        List<Card> list = new ArrayList<>();
        for (int v : values)
            list.add(new Card(v > 100 ? v / 100 : v, v > 100 ? v % 100 : v >= S ? Config.CARD_COLOR_NONE : Config.CARD_COLOR_RED));
        return list;
    }

    @Test
    void assetsLoadForReal() {
        assertTrue(Assets.loaded);
        for (String region : Arrays.asList("red1", "yellow12", "skip", "wild", "border2"))
            assertNotNull(Assets.card.findRegion(region), region);
        assertNotNull(Assets.frame.findRegion("9"));
        assertNotNull(Assets.avatar.findRegion("14"));
        // The font must carry the accented glyphs used by localized text.
        assertTrue(Assets.font.getData().hasGlyph('ệ'));
    }

    @Test
    void setsRunsAndColoursWithAndWithoutWilds() {
        assertEquals(SET, PhaseRule.checkRule(cards(5, 5, 5)));
        assertEquals(SET, PhaseRule.checkRule(cards(5, W, 5)));
        // One card of value 6 among the 5s breaks the set.
        assertEquals(NONE, PhaseRule.checkRule(cards(5, 601, 5)));
        assertEquals(RUN, PhaseRule.checkRule(cards(3, 4, 5, 6)));
        assertEquals(RUN, PhaseRule.checkRule(cards(W, 4, W, 6)));
        assertEquals(NONE, PhaseRule.checkRule(cards(3, 501, 6, 7)));
        assertEquals(NONE, PhaseRule.checkRule(cards(10, 1101, 12, W)));
        assertEquals(ONE_COLOR, PhaseRule.checkRule(cards(1, 9, 4, W, 12, 2, 7)));
        // With a colour-1 card where the wild stood, the hand is no longer one colour.
        assertEquals(NONE, PhaseRule.checkRule(cards(1, 9, 4, 1201, 12, 2, 7)));
    }

    @Test
    void skipsBelongToNoGroup() {
        assertEquals(NONE, PhaseRule.checkRule(cards(5, 5, S)));
        assertEquals(NONE, PhaseRule.checkRule(cards(S, 4, 5, 6)));
    }

    @Test
    void completeRunTakesCardsOnlyAtTheRightEnd() {
        PhaseSet run = new PhaseSet(RUN, 4);
        for (Card card : cards(4, 5, 6))
            run.addCard(card);
        // Before the run is complete the two checks differ: the owner's check accepts 9 with true,
        // while another player's 7 is refused.
        assertTrue(run.canAddCardToSet(cards(9).get(0), true));
        assertFalse(run.canAddCardOfOtherPlayerToSet(cards(7).get(0), true));
        run.addCard(cards(7).get(0));
        assertTrue(run.isComplete);
        // After 7 completes the run 4..7, the results depend on the boolean: 3 is accepted only
        // with false, 8 from another player only with true, and a wild with false.
        assertTrue(run.canAddCardToSet(cards(3).get(0), false));
        assertFalse(run.canAddCardToSet(cards(3).get(0), true));
        assertTrue(run.canAddCardOfOtherPlayerToSet(cards(8).get(0), true));
        assertFalse(run.canAddCardOfOtherPlayerToSet(cards(8).get(0), false));
        assertTrue(run.canAddCardOfOtherPlayerToSet(cards(W).get(0), false));
    }

    @Test
    void completePhaseRateFindsWhatTheHandCanLay() {
        // Sets player 0's current phase to 2 of the standard map before the manager is built.
        PlayingData.currentPhaseOfPlayers = new Integer[]{2};
        PlayingData.phaseMap = PlayingData.STANDARD_PHASE_MAP;
        PhaseManager phase = new PhaseManager(0, 1, new Vector2());

        phase.calculateCPR(cards(7, 9, 7, 2, 11, 3, W, 4, S, 5));
        // This hand can lay the whole phase, so the rate is 100, the first set holds three picked
        // cards, and the second set's picks form a run.
        assertEquals(100, phase.completePhaseRate);
        assertEquals(3, phase.getPhaseSet(0).tmpCards.size());
        assertEquals(RUN, PhaseRule.checkRule(phase.getPhaseSet(1).tmpCards));

        phase.calculateCPR(cards(1, 1, 4, 7, 9, 11, S, S, 12, 5));
        // A hand that cannot lay the phase rates below 100; the expected value is written as two
        // one-point deductions.
        assertEquals(100 - 1 - 1, phase.completePhaseRate);
    }

    @Test
    void deckHas108ShuffledCards() {
        DrawPile pile = new DrawPile();
        // 108 = 12 values x 8 copies + 4 skips + 8 wilds.
        assertEquals(108, pile.getSize());
        int[] counts = new int[15];
        for (Card card : pile.cards)
            counts[card.value]++;
        for (int v = 1; v <= 12; v++)
            assertEquals(8, counts[v]);
        assertEquals(4, counts[S]);
        assertEquals(8, counts[W]);
    }

    @Test
    void handSortsByValueThenColourWithSkipsAndWildsLast() {
        List<Card> hand = cards(W, 903, 5, S, 901, 1);
        CardsSort.sortCards(hand, CardsSort.BY_VALUE);
        StringBuilder order = new StringBuilder();
        for (Card card : hand)
            order.append(card.value).append(':').append(card.color).append(' ');
        // Each card reads as value:colour; numbered cards come by value and then by colour, with
        // skip and wild after them.
        assertEquals("1:0 5:0 9:1 9:3 13:-1 14:-1 ", order.toString());
    }

    @Test
    void walletChangeSurvivesReload() {
        double before = GameData.getInstance().userData.wallet;
        GameData.getInstance().userData.changeWallet(250);
        // Reloading from the saved preferences shows the change was stored, not only held in
        // memory.
        GameData.load();
        assertEquals(before + 250, GameData.getInstance().userData.wallet);
    }
}
