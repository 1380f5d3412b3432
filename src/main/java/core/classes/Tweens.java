/*
 * Builds scene2d actions shared across the UI: a quick press pulse and an endless jump-and-shake.
 */
package core.classes;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.forever;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveBy;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.rotateTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;

/**
 * Reusable actions.
 */
public class Tweens {

    /**
     * Press-in and release in 0.1 s. It scales around the actor's origin.
     */
    public static Action touchEffect() {
        // 0.05 s down to 90% and 0.05 s back up; this runs on whatever origin the actor already
        // has.
        return sequence(scaleTo(0.9f, 0.9f, 0.05f), scaleTo(1f, 1f, 0.05f));
    }

    /**
     * Every 2 s: a 10 unit jump, then a shake around the centre.
     */
    public static void shakeAndJump(Actor actor) {
        // Rotation turns around the origin, so the centre is set first, or the shake would swing
        // around a corner.
        actor.setOrigin(Align.center);
        // One cycle lasts 0.15 + 0.15 + 0.05 + 0.1 + 0.1 + 0.05 = 0.6 s of motion plus 1.4 s of
        // delay, 2 s in all. The jump returns by the same 10 units, so the actor ends each cycle
        // back where it started.
        actor.addAction(forever(sequence(
                moveBy(0, 10, 0.15f, Interpolation.sineOut),
                moveBy(0, -10, 0.15f, Interpolation.sineIn),
                rotateTo(10, 0.05f),
                rotateTo(-10, 0.1f),
                rotateTo(10, 0.1f),
                rotateTo(0, 0.05f),
                delay(1.4f))));
    }
}
