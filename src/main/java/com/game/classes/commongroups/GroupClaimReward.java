/*
 * Plays a reward animation in a group that cannot be touched and removes itself. A label rises 40
 * px and then fades. Six coins appear around the centre and fly one after another to point. A
 * timing sequence on the group itself runs onDone at 1.5 s and then removes the group.
 */
package com.game.classes.commongroups;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.game.Assets;
import com.game.Config;
import com.game.Events;

import core.classes.GUI;
import core.classes.Util;

/**
 * "+amount" at the screen centre and coins flying from there to point (stage coordinates); after
 * 1.5 s it runs onDone and removes itself.
 */
public class GroupClaimReward extends Group {

    public GroupClaimReward(double amount, Vector2 point, RunnableAction onDone) {
        // Disabled touch lets taps pass through to the screen below while the animation plays.
        setTouchable(Touchable.disabled);

        // The label's moves add up to 0.5 + 0.7 + 0.3 = 1.5 s, the same length as the group's own
        // delay.
        Label label = GUI.createLabel(Assets.font, "+" + Util.convertMoneyToString(amount), Config.COLOR_YELLOW, 0.8f);
        label.setPosition(Config.CENTER.x, Config.CENTER.y, Align.center);
        label.addAction(Actions.sequence(Actions.moveBy(0, 40, 0.5f), Actions.delay(0.7f), Actions.fadeOut(0.3f)));
        addActor(label);

        for (int i = 0; i < 6; i++) {
            Image coin = GUI.createImage(Assets.common.findRegion("coin"));
            // Each coin starts at a random offset of up to 80 px from the centre on each axis.
            coin.setPosition(Config.CENTER.x + Util.getRandomNumberInRange(-80, 80),
                    Config.CENTER.y + Util.getRandomNumberInRange(-80, 80), Align.center);
            coin.getColor().a = 0;
            // Coin i waits 0.3 + 0.1·i s, so the last coin (i = 5) appears at 0.8 s, arrives at
            // 1.4 s and has faded by 1.5 s.
            coin.addAction(Actions.sequence(Actions.delay(0.3f + i * 0.1f), Actions.alpha(1),
                    Actions.moveToAligned(point.x, point.y, Align.center, 0.6f, Interpolation.sineIn),
                    Actions.fadeOut(0.1f)));
            addActor(coin);
        }

        Events.playSound(Assets.coinChangingSound);
        // onDone sits inside the sequence, so it runs before removeActor takes the group off the
        // stage.
        addAction(Actions.sequence(Actions.delay(1.5f), onDone, Actions.removeActor()));
    }
}
