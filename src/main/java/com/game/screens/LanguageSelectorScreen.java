/*
 * Builds a screen that asks for the language before anything else and hands control back through a
 * runnable. The constructor lays out the background, the title and two buttons, then wires the
 * taps. Each button writes a language code into the settings data and saves it, and only then runs
 * the runnable. Nothing on this screen changes after it is built.
 */
package com.game.screens;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.game.Assets;
import com.game.Config;
import com.game.Events;
import com.game.data.BackgroundData;
import com.game.data.GameData;

import core.classes.GUI;
import core.classes.Util;
import core.sdk.screens.BaseGdxScreen;

/**
 * First-run choice of language; the runnable goes on once the choice is saved.
 */
public class LanguageSelectorScreen extends BaseGdxScreen {
    /**
     * The continuation given by the caller; it runs after every tap, once the code has been saved.
     */
    Runnable runnable;
    Image imgBackground;
    Label lblTitle;
    Group btnEnglish, btnVietnamese;

    public LanguageSelectorScreen(Runnable runnable) {
        this.runnable = runnable;
        initElements();
        initEvents();
    }

    public void initElements() {
        // Uses the background the user has equipped, so the data must already be loaded when this
        // screen is built.
        imgBackground = GUI.createImage(BackgroundData.backgrounds.get(GameData.getInstance().userItemsData.backgroundEquipped));
        // Ten units larger and centred, so the image reaches five units past each screen edge.
        imgBackground.setSize(Config.WIDTH + 10, Config.HEIGHT + 10);
        imgBackground.setPosition(Config.CENTER.x, Config.CENTER.y, Align.center);
        stage.addActor(imgBackground);

        lblTitle = GUI.createLabel(Assets.font, Util.getTextLocale("selectLanguage"), 0.7f);
        lblTitle.setPosition(Config.CENTER.x, Config.CENTER.y + 200, Align.center);
        stage.addActor(lblTitle);

        // Button texts are literal strings, not looked up in the bundle, so they read the same
        // whatever locale is loaded.
        btnEnglish = GUI.createButton(Assets.common.findRegion("btnBlue"), "English",
                Config.BTN_SIZE.x * 1.3f, Config.BTN_SIZE.y, Assets.font, 0.5f);
        btnEnglish.setPosition(Config.CENTER.x, Config.CENTER.y + 30, Align.center);
        stage.addActor(btnEnglish);

        btnVietnamese = GUI.createButton(Assets.common.findRegion("btnGreen"), "Tiếng Việt",
                Config.BTN_SIZE.x * 1.3f, Config.BTN_SIZE.y, Assets.font, 0.5f);
        btnVietnamese.setPosition(Config.CENTER.x, Config.CENTER.y - 100, Align.center);
        stage.addActor(btnVietnamese);
    }

    public void initEvents() {
        Events.touch(btnEnglish, new RunnableAction() {
            @Override
            public void run() {
                fireSelectLanguageEvent("en");
            }
        });
        Events.touch(btnVietnamese, new RunnableAction() {
            @Override
            public void run() {
                fireSelectLanguageEvent("vi");
            }
        });
    }

    /**
     * The code is saved before the runnable runs, so the next step reads the new value. This
     * method does not reload Util's bundle; that is left to whatever reads the setting afterwards.
     */
    public void fireSelectLanguageEvent(String language) {
        GameData.getInstance().settingsData.language = language;
        GameData.getInstance().settingsData.save();
        runnable.run();
    }
}
