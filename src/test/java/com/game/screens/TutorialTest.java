/*
 * Walks the scripted tutorial table from a fresh install. Each test opens the tutorial and lets 4
 * s of frames pass. Each move that matches the current step advances tutorialStep and the box
 * text; a wrong move leaves the step unchanged. The full walk ends on the completion group, whose
 * home button saves the tutorial as done.
 */
package com.game.screens;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;
import com.game.Config;
import com.game.GdxTest;
import com.game.classes.BaseHandler;
import com.game.classes.Card;
import com.game.classes.Player;
import com.game.classes.PlayingData;
import com.game.classes.tutorialgroups.GroupCompleteTutorial;
import com.game.data.GameData;

import core.classes.Util;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class TutorialTest extends GdxTest {
    TutorialScreen tutorial;

    @BeforeEach
    void openTutorial() {
        freshInstall();
        game.goTutorialScreen();
        tutorial = (TutorialScreen) screen();
        render(4);
    }

    /**
     * The user seat is at PlayingData.mainPlayerIndex, not a fixed index.
     */
    static Player main() {
        return BaseHandler.players[PlayingData.mainPlayerIndex];
    }

    static Card inHand(int value) {
        for (Card card : main().groupCardSet.cardSet.cards)
            if (card.value == value)
                return card;
        throw new AssertionError("no " + value + " in hand");
    }

    /**
     * Drags the card by its uncovered left part, as the tutorial's hand shows.
     */
    static void dragCard(int value, Vector2 to) {
        Card card = inHand(value);
        drag(card.getX(Align.center) - Config.CARD_SIZE.x / 4, card.getY(Align.center), to.x, to.y);
    }

    /**
     * Checks both the step counter and that the box shows the localized text for "tutorialStep"
     * plus the step number.
     */
    void assertStep(int step) {
        assertEquals(step, tutorial.tutorialStep);
        assertTrue(tutorial.groupTutorialBox.labelTutorial.getText().toString().equals(Util.getTextLocale("tutorialStep" + step)));
    }

    @Test
    void playerIsGuidedThroughEveryStepToTheEnd() {
        assertStep(1);
        assertEquals(7, main().groupCardSet.cardSet.getSize());
        // Steps 2 to 5 each advance with a tap at the screen centre.
        for (int step = 2; step <= 5; step++) {
            tapAt(Config.CENTER.x, Config.CENTER.y);
            assertStep(step);
        }
        // Drawing from the pile advances to step 6 and puts a 5 at hand index 2.
        tapAt(Config.DRAW_PILE_POS.x, Config.DRAW_PILE_POS.y);
        assertStep(6);
        assertEquals(5, main().groupCardSet.cardSet.getCard(2).value);

        // Dropping the 5 on the phase area is refused; discarding it hides the box, and after 5 s
        // of the bot's turn, step 7 begins with the bot's phase complete.
        dragCard(5, main().phaseManager.position);
        assertStep(6);
        dragCard(5, Config.DISCARD_PILE_POS);
        assertFalse(tutorial.groupTutorialBox.isVisible());
        render(5);
        assertStep(7);
        assertTrue(BaseHandler.players[1].isCompletePhase());

        // At step 7 the draw pile is refused and only the discard pile advances the step.
        tapAt(Config.DRAW_PILE_POS.x, Config.DRAW_PILE_POS.y);
        assertStep(7);
        tapAt(Config.DISCARD_PILE_POS.x, Config.DISCARD_PILE_POS.y);
        assertStep(8);

        // Staging 7 to 10 reaches step 9. Pulling the fourth staged card back to the hand hides
        // the confirm group, and staging it again brings it back.
        for (int value = 7; value <= 10; value++)
            dragCard(value, main().phaseManager.position);
        assertStep(9);
        Card staged = main().phaseManager.getPhaseSet(0).cards.get(3);
        drag(staged.getX(Align.center), staged.getY(Align.center), Config.CENTER.x, main().groupCardSet.position.y);
        assertFalse(main().groupConfirmPhase.isVisible());
        dragCard(staged.value, main().phaseManager.position);
        assertStep(9);
        tap(main().groupConfirmPhase.btnConfirm);
        assertStep(10);
        assertTrue(main().isCompletePhase());

        // Discarding the 11 is refused. Dropping it 100 px left of the run is refused too; only a
        // drop to the right extends the run and advances to step 11.
        dragCard(11, Config.DISCARD_PILE_POS);
        assertStep(10);
        assertNotNull(inHand(11));
        Vector2 ownRun = main().phaseManager.position;
        dragCard(11, new Vector2(ownRun.x - 100, ownRun.y));
        assertStep(10);
        dragCard(11, new Vector2(ownRun.x + 100, ownRun.y));
        assertStep(11);
        dragCard(Config.WILD_VALUE, new Vector2(ownRun.x + 100, ownRun.y));
        assertStep(12);
        Vector2 botRun = BaseHandler.players[1].phaseManager.position;
        // A 1 dropped just left of the bot's run joins it, taking that set to 5 cards; discarding
        // the 4 then empties the hand.
        dragCard(1, new Vector2(botRun.x - 60, botRun.y));
        assertStep(13);
        assertEquals(5, BaseHandler.players[1].phaseManager.getPhaseSet(0).getSize());
        dragCard(4, Config.DISCARD_PILE_POS);
        assertEquals(0, main().groupCardSet.cardSet.getSize());

        GroupCompleteTutorial complete = null;
        for (Actor actor : stage().getActors())
            if (actor instanceof GroupCompleteTutorial)
                complete = (GroupCompleteTutorial) actor;
        assertNotNull(complete);
        // One second passes before the home button is tapped; the reload then shows the completion
        // flag was saved.
        render(1);
        tap(complete.btnHome);
        assertInstanceOf(HomeScreen.class, screen());
        GameData.load();
        assertTrue(GameData.getInstance().settingsData.isCompleteTutorial);
    }

    @Test
    void settingsPauseTheTableAndSkipStartsAFreshGame() {
        // Settings pauses the table and closing it resumes play. Skip opens a real game of 10
        // phases with every seat on phase 1.
        tap(tutorial.btnSetting);
        assertTrue(PlayingData.isPause);
        assertTrue(tutorial.groupSettings.isVisible());
        tap(tutorial.groupSettings.btnClose);
        assertFalse(PlayingData.isPause);

        tap(tutorial.btnSkip);
        assertInstanceOf(PlayingScreen.class, screen());
        assertEquals(10, PlayingData.phaseMap.length);
        for (int phase : PlayingData.currentPhaseOfPlayers)
            assertEquals(1, phase);
    }
}
