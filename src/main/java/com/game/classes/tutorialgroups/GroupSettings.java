/*
 * Adds a skip button to the shared settings dialog, which supplies the sound toggles and the close
 * button. Skipping clears the static pause flag before the screen leaves the tutorial, and hiding
 * the dialog clears it too.
 */
package com.game.classes.tutorialgroups;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.utils.Align;
import com.game.Assets;
import com.game.Config;
import com.game.Events;
import com.game.classes.PlayingData;
import com.game.classes.commongroups.GroupSettingsBase;
import com.game.screens.TutorialScreen;

import core.classes.GUI;
import core.classes.Util;

/**
 * Tutorial settings: the sound toggles and a button to skip the tutorial.
 */
public class GroupSettings extends GroupSettingsBase {
    public TutorialScreen screen;
    public Group btnSkip;

    public GroupSettings(TutorialScreen screen) {
        this.screen = screen;

        // initContent must run first, because the skip listener is attached to the button it
        // creates.
        initContent();
        initListeners();
    }

    @Override
    public void initContent() {
        labelTitle.setText(Util.getTextLocale("settings"));
        initToggles();
        initBtnClose();

        btnSkip = GUI.createButton(Assets.common.findRegion("btnRed"), Util.getTextLocale("skipTutorial"), Config.BTN_SIZE.x, Config.BTN_SIZE.y, Assets.font, 0.45f);
        // Centred a quarter of the dialog height plus 10 below the container's origin.
        btnSkip.setPosition(0, -SIZE.y / 4 - 10, Align.center);
        container.addActor(btnSkip);
    }

    @Override
    public void initListeners() {
        // Runs when the dialog is hidden, so closing settings resumes play.
        callbackOnHided = new Runnable() {
            @Override
            public void run() {
                PlayingData.isPause = false;
            }
        };

        Events.touch(btnSkip, new RunnableAction() {
            @Override
            public void run() {
                // The pause is static: left set, it would freeze the next screen's stage.
                PlayingData.isPause = false;
                screen.skipTutorial();
            }
        });
    }
}
