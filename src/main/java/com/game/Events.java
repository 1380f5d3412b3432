/*
 * Static helpers that wire pointer-0 click handlers onto scene2d actors, play sound effects and
 * background music, and show a short-lived centred text alert on a stage. The four touch variants
 * differ only in whether they play Assets.clickSound and whether the callback runs at the end of a
 * Tweens.touchEffect() sequence or at once. Effect playback checks the isEffectSoundOn setting in
 * GameData on each call and is deferred through a libgdx Timer created for that call.
 */
package com.game;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveToAligned;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.touchable;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.visible;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Timer;
import com.game.data.GameData;

import core.classes.GUI;
import core.classes.Tweens;

public class Events {

    /**
     * Only pointer 0 triggers the handler, so a second finger on a multi-touch screen is ignored;
     * the callback is appended as the last action, so it runs only after the touch effect
     * finishes.
     */
    public static void touch(final Actor act, RunnableAction callback) {
        act.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (event.getPointer() == 0) {
                    playSound(Assets.clickSound);
                    // Touch is disabled for the length of the effect so repeated taps cannot stack
                    // sequences, and it is re-enabled before the callback so the callback may
                    // change touchability without being overridden.
                    act.addAction(sequence(
                            touchable(Touchable.disabled),
                            Tweens.touchEffect(),
                            touchable(Touchable.enabled),
                            callback));
                }
            }
        });
    }

    /**
     * Silent variant that also leaves the actor touchable during the effect, so each tap during
     * the animation queues another effect-plus-callback sequence.
     */
    public static void touchWithoutSound(final Actor act, RunnableAction callback) {
        act.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (event.getPointer() == 0) {
                    act.addAction(sequence(Tweens.touchEffect(), callback));
                }
            }
        });
    }

    /**
     * Plays the click sound and runs the callback synchronously inside the click handler, queuing
     * no action on the actor.
     */
    public static void touchWithoutAnimation(final Actor actor, RunnableAction callback) {
        actor.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (event.getPointer() == 0) {
                    playSound(Assets.clickSound);
                    callback.run();
                }
            }
        });
    }

    /**
     * Runs the callback synchronously with neither sound nor animation.
     */
    public static void touchOnly(final Actor actor, RunnableAction callback) {
        actor.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (event.getPointer() == 0) {
                    callback.run();
                }
            }
        });
    }

    public static void stopBackgroundSound() {
        Assets.backgroundSound.stop();
    }

    /**
     * Unlike playSound, this does not read the settings; create checks isMusicOn before calling
     * it.
     */
    public static void playBackgroundSound() {
        Assets.backgroundSound.play();
    }

    /**
     * Returns at once when effects are off; otherwise a one-shot task plays the music after delay
     * seconds, then stops and clears its own Timer so that instance holds no further tasks. A
     * delay of 0 still goes through the timer instead of playing inline.
     */
    public static void playSound(Music music, float delay) {
        if (!GameData.getInstance().settingsData.isEffectSoundOn) {
            return;
        }
        final Timer timer = new Timer();
        timer.scheduleTask(new Timer.Task() {
            @Override
            public void run() {
                music.play();
                timer.stop();
                timer.clear();
            }
        }, delay);
    }

    public static void playSound(Music music) {
        playSound(music, 0);
    }

    /**
     * Same scheduling as the Music overload, but plays the Sound at the given volume.
     */
    public static void playSound(final Sound sound, float delay, final float volume) {
        if (!GameData.getInstance().settingsData.isEffectSoundOn) {
            return;
        }
        final Timer timer = new Timer();
        timer.scheduleTask(new Timer.Task() {
            @Override
            public void run() {
                sound.play(volume);
                timer.stop();
                timer.clear();
            }
        }, delay);
    }

    public static void playSound(Sound sound, float delay) {
        // Defaults the volume to 0.4, so playSound(sound) plays after 0 seconds at 0.4.
        playSound(sound, delay, 0.4f);
    }

    public static void playSound(Sound sound) {
        playSound(sound, 0);
    }

    /**
     * The label is added hidden at the screen centre and removes itself from the stage when its
     * actions end.
     */
    public static void alert(Stage stage, String str) {
        final Label label = GUI.createLabel(Assets.font, str, Color.WHITE, 0.5f);
        label.setPosition(Config.CENTER.x, Config.CENTER.y, Align.center);
        label.setVisible(false);
        stage.addActor(label);
        // Both branches start together: alpha is set to 0 before the label becomes visible so it
        // never shows at full opacity, then fades in over 0.2s while rising 20 units over 0.5s.
        // The label then holds for 1.5s and fades out over 0.2s, so it lives about 2.2s in total.
        label.addAction(parallel(
                sequence(alpha(0), visible(true), alpha(1, 0.2f)),
                sequence(
                        moveToAligned(Config.CENTER.x, Config.CENTER.y + 20, Align.center, 0.5f, Interpolation.sine),
                        delay(1.5f),
                        alpha(0, 0.2f),
                        new RunnableAction() {
                            @Override
                            public void run() {
                                label.remove();
                            }
                        })
        ));
    }
}
