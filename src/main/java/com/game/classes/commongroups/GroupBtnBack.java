package com.game.classes.commongroups;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.game.Assets;
import com.game.Config;

import core.classes.GUI;

/**
 * The back/close icon button. Callers wire the tap.
 */
public class GroupBtnBack extends Group {
    /**
     * In a group whose origin is on the screen's vertical centre line, this x puts the button 20
     * px in from the right edge.
     */
    public static float xOnRight = Config.WIDTH / 2 - Config.BTN_ICON_SIZE.x / 2 - 20;

    public GroupBtnBack() {
        setSize(Config.BTN_ICON_SIZE.x, Config.BTN_ICON_SIZE.y);
        setOrigin(Align.center);
        Image img = GUI.createImage(Assets.common.findRegion("btnBack"), getWidth(), getHeight());
        img.setPosition(0, 0);
        addActor(img);
    }
}
