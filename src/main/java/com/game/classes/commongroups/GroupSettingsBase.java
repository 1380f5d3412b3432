/*
 * Adds to GroupDialog two toggle rows for sound effects and music, kept in step with SettingsData.
 * Each tap flips the stored flag, saves the settings and redraws both images from the flags. The
 * music tap also starts or stops the background sound. initToggles must run after the container
 * exists, because updateToggles reads the two images it creates.
 */
package com.game.classes.commongroups;

import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.game.Assets;
import com.game.Events;
import com.game.data.GameData;
import com.game.data.SettingsData;

import core.classes.GUI;
import core.classes.Util;

/**
 * Settings dialogs: the sound effects and music toggles at the top of the box.
 */
public class GroupSettingsBase extends GroupDialog {
    public Image btnSound, btnMusic;

    public void initToggles() {
        // The rows sit 90 and 15 px above the box centre, 75 px apart.
        btnSound = initToggle("soundEffect", 90);
        btnMusic = initToggle("music", 15);
        // The "btnOn" image that initToggle starts with is replaced at once with the state stored
        // in settings.
        updateToggles();

        Events.touch(btnSound, new RunnableAction() {
            @Override
            public void run() {
                SettingsData settings = GameData.getInstance().settingsData;
                settings.isEffectSoundOn = !settings.isEffectSoundOn;
                // Each tap is saved straight away, so the choice outlasts the dialog and the
                // session.
                settings.save();
                updateToggles();
            }
        });

        Events.touch(btnMusic, new RunnableAction() {
            @Override
            public void run() {
                SettingsData settings = GameData.getInstance().settingsData;
                settings.isMusicOn = !settings.isMusicOn;
                settings.save();
                // Music takes effect at once; the effect-sound tap only changes the stored flag.
                if (settings.isMusicOn)
                    Events.playBackgroundSound();
                else
                    Events.stopBackgroundSound();
                updateToggles();
            }
        });
    }

    /**
     * A row at height y: the label on the left, the on/off image on the right; returns the image.
     */
    Image initToggle(String textKey, float y) {
        Label label = GUI.createLabel(Assets.font, Util.getTextLocale(textKey), 0.5f);
        // The label's left edge and the image's right edge each sit 60 px inside the box, at x
        // -240 and 240.
        label.setPosition(-SIZE.x / 2 + 60, y, Align.left);
        container.addActor(label);

        Image btn = GUI.createImage(Assets.common.findRegion("btnOn"));
        btn.setOrigin(Align.center);
        btn.setPosition(SIZE.x / 2 - 60, y, Align.right);
        container.addActor(btn);
        return btn;
    }

    public void updateToggles() {
        SettingsData settings = GameData.getInstance().settingsData;
        btnSound.setDrawable(new TextureRegionDrawable(Assets.common.findRegion(settings.isEffectSoundOn ? "btnOn" : "btnOff")));
        btnMusic.setDrawable(new TextureRegionDrawable(Assets.common.findRegion(settings.isMusicOn ? "btnOn" : "btnOff")));
    }
}
