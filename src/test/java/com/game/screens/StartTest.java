/*
 * Checks which screen launch opens, based on saved settings. A first run opens the language
 * selector, and the chosen language is saved and used by the tutorial. Once the tutorial is
 * complete, launch opens the home screen.
 */
package com.game.screens;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import com.game.GdxTest;
import com.game.data.GameData;

import core.classes.Util;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class StartTest extends GdxTest {

    @AfterEach
    void backToEnglish() {
        GameData.getInstance().settingsData.language = "en";
        Util.loadLanguage();
    }

    @Test
    void firstRunChoosesALanguageThenTheTutorialSpeaksIt() {
        freshInstall();
        game.create();
        render(0.3f);
        assertInstanceOf(LanguageSelectorScreen.class, screen());
        // Tapping the language's label parent goes straight on to the tutorial screen.
        tap(findLabel(stage().getRoot(), "Tiếng Việt").getParent());
        TutorialScreen tutorial = (TutorialScreen) screen();
        GameData.load();
        assertEquals("vi", GameData.getInstance().settingsData.language);
        // After 4 s of tutorial, the loaded locale and step 1's text must both be Vietnamese.
        render(4);
        assertEquals("vi", Util.locale.getLocale().getLanguage());
        assertEquals(Util.getTextLocale("tutorialStep1"), tutorial.groupTutorialBox.labelTutorial.getText().toString());
    }

    @Test
    void withTheTutorialDoneTheGameOpensHome() {
        freshInstall();
        GameData.getInstance().settingsData.completeTutorial();
        game.create();
        render(0.3f);
        assertInstanceOf(HomeScreen.class, screen());
    }
}
