/*
 * Builds a screen that lists every achievement with its progress, under a title row that holds a
 * back button. All content goes into one group whose origin is at the screen centre, so the rows
 * are placed relative to that point. The rows are built once in the constructor, from the live
 * counters at that moment. The back button goes to the home screen.
 */
package core.sdk.achievements.ui;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.game.Assets;
import com.game.Config;
import com.game.Events;
import com.game.Phase10;
import com.game.classes.commongroups.GroupBtnBack;
import com.game.data.BackgroundData;
import com.game.data.GameData;

import core.classes.GUI;
import core.classes.Util;
import core.sdk.achievements.AchievementsService;
import core.sdk.achievements.ui.groups.GroupAchievementsItem;
import core.sdk.screens.BaseGdxScreen;

/**
 * Every achievement with its progress and whether it is reached.
 */
public class AchievementsScreen extends BaseGdxScreen {
    Group groupContent;

    public AchievementsScreen() {
        init();
    }

    public void init() {
        // The equipped background is sized ten units larger and centred, so it reaches five units
        // past each edge.
        Image imgBackground = GUI.createImage(BackgroundData.backgrounds.get(GameData.getInstance().userItemsData.backgroundEquipped));
        imgBackground.setSize(Config.WIDTH + 10, Config.HEIGHT + 10);
        imgBackground.setPosition(Config.CENTER.x, Config.CENTER.y, Align.center);
        stage.addActor(imgBackground);

        // Origin at the screen centre.
        groupContent = new Group();
        groupContent.setPosition(Config.CENTER.x, Config.CENTER.y);
        stage.addActor(groupContent);

        // Taken in the group's coordinates: the group sits at CENTER.y, so a local y of CENTER.y
        // is 2 × CENTER.y on the stage, and top stays half an icon plus 20 below that.
        float top = Config.CENTER.y - Config.BTN_ICON_SIZE.y / 2 - 20;
        Label labelTitle = GUI.createLabel(Assets.font, Util.getTextLocale("achieve"), Config.COLOR_YELLOW, 0.8f);
        labelTitle.setPosition(0, top, Align.center);
        groupContent.addActor(labelTitle);

        GroupBtnBack btnBack = new GroupBtnBack();
        btnBack.setPosition(GroupBtnBack.xOnRight, top, Align.center);
        groupContent.addActor(btnBack);
        Events.touch(btnBack, new RunnableAction() {
            @Override
            public void run() {
                Phase10.getInstance().goHomeScreen();
            }
        });

        for (int i = 0; i < AchievementsService.list.size(); i++) {
            // false means the row stays on screen; only the after-game notification hides itself.
            GroupAchievementsItem item = new GroupAchievementsItem(AchievementsService.list.get(i), false);
            // The first row is 150 below the title and each next one 120 lower, so the sixth sits
            // at top - 750.
            item.setPosition(0, top - 150 - i * 120);
            groupContent.addActor(item);
        }
    }
}
