/*
 * Home dialog offered when an auto-saved board is present: the green button resumes that board
 * through the home screen, and the red one empties the saved board data before sending the user to
 * choose the number of players. The constructor fills the content before registering listeners,
 * because the listeners attach to the buttons that initContent creates.
 */
package com.game.classes.homegroups;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.game.Assets;
import com.game.Config;
import com.game.Events;
import com.game.classes.commongroups.GroupDialog;
import com.game.data.GameData;
import com.game.screens.HomeScreen;

import core.classes.GUI;
import core.classes.Util;

/**
 * Asked when a saved board exists: continue it, or drop it and start a new one.
 */
public class GroupContinueOrReset extends GroupDialog {
    public HomeScreen home;
    public Group btnContinue, btnReset;

    public GroupContinueOrReset(HomeScreen home) {
        this.home = home;
        initContent();
        initListeners();
    }

    @Override
    public void initContent() {
        labelTitle.setText(Util.getTextLocale("gameTitle"));

        Label label = GUI.createLabel(Assets.font, Util.getTextLocale("continueOrReset"), Color.WHITE, 0.5f);
        label.setPosition(0, 0, Align.center);
        container.addActor(label);

        btnReset = GUI.createButton(Assets.common.findRegion("btnRed"), Util.getTextLocale("reset"),
                Config.BTN_SIZE.x, Config.BTN_SIZE.y, Assets.font, 0.45f);
        // Centered 140 px left of the middle, with its top edge 10 px below the box's bottom edge
        // at -SIZE.y / 2; btnContinue mirrors it 140 px to the right.
        btnReset.setPosition(-140, -SIZE.y / 2 - Config.BTN_SIZE.y / 2 - 10, Align.center);
        container.addActor(btnReset);

        btnContinue = GUI.createButton(Assets.common.findRegion("btnGreen"), Util.getTextLocale("continuePlay"),
                Config.BTN_SIZE.x, Config.BTN_SIZE.y, Assets.font, 0.45f);
        btnContinue.setPosition(140, -SIZE.y / 2 - Config.BTN_SIZE.y / 2 - 10, Align.center);
        container.addActor(btnContinue);

        initBtnClose();
    }

    @Override
    public void initListeners() {
        Events.touch(btnContinue, new RunnableAction() {
            @Override
            public void run() {
                home.fireGoPlayingScreenEvent();
            }
        });

        Events.touch(btnReset, new RunnableAction() {
            @Override
            public void run() {
                // The saved board is emptied here, before the player-count screen opens, not when
                // a new game actually starts.
                GameData.getInstance().boardAutoSavedData.clear();
                home.fireGoSelectNumOfPlayerScreenEvent();
            }
        });
    }
}
