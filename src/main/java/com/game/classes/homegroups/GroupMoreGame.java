/*
 * Home dialog showing the more-games icon and message, with a green button that opens
 * Config.STORE_URL through the platform's URI handler. The button does not hide the dialog, so it
 * is still open when the user comes back from the store.
 */
package com.game.classes.homegroups;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.game.Assets;
import com.game.Config;
import com.game.Events;
import com.game.classes.commongroups.GroupDialog;
import com.game.screens.HomeScreen;

import core.classes.GUI;
import core.classes.Util;

/**
 * Points to the store page.
 */
public class GroupMoreGame extends GroupDialog {
    public Group btnStore;

    public GroupMoreGame(HomeScreen home) {
        // Content must be built first, since initListeners attaches to the btnStore created there.
        initContent();
        initListeners();
    }

    @Override
    public void initContent() {
        labelTitle.setText(Util.getTextLocale("moreGame"));

        Image imgIcon = GUI.createImage(Assets.moreGame.findRegion("moreGameIcon"));
        imgIcon.setPosition(0, 40, Align.center);
        container.addActor(imgIcon);

        Label label = GUI.createLabel(Assets.font, Util.getTextLocale("moreGameMessage"), Color.WHITE, 0.5f);
        label.setPosition(0, -80, Align.center);
        container.addActor(label);

        btnStore = GUI.createButton(Assets.common.findRegion("btnGreen"), Util.getTextLocale("goToStore"),
                Config.BTN_SIZE.x, Config.BTN_SIZE.y, Assets.font, 0.45f);
        // Centered horizontally, with its top edge 10 px under the box's bottom edge.
        btnStore.setPosition(0, -SIZE.y / 2 - Config.BTN_SIZE.y / 2 - 10, Align.center);
        container.addActor(btnStore);

        initBtnClose();
    }

    @Override
    public void initListeners() {
        Events.touch(btnStore, new RunnableAction() {
            @Override
            public void run() {
                Gdx.net.openURI(Config.STORE_URL);
            }
        });
    }
}
