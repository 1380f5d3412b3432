/*
 * Shows a full-screen, nearly opaque dialog where the user types a new name. Confirming stores the
 * name in the local user data and sends it to the leaderboard service before the close action
 * runs. By default that action fires the screen's name-update event, and setOnCloseEvent can
 * replace it.
 */
package com.game.classes.userinfogroups;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.utils.Align;
import com.game.Assets;
import com.game.Config;
import com.game.Events;
import com.game.data.GameData;
import com.game.screens.UserInfoScreen;

import core.classes.ActorBackgroundOpacity;
import core.classes.GUI;
import core.classes.Util;
import core.sdk.leaderboard.LeaderboardService;

public class GroupEditUserNameField extends Group {
    UserInfoScreen screen;
    TextField textField;
    float x;
    float y;
    /**
     * Runs after a successful confirm; the constructor defaults it to the screen's update event.
     */
    RunnableAction onClose;

    public GroupEditUserNameField(
            UserInfoScreen screen
    ) {
        this.screen = screen;
        onClose = new RunnableAction() {
            @Override
            public void run() {
                screen.fireUpdateUserNameEvent();
            }
        };
        init();
    }


    public void setOnCloseEvent(RunnableAction onClose) {
        this.onClose = onClose;
    }

    public void init() {
        x = Config.CENTER.x;
        y = Config.CENTER.y;
        // The 95%-black backdrop covers the whole screen behind the dialog.
        ActorBackgroundOpacity opacity = new ActorBackgroundOpacity(0, 0, Config.WIDTH, Config.HEIGHT, new Color(0, 0, 0, 0.95f));
        Label label = GUI.createLabel(Assets.font, Util.locale.get("enterYourName"), Color.WHITE, 0.7f);
        label.setPosition(x, y + 120, Align.center);
        Group group = GUI.createButton(Assets.common.findRegion("btnBlue"), Util.locale.get("confirm"), Config.BTN_SIZE.x, Config.BTN_SIZE.y, Assets.font, 0.5f);
        group.setPosition(x, y - 200, Align.center);
        Events.touch(group, new RunnableAction() {
            @Override
            public void run() {
                // An empty name is ignored and the dialog stays open.
                if (textField.getText().isEmpty())
                    return;
                // Hiding first also closes the onscreen keyboard before the name is saved and the
                // close action runs.
                hide();
                GameData.getInstance().userData.updateName(textField.getText());
                LeaderboardService.updateCurrentUserName(textField.getText());
                onClose.run();
            }
        });
        addActor(opacity);
        addActor(label);
        addActor(group);
        initTextField();
    }


    public void initTextField() {
        // This scales the skin's shared default font, so other widgets drawn with that skin font
        // also change size.
        Assets.skin.getFont("default-font").getData().setScale(0.7f, 0.7f);
        // The field starts out holding the current stored name, and input is limited to 15
        // characters.
        textField = new TextField(GameData.getInstance().userData.name, Assets.skin);
        textField.setPosition(x - 225, y, Align.center);
        textField.setSize(600, 90);
        textField.setMaxLength(15);
        textField.setOnscreenKeyboard(new TextField.OnscreenKeyboard() {
            @Override
            public void show(boolean enter) {
                // The flag passed in decides whether the device keyboard is opened or closed.
                Gdx.input.setOnscreenKeyboardVisible(enter);
            }
        });
        addActor(textField);
    }

    public void hide() {
        Gdx.input.setOnscreenKeyboardVisible(false);
        this.setVisible(false);
    }

    public void show() {
        this.setVisible(true);
    }
}
