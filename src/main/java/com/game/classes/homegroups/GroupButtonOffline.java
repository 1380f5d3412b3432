/*
 * A wide button actor built from an atlas region and a localized text key; the public constructor
 * makes the green offline variant, and subclasses pass another region and key through the
 * package-private constructor.
 */
package com.game.classes.homegroups;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.game.Assets;
import com.game.Events;

import core.classes.GUI;
import core.classes.Util;

/**
 * The big "play offline" button of the home menu.
 */
public class GroupButtonOffline extends Group {

    public GroupButtonOffline() {
        this("btnGreen", "playOffline");
    }

    GroupButtonOffline(String region, String textKey) {
        addActor(GUI.createButton(Assets.common.findRegion(region), Util.getTextLocale(textKey),
                360, 110, Assets.font, 0.6f));
    }

    /**
     * onClick runs on each touch of the whole group, not only of the inner button actor.
     */
    public void initClickEvent(final Runnable onClick) {
        Events.touch(this, new RunnableAction() {
            @Override
            public void run() {
                onClick.run();
            }
        });
    }
}
