/*
 * Fills the inherited dialog with a completion message and two buttons, then shows it. Home on the
 * left fires the screen's go-home event, and Play on the right fires its go-playing event.
 */
package com.game.classes.tutorialgroups;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.game.Assets;
import com.game.Config;
import com.game.Events;
import com.game.classes.commongroups.GroupDialog;
import com.game.screens.TutorialScreen;

import core.classes.GUI;
import core.classes.Util;

/**
 * End of the tutorial: play a real game or go home. It shows itself once created.
 */
public class GroupCompleteTutorial extends GroupDialog {
    public TutorialScreen screen;
    public Group btnPlay, btnHome;

    public GroupCompleteTutorial(TutorialScreen screen) {
        this.screen = screen;

        // Order matters: initListeners attaches handlers to the buttons that initContent creates,
        // so swapping the calls would hand it buttons that do not exist yet. show comes last so
        // the dialog appears already filled.
        initContent();
        initListeners();
        show();
    }

    @Override
    public void initContent() {
        labelTitle.setText(Util.getTextLocale("tutorialComplete"));

        Label label = GUI.createLabel(Assets.font, Util.getTextLocale("tutorialCompleteMessage"), Color.WHITE, 0.5f);
        label.setPosition(0, 0, Align.center);
        container.addActor(label);

        btnHome = GUI.createButton(Assets.common.findRegion("btnRed"), Util.getTextLocale("home"), Config.BTN_SIZE.x, Config.BTN_SIZE.y, Assets.font, 0.45f);
        // Offsets are from the container's origin, where the message is centred. The button centre
        // is half a button height plus 10 below -SIZE.y / 2, so its top edge sits 10 under that
        // line. Home and Play mirror each other at x = -140 and 140.
        btnHome.setPosition(-140, -SIZE.y / 2 - Config.BTN_SIZE.y / 2 - 10, Align.center);
        container.addActor(btnHome);

        btnPlay = GUI.createButton(Assets.common.findRegion("btnGreen"), Util.getTextLocale("btnPlay"), Config.BTN_SIZE.x, Config.BTN_SIZE.y, Assets.font, 0.45f);
        btnPlay.setPosition(140, -SIZE.y / 2 - Config.BTN_SIZE.y / 2 - 10, Align.center);
        container.addActor(btnPlay);
    }

    @Override
    public void initListeners() {
        Events.touch(btnPlay, new RunnableAction() {
            @Override
            public void run() {
                screen.fireGoPlayingScreenEvent();
            }
        });

        Events.touch(btnHome, new RunnableAction() {
            @Override
            public void run() {
                screen.fireGoHomeScreenEvent();
            }
        });
    }
}
