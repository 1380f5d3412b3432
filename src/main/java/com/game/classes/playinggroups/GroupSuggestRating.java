/*
 * Rating prompt on the playing screen with a later button and a rate button that first opens
 * Config.STORE_URL; both buttons simply hide the dialog. The caller's onClose doubles as the hide
 * callback.
 */
package com.game.classes.playinggroups;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.game.Assets;
import com.game.Config;
import com.game.Events;
import com.game.classes.commongroups.GroupDialog;
import com.game.screens.PlayingScreen;

import core.classes.GUI;
import core.classes.Util;

/**
 * Asks the user to rate the game; onClose runs once the dialog has hidden, whatever the answer.
 */
public class GroupSuggestRating extends GroupDialog {
    public PlayingScreen screen;
    public Group btnRate, btnLater;

    public GroupSuggestRating(PlayingScreen screen, Runnable onClose) {
        this.screen = screen;
        // Stored before initContent and initListeners, and neither replaces it, so onClose stays
        // the callback for the dialog's lifetime.
        this.callbackOnHided = onClose;

        initContent();
        initListeners();
    }

    @Override
    public void initContent() {
        labelTitle.setText(Util.getTextLocale("rateTitle"));

        Label label = GUI.createLabel(Assets.font, Util.getTextLocale("rateMessage"), Color.WHITE, 0.5f);
        label.setPosition(0, 0, Align.center);
        container.addActor(label);

        btnLater = GUI.createButton(Assets.common.findRegion("btnRed"), Util.getTextLocale("later"), Config.BTN_SIZE.x, Config.BTN_SIZE.y, Assets.font, 0.45f);
        // Later sits on the left and Rate on the right, each 140 px from the middle, with its top
        // edge 10 px below the box.
        btnLater.setPosition(-140, -SIZE.y / 2 - Config.BTN_SIZE.y / 2 - 10, Align.center);
        container.addActor(btnLater);

        btnRate = GUI.createButton(Assets.common.findRegion("btnGreen"), Util.getTextLocale("rate"), Config.BTN_SIZE.x, Config.BTN_SIZE.y, Assets.font, 0.45f);
        btnRate.setPosition(140, -SIZE.y / 2 - Config.BTN_SIZE.y / 2 - 10, Align.center);
        // Unlike the home dialogs, initBtnClose is not called here, so these two buttons are the
        // only controls added.
        container.addActor(btnRate);
    }

    @Override
    public void initListeners() {
        Events.touch(btnRate, new RunnableAction() {
            @Override
            public void run() {
                // The store opens first; onClose still waits until the hide has finished.
                Gdx.net.openURI(Config.STORE_URL);
                hide();
            }
        });

        Events.touch(btnLater, new RunnableAction() {
            @Override
            public void run() {
                hide();
            }
        });
    }
}
