/*
 * Builds one tile per id in Config.LIST_AVATAR, each drawn in the user's frame as read at build
 * time, in a row that scrolls sideways. A single shared check image marks the equipped avatar. A
 * tap saves the new avatar, moves the check onto the tapped tile and tells the screen to refresh
 * the avatar.
 */
package com.game.classes.userinfogroups;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.game.Assets;
import com.game.Config;
import com.game.Events;
import com.game.classes.commongroups.GroupUserAvatar;
import com.game.data.GameData;
import com.game.screens.UserInfoScreen;

import core.classes.GUI;

/**
 * A horizontal scroll of every avatar in the user's frame, centred on this group's origin. A tap
 * equips the avatar.
 */
public class GroupScrollEditUserAvatarSelect extends Group {
    public static final float ITEM_SIZE = 120;

    public UserInfoScreen screen;
    public ScrollPane scrollPane;
    public Image imgCheck;

    public GroupScrollEditUserAvatarSelect(UserInfoScreen screen) {
        this.screen = screen;
        init();
    }

    public void init() {
        imgCheck = GUI.createImage(Assets.common.findRegion("check"), 40, 40);
        Table table = new Table();
        for (final String id : Config.LIST_AVATAR) {
            final Group item = new Group();
            item.setSize(ITEM_SIZE, ITEM_SIZE);
            item.setOrigin(Align.center);

            GroupUserAvatar avatar = new GroupUserAvatar(id, GameData.getInstance().userItemsData.frame);
            avatar.scaleBySize(ITEM_SIZE);
            avatar.setPosition(ITEM_SIZE / 2, ITEM_SIZE / 2, Align.center);
            item.addActor(avatar);
            // Each cell is 120 plus 10 padding per side, so 140 across and 140 high, which matches
            // the pane height of 120 + 20.
            table.add(item).size(ITEM_SIZE).pad(10);

            if (id.equals(GameData.getInstance().userItemsData.avatarEquipped))
                markItem(item);

            Events.touch(item, new RunnableAction() {
                @Override
                public void run() {
                    GameData.getInstance().userItemsData.avatarEquipped = id;
                    GameData.getInstance().userItemsData.save();
                    markItem(item);
                    screen.fireUpdateUserAvatarEvent();
                }
            });
        }

        scrollPane = new ScrollPane(table, new ScrollPane.ScrollPaneStyle());
        // The second flag disables the y axis, leaving horizontal scrolling only.
        scrollPane.setScrollingDisabled(false, true);
        scrollPane.setSize(Config.WIDTH - 40, ITEM_SIZE + 20);
        // Centres the pane on this group's origin, not on the screen.
        scrollPane.setPosition(0, 0, Align.center);
        addActor(scrollPane);
    }

    /**
     * The single check mark moves to the equipped avatar.
     */
    public void markItem(Group item) {
        imgCheck.setPosition(ITEM_SIZE, ITEM_SIZE, Align.topRight);
        // Adding an actor to a new parent removes it from its old one, so only one tile shows the
        // check. Top-right at (120, 120) pins the check to the tile's top-right corner.
        item.addActor(imgCheck);
    }
}
