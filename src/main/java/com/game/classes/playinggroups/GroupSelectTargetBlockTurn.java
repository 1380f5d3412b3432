/*
 * Overlay for picking the player whose turn gets blocked: a faint dark layer, a prompt, and a
 * pulsing skip image over each player's info spot. Touching an image calls
 * BaseHandler.blockTurnOfPlayer with that player's index and removes the whole overlay, so a
 * single touch ends the choice.
 */
package com.game.classes.playinggroups;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.game.Assets;
import com.game.Config;
import com.game.Events;
import com.game.classes.BaseHandler;
import com.game.screens.PlayingScreen;

import core.classes.ActorBackgroundOpacity;
import core.classes.GUI;

import java.util.List;

public class GroupSelectTargetBlockTurn extends Group {
    public ActorBackgroundOpacity backgroundOpacity;
    public Label labelDescription;
    public List<Image> listImgBlock;
    public PlayingScreen screen;

    public GroupSelectTargetBlockTurn(PlayingScreen screen) {
        this.screen = screen;

        backgroundOpacity = new ActorBackgroundOpacity(Config.WIDTH, Config.HEIGHT, new Color(0f, 0f, 0f, 0.1f));
        backgroundOpacity.setPosition(Config.CENTER.x, Config.CENTER.y, Align.center);
        addActor(backgroundOpacity);

        labelDescription = GUI.createLabel(Assets.font, "Chọn một người chơi \n" +
                "để chặn lượt đánh", 0.5f);
        labelDescription.setPosition(Config.CENTER.x, Config.HEIGHT * 0.25f, Align.center);
        addActor(labelDescription);

        // The loop starts at index 1, so the player at index 0 gets no button.
        for (int index = 1; index < BaseHandler.players.length; index++) {
            // The image is centred 25 units above the sum of the player's position and its
            // playerInfoPos offset.
            Vector2 p = new Vector2(BaseHandler.players[index].playerInfoPos.x + BaseHandler.players[index].position.x,
                    BaseHandler.players[index].playerInfoPos.y + BaseHandler.players[index].position.y);
            Image skipButton = GUI.createImage(Assets.play.findRegion("skipButton"), 60f, 60f);
            skipButton.setPosition(p.x, p.y + 25f, Align.center);
            // A centre origin makes the endless pulse (to scale 1.1 and back, 0.8 s per cycle)
            // grow around the middle of the image, not its corner.
            skipButton.setOrigin(Align.center);
            skipButton.addAction(Actions.forever(
                    Actions.sequence(
                            Actions.scaleTo(1.1f, 1.1f, 0.4f),
                            Actions.scaleTo(1f, 1f, 0.4f)
                    )
            ));
            addActor(skipButton);

            // The anonymous action needs an effectively final copy of the loop counter.
            int finalIndex = index;
            Events.touchWithoutAnimation(skipButton, new RunnableAction() {
                @Override
                public void run() {
                    BaseHandler.blockTurnOfPlayer(finalIndex);
                    remove();
                }
            });
        }

    }
}
