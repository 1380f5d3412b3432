/*
 * Home-screen settings dialog: the shared sound toggles from the base class plus a blue
 * how-to-play button that asks the home screen to switch to the tutorial screen. Content is
 * created before listeners because the listener attaches to btnHowToPlay.
 */
package com.game.classes.homegroups;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.utils.Align;
import com.game.Assets;
import com.game.Config;
import com.game.Events;
import com.game.classes.commongroups.GroupSettingsBase;
import com.game.screens.HomeScreen;

import core.classes.GUI;
import core.classes.Util;

/**
 * The home screen's settings: sound toggles and a way to the tutorial.
 */
public class GroupSettings extends GroupSettingsBase {
    public HomeScreen home;
    public Group btnHowToPlay;

    public GroupSettings(HomeScreen home) {
        this.home = home;
        initContent();
        initListeners();
    }

    @Override
    public void initContent() {
        labelTitle.setText(Util.getTextLocale("settings"));
        initToggles();

        btnHowToPlay = GUI.createButton(Assets.common.findRegion("btnBlue"), Util.getTextLocale("howToPlay"),
                Config.BTN_SIZE.x, Config.BTN_SIZE.y, Assets.font, 0.45f);
        // Placed 100 px below the dialog centre, inside the box rather than hung under it like the
        // buttons of the other dialogs.
        btnHowToPlay.setPosition(0, -100, Align.center);
        container.addActor(btnHowToPlay);

        initBtnClose();
    }

    @Override
    public void initListeners() {
        Events.touch(btnHowToPlay, new RunnableAction() {
            @Override
            public void run() {
                // The dialog is not hidden first; the screen change starts straight from the
                // touch.
                home.fireGoTutorialScreenEvent();
            }
        });
    }
}
