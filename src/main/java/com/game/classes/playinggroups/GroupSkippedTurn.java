/*
 * Skip badge placed 25 px above a player's info position and hidden until shown. show plays the
 * skip sound, pops the badge in over 0.3 s, holds it for 1 s and then runs the caller's runnable;
 * hide fades it out over 0.2 s, makes it invisible and then runs its runnable.
 */
package com.game.classes.playinggroups;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.game.Assets;
import com.game.Events;
import com.game.classes.Player;

import core.classes.GUI;

/**
 * The skip mark over a seat whose turn is passed over.
 */
public class GroupSkippedTurn extends Group {
    public Image imgSkip;

    public GroupSkippedTurn(Player player) {
        setPosition(player.playerInfoPos.x, player.playerInfoPos.y + 25);
        imgSkip = GUI.createImage(Assets.play.findRegion("skipButton"), 90, 90);
        addActor(imgSkip);
        setVisible(false);
    }

    public void show(Runnable runnable) {
        Events.playSound(Assets.skipShootSound);
        setVisible(true);
        // Alpha is reset because hide leaves it at 0 after the fade.
        getColor().a = 1;
        setScale(0);
        addAction(Actions.sequence(Actions.scaleTo(1, 1, 0.3f), Actions.delay(1f), Actions.run(runnable)));
    }

    public void hide(Runnable runnable) {
        addAction(Actions.sequence(Actions.fadeOut(0.2f), Actions.visible(false), Actions.run(runnable)));
    }
}
