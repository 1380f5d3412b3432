/*
 * Builds an avatar image over its frame, both looked up by region name in their atlases; the
 * no-argument constructor uses the user's equipped avatar and frame. The group's origin is its
 * centre, so scaleBySize scales around the centre. changeAvatar swaps only the inner picture and
 * leaves the frame unchanged.
 */
package com.game.classes.commongroups;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.game.Assets;
import com.game.Config;
import com.game.data.GameData;

import core.classes.GUI;

/**
 * An avatar inside its frame, PLAYER_AVATAR_SIZE large before scaleBySize.
 */
public class GroupUserAvatar extends Group {
    public Image imgAvatar, imgFrame;

    public GroupUserAvatar() {
        this(GameData.getInstance().userItemsData.avatarEquipped, GameData.getInstance().userItemsData.frame);
    }

    public GroupUserAvatar(String avatar, String frame) {
        setSize(Config.PLAYER_AVATAR_SIZE.x, Config.PLAYER_AVATAR_SIZE.y);
        // A centred origin keeps the avatar's centre in place when setScale shrinks or grows it.
        setOrigin(Align.center);

        imgFrame = GUI.createImage(Assets.frame.findRegion(frame), getWidth(), getHeight());
        imgFrame.setPosition(0, 0);
        addActor(imgFrame);

        // The avatar fills 80% of the frame and is added after it, so it is drawn on top.
        imgAvatar = GUI.createImage(Assets.avatar.findRegion(avatar), getWidth() * 0.8f, getHeight() * 0.8f);
        imgAvatar.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
        addActor(imgAvatar);
    }

    public void scaleBySize(float size) {
        // The scale comes from the width alone and applies to both axes, so the aspect ratio is
        // kept.
        setScale(size / Config.PLAYER_AVATAR_SIZE.x);
    }

    public void changeAvatar(String avatar) {
        // Only the drawable changes; the image keeps its current size and position.
        imgAvatar.setDrawable(new TextureRegionDrawable(Assets.avatar.findRegion(avatar)));
    }
}
