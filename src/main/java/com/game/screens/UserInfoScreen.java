/*
 * Builds the player profile screen: equipped background, logo, avatar, wallet and diamond amounts,
 * name bar, an avatar picker, and a button that returns home. Content actors sit in groupContent,
 * which is centred on the screen, so their positions are offsets from the screen centre. The
 * name-edit field and avatar picker receive this screen. The two fire methods re-read GameData to
 * refresh the name label and avatar after changes are stored there.
 */
package com.game.screens;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.game.Assets;
import com.game.Config;
import com.game.Events;
import com.game.classes.commongroups.GroupUserAvatar;
import com.game.classes.userinfogroups.GroupEditUserNameField;
import com.game.classes.userinfogroups.GroupScrollEditUserAvatarSelect;
import com.game.data.BackgroundData;
import com.game.data.GameData;

import core.classes.GUI;
import core.classes.Util;
import core.sdk.screens.BaseGdxScreen;
import core.sdk.screens.IScreenProxy;

public class UserInfoScreen extends BaseGdxScreen {

    public Group groupBack;
    public Group groupContent;

    public Image imgBackground;
    public Group btnClose;
    public Image btnEditName;
    public Image imgGold;
    public Label lblWallet;
    public Image imgDiamond;
    public Label lblDiamond;

    public Image imgBackgroundName;
    public Label lblName;

    IScreenProxy game;

    public GroupUserAvatar groupUserAvatar;
    public Group groupUserInfo;

    public GroupScrollEditUserAvatarSelect groupScrollEditUserAvatarSelect;
    public GroupEditUserNameField groupEditUserNameField;

    public UserInfoScreen(IScreenProxy game) {
        this.game = game;
        init();
    }

    /**
     * groupBack is added to the stage before groupContent, so the background that initBackground
     * puts in it draws behind everything else.
     */
    public void init() {
        initGroups();
        initBackground();
        initElements();
    }

    public void initGroups() {
        groupBack = new Group();
        stage.addActor(groupBack);

        groupContent = new Group();
        // groupContent has zero size, so centring it puts its origin at the screen centre. For
        // example, btnContinue at y −550 ends up 550 px below the centre.
        groupContent.setPosition(Config.CENTER.x, Config.CENTER.y, Align.center);
        stage.addActor(groupContent);
    }

    public void initBackground() {
        // The image is chosen by the equipped background key and is sized 10 px over the screen,
        // overhanging each edge by 5 px.
        imgBackground = GUI.createImage(BackgroundData.backgrounds.get(GameData.getInstance().userItemsData.backgroundEquipped));
        imgBackground.setSize(Config.WIDTH + 10, Config.HEIGHT + 10);
        imgBackground.setPosition(Config.CENTER.x, Config.CENTER.y, Align.center);
        groupBack.addActor(imgBackground);
    }

    public void initElements() {
        TextureRegion region = Assets.common.findRegion("btnGreen");
        Group btnContinue = GUI.createButton(region, Util.locale.get("continue"), 250, 100, Assets.font, 0.6f);
        btnContinue.setPosition(0, -550, Align.center);
        groupContent.addActor(btnContinue);
        Events.touch(btnContinue, new RunnableAction() {
            @Override
            public void run() {
                game.goHomeScreen();
            }
        });

        Image logo = GUI.createImage(Assets.logo);
        // Its centre is CENTER.y − 225 above the screen centre.
        logo.setPosition(0, Config.CENTER.y - 225, Align.center);
        groupContent.addActor(logo);

        groupUserAvatar = new GroupUserAvatar();
        // The avatar is centred halfway between the left edge and the middle, taking CENTER.x as
        // the distance from the left edge to the middle.
        groupUserAvatar.setPosition(-Config.CENTER.x / 2, 0, Align.center);
        groupUserAvatar.scaleBySize(200);
        groupContent.addActor(groupUserAvatar);

        initGroupUserInfo();
        initGroupScrollEditUserAvatarSelect();
    }

    public void initGroupUserInfo() {
        // The edit field goes straight onto the stage after groupContent, so when shown it draws
        // above the profile content.
        initGroupEditUserNameField();

        groupUserInfo = new Group();
        groupUserInfo.setPosition(0, -75, Align.center);
        groupContent.addActor(groupUserInfo);

        imgGold = GUI.createImage(Assets.common.findRegion("coin"), 50, 50);
        imgGold.setPosition(-20, 60, Align.center);
        groupUserInfo.addActor(imgGold);

        // Amounts are shortened for display and read once here; neither fire method refreshes
        // them.
        lblWallet = GUI.createLabel(Assets.font, Util.convertMoneyToShortString(GameData.getInstance().userData.wallet), Config.COLOR_YELLOW, 0.7f);
        lblWallet.setPosition(35, 60, Align.left);
        lblWallet.setAlignment(Align.left);
        groupUserInfo.addActor(lblWallet);

        imgDiamond = GUI.createImage(Assets.common.findRegion("diamond"), 50, 50);
        imgDiamond.setPosition(-20, -10, Align.center);
        groupUserInfo.addActor(imgDiamond);

        lblDiamond = GUI.createLabel(Assets.font, Util.convertMoneyToShortString(GameData.getInstance().userData.diamonds), Config.COLOR_YELLOW, 0.7f);
        lblDiamond.setPosition(35, -10, Align.left);
        lblDiamond.setAlignment(Align.left);
        groupUserInfo.addActor(lblDiamond);

        // The bar is 250 px wide centred at x 80, so it spans x −45 to 205. The name label below
        // runs from −20 to 200 and stays inside it.
        imgBackgroundName = GUI.createImage(Assets.common.findRegion("nameBar"), 250, 75);
        imgBackgroundName.setPosition(80, 145, Align.center);
        groupUserInfo.addActor(imgBackgroundName);

        lblName = GUI.createLabel(Assets.font, GameData.getInstance().userData.name, Config.COLOR_YELLOW, 0.7f);
        lblName.setAlignment(Align.left);
        lblName.setWidth(220);
        lblName.setWrap(true);
        // With the width fixed at 220, a long name is cut and ended with ".." instead of spilling
        // past the bar.
        lblName.setEllipsis("..");
        lblName.setPosition(-20, 145, Align.left);
        groupUserInfo.addActor(lblName);

        btnEditName = GUI.createImage(Assets.common.findRegion("btnEdit"));
        btnEditName.setPosition(250, 145, Align.center);
        groupUserInfo.addActor(btnEditName);

        // The listener is on the whole info group, so tapping the amounts or the name opens the
        // editor, not only btnEditName.
        Events.touch(groupUserInfo, new RunnableAction() {
            @Override
            public void run() {
                groupEditUserNameField.show();
            }
        });
    }

    public void initGroupEditUserNameField() {
        groupEditUserNameField = new GroupEditUserNameField(this);
        groupEditUserNameField.hide();
        stage.addActor(groupEditUserNameField);
    }

    public void initGroupScrollEditUserAvatarSelect() {
        groupScrollEditUserAvatarSelect = new GroupScrollEditUserAvatarSelect(this);
        // With no alignment given, this sets the picker's bottom-left corner, 350 px below the
        // screen centre.
        groupScrollEditUserAvatarSelect.setPosition(0, -350);
        groupContent.addActor(groupScrollEditUserAvatarSelect);
    }

    /**
     * Re-reads the stored name, so the edit field has to save it to GameData before this is
     * called.
     */
    public void fireUpdateUserNameEvent() {
        lblName.setText(GameData.getInstance().userData.name);
    }

    public void fireUpdateUserAvatarEvent() {
        groupUserAvatar.changeAvatar(GameData.getInstance().userItemsData.avatarEquipped);
    }

}
