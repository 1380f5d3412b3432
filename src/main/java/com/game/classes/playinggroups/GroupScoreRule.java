/*
 * Dialog listing the penalty counted for each kind of card, with an OK button that calls hide; the
 * runnable stored in callbackOnHided sets PlayingData.isPause back to false.
 */
package com.game.classes.playinggroups;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.game.Assets;
import com.game.Config;
import com.game.Events;
import com.game.classes.PlayingData;
import com.game.classes.commongroups.GroupDialog;

import core.classes.GUI;
import core.classes.Util;

public class GroupScoreRule extends GroupDialog {
    Group btnOk;

    public GroupScoreRule() {
        this.initContent();
        this.initListeners();
    }

    public void initContent() {
        labelTitle.setText(Util.getTextLocale("scoreRule"));

        // The penalty text is a fixed literal, while the title comes from the localized strings.
        String content = "1-9: -5\n\n" +
                "10-12: -10\n\n" +
                "Skip: -15\n\n" +
                "Wild: -25";
        Label labelDescription = GUI.createLabel(Assets.font, content, Color.WHITE, 0.5f);
        labelDescription.setWrap(true);
        labelDescription.setWidth(SIZE.x * 0.6f);
        // Starting at -30% of the dialog width with a width of 60%, the left-aligned text fills
        // the middle 60% of the dialog.
        labelDescription.setPosition(-SIZE.x * 0.3f, 0, Align.left);
        labelDescription.setAlignment(Align.left);
        container.addActor(labelDescription);

        btnOk = GUI.createButton(Assets.common.findRegion("btnGreen"), "OK", Config.BTN_SIZE.x, Config.BTN_SIZE.y, Assets.font, 0.45f);
        // Placed below the dialog, its centre half a button height plus 10 units under the
        // dialog's bottom edge.
        btnOk.setPosition(0, -SIZE.y / 2 - Config.BTN_SIZE.y / 2 - 10f, Align.center);
        container.addActor(btnOk);
    }

    public void initListeners() {
        callbackOnHided = new Runnable() {
            @Override
            public void run() {
                PlayingData.isPause = false;
            }
        };
        Events.touch(btnOk, new RunnableAction() {
            @Override
            public void run() {
                hide();
            }
        });
    }
}
