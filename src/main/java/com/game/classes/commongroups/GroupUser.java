/*
 * Builds a fixed 440×130 panel from the stored user data: a scaled avatar on the left, a name bar
 * at the top right, and boxes for coins and diamonds beneath it. The update methods read GameData
 * again, so callers run them after changing the wallet or diamonds. The name is read only when the
 * panel is built.
 */
package com.game.classes.commongroups;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.game.Assets;
import com.game.data.GameData;

import core.classes.GUI;
import core.classes.Util;

/**
 * The user panel: avatar, name, wallet and diamonds.
 */
public class GroupUser extends Group {
    public static final Vector2 SIZE = new Vector2(440, 130);

    public GroupUserAvatar avatar;
    public Label labelName, labelWallet, labelDiamond;

    public GroupUser() {
        setSize(SIZE.x, SIZE.y);
        setOrigin(Align.center);

        avatar = new GroupUserAvatar();
        // The avatar is scaled about its centre to 110 px and centred at (65, 65), inside the left
        // 130 px square.
        avatar.scaleBySize(110);
        avatar.setPosition(65, 65, Align.center);
        addActor(avatar);

        Image imgName = GUI.createImage(Assets.common.findRegion("nameBar"), 300, 55);
        imgName.setPosition(285, 97, Align.center);
        addActor(imgName);
        labelName = GUI.createLabel(Assets.font, GameData.getInstance().userData.name, 0.45f);
        labelName.setPosition(285, 97, Align.center);
        addActor(labelName);

        // The boxes are 146 px wide, centred at 207 and 363, so they span 134 to 280 and 290 to
        // 436: a 10 px gap between them, ending 4 px short of the panel's edge.
        labelWallet = initMoneyBox("coin", 207);
        labelDiamond = initMoneyBox("diamond", 363);
        updateUserWallet();
        updateUserDiamond();
    }

    /**
     * A money box centred at (x, 35) with its icon on the left; returns its label.
     */
    Label initMoneyBox(String icon, float x) {
        Image imgBox = GUI.createImage(Assets.common.findRegion("moneyBox"), 146, 46);
        imgBox.setPosition(x, 35, Align.center);
        addActor(imgBox);
        Image imgIcon = GUI.createImage(Assets.common.findRegion(icon), 46, 46);
        // The icon spans x-83 to x-37, so it overlaps the box's left end at x-73.
        imgIcon.setPosition(x - 60, 35, Align.center);
        addActor(imgIcon);
        Label label = GUI.createLabel(Assets.font, "", 0.4f);
        label.setSize(100, 40);
        // The 100 px label spans x-32 to x+68, to the right of the icon.
        label.setPosition(x + 18, 35, Align.center);
        addActor(label);
        return label;
    }

    public void updateUserWallet() {
        labelWallet.setText(Util.convertMoneyToShortString(GameData.getInstance().userData.wallet));
    }

    public void updateUserDiamond() {
        labelDiamond.setText(Util.convertMoneyToShortString(GameData.getInstance().userData.diamonds));
    }
}
