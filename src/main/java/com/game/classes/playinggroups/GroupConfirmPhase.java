/*
 * A confirm button for the main player, hidden from construction until show is called. Each touch
 * asks the shared BaseHandler instance to confirm the completed phase, and show pops the button in
 * by scaling it from 0 to full size in 0.2 s.
 */
package com.game.classes.playinggroups;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.utils.Align;
import com.game.Assets;
import com.game.Config;
import com.game.Events;
import com.game.classes.BaseHandler;
import com.game.classes.Player;

import core.classes.GUI;
import core.classes.Util;

/**
 * The main player's confirm button, shown while every set of the phase is filled.
 */
public class GroupConfirmPhase extends Group {
    public Player player;
    public Group btnConfirm;

    public GroupConfirmPhase(Player player) {
        this.player = player;
        btnConfirm = GUI.createButton(Assets.play.findRegion("btnConfirm"), Util.locale.get("confirm"), Config.BTN_SIZE.x, Config.BTN_SIZE.y, Assets.font, 0.45f);
        btnConfirm.setPosition(0, 0, Align.center);
        addActor(btnConfirm);
        Events.touch(btnConfirm, new RunnableAction() {
            @Override
            public void run() {
                BaseHandler.instance.confirmCompletePhase();
            }
        });
        setVisible(false);
    }

    public void show() {
        setVisible(true);
        // The scale is reset to 0 on every show, so the pop-in replays even if the button was left
        // at full size.
        btnConfirm.setScale(0);
        btnConfirm.addAction(Actions.scaleTo(1, 1, 0.2f));
    }

    public void hide() {
        setVisible(false);
    }
}
